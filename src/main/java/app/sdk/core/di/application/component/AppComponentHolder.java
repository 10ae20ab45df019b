package app.sdk.core.di.application.component;

import com.client.core.data.local.provider.DatabaseProvider;

/**
 * The app's component: what it keeps of the signed-in user's state (the database).
 */
public final class AppComponentHolder {

    /**
     * Made when the class loads; it holds no state, and each call asks DatabaseProvider again.
     */
    private static final AppComponentHolder INSTANCE = new AppComponentHolder();

    private AppComponentHolder() {
    }

    /** The app's component. */
    public static AppComponentHolder get() {
        return INSTANCE;
    }

    /** Where the app keeps the user's state. */
    public DatabaseProvider getApplicationState() {
        return DatabaseProvider.get();
    }
}
