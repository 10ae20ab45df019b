package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

/**
 * An inflated {@code R.layout.levelup_fragment_refer_a_friend} layout.
 */
public final class LevelupFragmentReferAFriendBinding implements ViewBinding {
    /**
     * The only field kept. The cast in inflate requires the layout's top-level element to be a
     * FrameLayout.
     */
    public final FrameLayout rootView;

    /**
     * content and textView are checked by inflate but discarded here. Callers must look them up
     * from rootView.
     */
    public LevelupFragmentReferAFriendBinding(FrameLayout rootView,
            LinearLayout content, TextView textView) {
        // Only the root view is kept.
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates {@link LevelupFragmentReferAFriendBinding} from the provided layout inflater.
     *
     * @param inflater The layout inflater used to inflate the layout.
     * @return A new instance of {@link LevelupFragmentReferAFriendBinding}.
     */
    public static LevelupFragmentReferAFriendBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and does not attach the result.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates {@link LevelupFragmentReferAFriendBinding} from the provided layout inflater. If
     * {@code attachToParent} is true, the inflated layout will be attached to {@code parent}.
     *
     * @param inflater The layout inflater used to inflate the layout.
     * @param parent A parent to attach the inflated layout to, if {@code attachToParent} is true.
     * @param attachToParent If true, attach the inflated layout to {@code parent}.
     * @return A new instance of {@link LevelupFragmentReferAFriendBinding}.
     */
    public static LevelupFragmentReferAFriendBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates detached and attaches afterwards, so the root returned is this layout. A null
        // parent with attachToParent true throws.
        View root = inflater.inflate(Layout.levelup_fragment_refer_a_friend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // ID of the current lookup, used for the failure message.
        int id;
        missingId: {
            id = Id.levelup_fragment_content;
            LinearLayout content = (LinearLayout)root.findViewById(id);
            if (content != null) {
                // This text view uses the platform ID text1, not an app-defined ID.
                id = android.R.id.text1;
                TextView textView = (TextView)root.findViewById(id);
                if (textView != null) {
                    return new LevelupFragmentReferAFriendBinding((FrameLayout) root, content,
                            textView);
                }
            }
            // Reached when either the content container or the text view is missing.
            break missingId;
        }
        String missingId = root.getResources().getResourceName(id);
        // Reports the missing resource's full name. An android: ID reports under the android
        // package.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
