package levelup.mobile.sdk.domain.orderahead.dependency.container;

import android.content.Context;

import androidx.annotation.NonNull;

/** What the order-ahead calls need: the context whose API settings their requests use. */
public final class OrderAheadDependencies {

    @NonNull
    public final Context apiClient;

    public OrderAheadDependencies(@NonNull final Context context) {
        // Only the application context is kept, so holding this never keeps an activity alive.
        this.apiClient = context.getApplicationContext();
    }
}
