/*
 * Inflates the credit card editing layout and checks that it contains a button, a content
 * LinearLayout and a ListView before building the binding. bind stops at the first absent view and
 * throws a NullPointerException with its resource name; otherwise the FrameLayout root is kept and
 * returned by getRoot.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupFragmentEditCreditCardsBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    public LevelupFragmentEditCreditCardsBinding(@NonNull FrameLayout rootView,
            @NonNull Button button1, @NonNull LinearLayout levelupFragmentContent,
            @NonNull ListView list) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LevelupFragmentEditCreditCardsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, leaving placement of the root to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LevelupFragmentEditCreditCardsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the layout root, not the parent, which bind
        // needs; when attachToParent is true the parent must be non-null because addView is called
        // on it.
        View root = inflater.inflate(Layout.levelup_fragment_edit_credit_cards, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    private static LevelupFragmentEditCreditCardsBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id so the error can name it.
        int id;
        missingId: {
            // android.R.id.button1 and android.R.id.list are framework ids, so the error names
            // them under the android package, for example "android:id/list", not under the app's
            // package.
            id = android.R.id.button1;
            Button button1 = rootView.findViewById(id);
            if (button1 == null) {
                break missingId;
            }

            // Lookups run in this order, so if both the button and the content layout are missing,
            // only the button's id appears in the message.
            id = Id.levelup_fragment_content;
            LinearLayout levelupFragmentContent = rootView.findViewById(id);
            if (levelupFragmentContent == null) {
                break missingId;
            }

            id = android.R.id.list;
            ListView list = rootView.findViewById(id);
            if (list == null) {
                break missingId;
            }

            // Reached only after all three lookups succeed; the cast requires the root to be a
            // FrameLayout or it throws ClassCastException.
            return new LevelupFragmentEditCreditCardsBinding((FrameLayout) rootView, button1,
                    levelupFragmentContent, list);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
