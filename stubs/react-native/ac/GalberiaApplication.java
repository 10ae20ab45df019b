/*
 * Stand-in for the React Native host program's application (ac.GalberiaApplication), which this
 * app does not contain. Only the members the com.mellavia module uses.
 */
package ac;

import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;

import java.util.Collections;
import java.util.List;

/** The host's application, holding its React Native instance. */
public class GalberiaApplication extends AppInfo {

    private final ReactNativeHost reactNativeHost = new ReactNativeHost(this) {
        @Override
        public boolean getUseDeveloperSupport() {
            return false;
        }

        @Override
        protected List<ReactPackage> getPackages() {
            return Collections.emptyList();
        }
    };

    public static GalberiaApplication getInstance() {
        return (GalberiaApplication) b();
    }

    public boolean isProduction() {
        return j();
    }

    public ReactNativeHost getReactNativeHost() {
        return reactNativeHost;
    }
}
