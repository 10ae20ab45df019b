package e.a.a.q.a2;

import android.content.Context;

/**
 * A request to open one of the app's screen flows, from the given context.
 */
public final class FlowRequest {

    public final Context context;

    public FlowRequest(final Context context) {
        // The context is kept as given, not turned into the application context.
        this.context = context;
    }
}
