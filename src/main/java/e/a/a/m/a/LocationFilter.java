package e.a.a.m.a;

import android.location.Location;

import rx.functions.Func1;

/**
 * Keeps the location fixes good enough to send along with a request: those without a stated
 * accuracy, or accurate to {@link #MAX_ACCURACY_METERS}.
 */
public enum LocationFilter implements Func1<Location, Boolean> {

    INSTANCE;

    /** The largest accuracy radius, in meters, of a fix that is kept. */
    public static final float MAX_ACCURACY_METERS = 1000f;

    @Override
    public Boolean call(final Location location) {
        // A null fix is dropped, and a fix with no accuracy is kept. An accuracy of exactly 1000 m
        // still passes.
        return location != null
                && (!location.hasAccuracy() || location.getAccuracy() <= MAX_ACCURACY_METERS);
    }
}
