package app.common.sdk.core.routing;

/**
 * The app's router: it knows whether the launcher has opened the first screens yet.
 */
public final class Router {

    private boolean launchFinished;

    /**
     * Synchronized so that a flag set on one thread is seen on another.
     */
    public synchronized void onLaunchFinished() {
        launchFinished = true;
    }

    public synchronized boolean isLaunchFinished() {
        return launchFinished;
    }
}
