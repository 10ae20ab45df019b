package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.meldelia.levelup.core.ui.view.LevelUpCodeView;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

/**
 * An inflated {@code R.layout.levelup_fragment_qr_code_pager} layout.
 */
public final class LevelupFragmentQrCodePagerBinding implements ViewBinding {
    /**
     * Root of the inflated pager layout. It must be a ConstraintLayout for the cast in inflate to
     * succeed.
     */
    public final ConstraintLayout rootView;

    /**
     * The {@code R.id.levelup_qr_code_view} view.
     */
    public final LevelUpCodeView codeView;

    /**
     * codeView is expected to be non-null; inflate guarantees this before construction.
     */
    public LevelupFragmentQrCodePagerBinding(ConstraintLayout rootView,
            LevelUpCodeView codeView) {
        this.rootView = rootView;
        this.codeView = codeView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates {@link LevelupFragmentQrCodePagerBinding} from the provided layout inflater.
     *
     * @param inflater The layout inflater used to inflate the layout.
     * @return A new instance of {@link LevelupFragmentQrCodePagerBinding}.
     */
    public static LevelupFragmentQrCodePagerBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and does not attach the result.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates {@link LevelupFragmentQrCodePagerBinding} from the provided layout inflater. If
     * {@code attachToParent} is true, the inflated layout will be attached to {@code parent}.
     *
     * @param inflater The layout inflater used to inflate the layout.
     * @param parent A parent to attach the inflated layout to, if {@code attachToParent} is true.
     * @param attachToParent If true, attach the inflated layout to {@code parent}.
     * @return A new instance of {@link LevelupFragmentQrCodePagerBinding}.
     */
    public static LevelupFragmentQrCodePagerBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates detached first, so the returned root is this layout rather than parent. parent
        // must be non-null if attachToParent is true.
        View root = inflater.inflate(Layout.levelup_fragment_qr_code_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id;
        missingId: {
            id = Id.levelup_qr_code_view;
            // The cast fails with ClassCastException if this ID belongs to a view of another type.
            LevelUpCodeView codeView = (LevelUpCodeView)root.findViewById(id);
            if (codeView != null) {
                return new LevelupFragmentQrCodePagerBinding((ConstraintLayout) root, codeView);
            }
            // Reached only when the code view is missing.
            break missingId;
        }
        String missingId = root.getResources().getResourceName(id);
        // Reports the missing resource name, such as "package:id/name", as a NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
