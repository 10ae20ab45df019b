package app.lib.sdk.ui.toolbar;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * What a screen's toolbar shows: its title, given as text or as a string resource with its format
 * arguments, and a subtitle.
 */
public final class ToolbarOptions {

    /** The title as text; when null, the title comes from {@link #titleRes}. */
    @Nullable
    public final CharSequence text;

    /** The subtitle, or null for none. */
    @Nullable
    public final CharSequence subtitle;

    /** The title's string resource, used when {@link #text} is null. */
    @Nullable
    public final Integer titleRes;

    /** The format arguments of {@link #titleRes}. */
    public final List<Object> titleArguments;

    public ToolbarOptions(@Nullable final CharSequence text, @Nullable final CharSequence subtitle,
            @Nullable final Integer titleRes, final List<Object> titleArguments) {
        this.text = text;
        this.subtitle = subtitle;
        this.titleRes = titleRes;
        this.titleArguments = titleArguments;
    }

    /** The title to show, or null for none. */
    @Nullable
    public CharSequence title(final Context context) {
        // Text wins over the resource, even when it is empty. With neither set, this returns null
        // and the toolbar shows no title.
        if (text != null || titleRes == null) {
            return text;
        }
        // The arguments fill the resource's format placeholders in order; for example, "Order
        // %1$s" with arguments [42] reads "Order 42".
        return context.getString(titleRes, titleArguments.toArray());
    }
}
