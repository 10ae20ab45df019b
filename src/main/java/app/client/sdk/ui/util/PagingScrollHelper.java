package app.client.sdk.ui.util;

import androidx.annotation.NonNull;

/** Asks a paged list for its next page as the user scrolls near its end. */
public final class PagingScrollHelper {

    /** How many rows before the end the next page is asked for. */
    public static final int THRESHOLD = 5;

    private PagingScrollHelper() {
    }

    /** Asks for the next page. */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /** Called for each scroll of the list: near the end, the next page is asked for. */
    public static void onScroll(final int firstVisibleItem, final int visibleItemCount,
            final int totalItemCount, @NonNull final OnLoadMoreListener listener) {
        // For example, 40 rows with 10 visible from row 25 asks, since 35 >= 35. This fires on
        // every such scroll, so the listener must ignore repeats; an empty list never asks.
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - THRESHOLD) {
            listener.onLoadMore();
        }
    }
}
