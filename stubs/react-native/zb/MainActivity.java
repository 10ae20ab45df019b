/*
 * Stand-in for the React Native host program's main activity (zb.MainActivity), which this app
 * does not contain: the screen the com.mellavia module's pickup notification opens.
 */
package zb;

import android.app.Activity;

/** The host's React Native screen. */
public class MainActivity extends Activity {
}
