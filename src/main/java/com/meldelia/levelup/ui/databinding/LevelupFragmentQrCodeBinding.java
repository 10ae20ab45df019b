/*
 * Inflates the QR code screen layout into a holder of typed view references and fails fast if the
 * layout lacks any expected view. The three-argument inflate does the work: it inflates against
 * the optional parent, attaches the root by hand when asked, then looks up fourteen views in a
 * fixed order, each required to be non-null before the next is tried. The views found go to the
 * constructor, which keeps the root and twelve of them in public final fields. The one-argument
 * inflate delegates with no parent.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

/**
 * An inflated {@code R.layout.levelup_fragment_qr_code} layout.
 */
public final class LevelupFragmentQrCodeBinding implements ViewBinding {
    /**
     * inflate casts the inflated root to ConstraintLayout, so the layout's top element must be
     * one, or the cast throws ClassCastException after every lookup has already passed.
     */
    public final ConstraintLayout rootView;

    /**
     * The {@link LevelupViewLoadingLargeBinding} representation of the
     * {@code android.R.id.progress} view.
     */
    public final LevelupViewLoadingLargeBinding loading;

    /**
     * The {@code R.id.qr_background} view.
     */
    public final ImageView qrBackground;

    /**
     * The {@code R.id.qr_banner_message} view.
     */
    public final TextView qrBannerMessage;

    /**
     * The {@code R.id.qr_code_description} view.
     */
    public final TextView qrCodeDescription;

    /**
     * The {@code R.id.qr_code_logo} view.
     */
    public final ImageView qrCodeLogo;

    /**
     * The {@code R.id.qr_empty_state_button} view.
     */
    public final TextView qrEmptyStateButton;

    /**
     * The {@code R.id.qr_empty_state_group} view.
     */
    public final Group qrEmptyStateGroup;

    /**
     * The {@code R.id.qr_empty_state_subtitle} view.
     */
    public final TextView qrEmptyStateSubtitle;

    /**
     * The {@code R.id.qr_empty_state_title} view.
     */
    public final TextView qrEmptyStateTitle;

    /**
     * The {@code R.id.qr_tip} view.
     */
    public final FrameLayout qrTip;

    /**
     * The {@code R.id.qr_tutorial} view.
     */
    public final TextView qrTutorial;

    /**
     * The {@code R.id.qr_viewpager} view.
     */
    public final ViewPager qrViewPager;

    /**
     * Arguments arrive in the same order inflate finds the views, so a caller building a binding
     * directly must pass all fourteen children after the root in that sequence; nothing here
     * checks them for null.
     */
    public LevelupFragmentQrCodeBinding(ConstraintLayout rootView,
            View emptyStateBackground, LevelupViewLoadingLargeBinding loading,
            ImageView qrBackground, TextView qrBannerMessage,
            TextView qrCodeDescription, ImageView qrCodeLogo,
            TextView qrEmptyStateButton, Group qrEmptyStateGroup,
            ImageView qrEmptyStateLogo, TextView qrEmptyStateSubtitle,
            TextView qrEmptyStateTitle, FrameLayout qrTip,
            TextView qrTutorial, ViewPager qrViewPager) {
        // The empty state background and empty state logo are not kept.
        this.rootView = rootView;
        // This is the nested binding that inflate built from the platform progress view, not the
        // raw view itself.
        this.loading = loading;
        this.qrBackground = qrBackground;
        this.qrBannerMessage = qrBannerMessage;
        this.qrCodeDescription = qrCodeDescription;
        this.qrCodeLogo = qrCodeLogo;
        this.qrEmptyStateButton = qrEmptyStateButton;
        this.qrEmptyStateGroup = qrEmptyStateGroup;
        this.qrEmptyStateSubtitle = qrEmptyStateSubtitle;
        this.qrEmptyStateTitle = qrEmptyStateTitle;
        this.qrTip = qrTip;
        this.qrTutorial = qrTutorial;
        this.qrViewPager = qrViewPager;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates {@link LevelupFragmentQrCodeBinding} from the provided layout inflater.
     *
     * @param inflater The layout inflater used to inflate the layout.
     * @return A new instance of {@link LevelupFragmentQrCodeBinding}.
     */
    public static LevelupFragmentQrCodeBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout params from the XML are not resolved against a
        // container, and the caller must attach getRoot() itself.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates {@link LevelupFragmentQrCodeBinding} from the provided layout inflater. If {@code
     * attachToParent} is true, the inflated layout will be attached to {@code parent}.
     *
     * @param inflater The layout inflater used to inflate the layout.
     * @param parent A parent to attach the inflated layout to, if {@code attachToParent} is true.
     * @param attachToParent If true, attach the inflated layout to {@code parent}.
     * @return A new instance of {@link LevelupFragmentQrCodeBinding}.
     */
    public static LevelupFragmentQrCodeBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing false and adding the view separately lets a non-null parent still supply layout
        // params for the root, while attaching is decided only by attachToParent.
        View root = inflater.inflate(Layout.levelup_fragment_qr_code, parent, false);
        // attachToParent true needs a non-null parent; with null, addView is called on null and a
        // NullPointerException is thrown before any lookup.
        if (attachToParent) {
            parent.addView(root);
        }
        // id is reassigned before every lookup, so when a lookup returns null the error path after
        // the block can name exactly that view.
        int id;
        // Any failed check falls through to the single break below, and success returns from the
        // innermost level, so the code after the block runs only on failure.
        missingId: {
            // Found as a plain View with no cast, so any view class with this id passes; like the
            // empty state logo, it is required but not stored.
            id = Id.empty_state_background;
            View emptyStateBackground = root.findViewById(id);
            if (emptyStateBackground != null) {
                // The progress view uses the platform id android.R.id.progress, and it is wrapped
                // in its nested binding at once, before the remaining lookups run.
                id = android.R.id.progress;
                View loading = root.findViewById(id);
                if (loading != null) {
                    LevelupViewLoadingLargeBinding bindingLoading = LevelupViewLoadingLargeBinding.bind(loading);
                    id = Id.qr_background;
                    // A null result casts without error and is caught by the check below, but a
                    // view of another class under this id throws ClassCastException instead of the
                    // missing-view error.
                    ImageView qrBackground = (ImageView)root.findViewById(id);
                    if (qrBackground != null) {
                        id = Id.qr_banner_message;
                        TextView qrBannerMessage = (TextView)root.findViewById(id);
                        if (qrBannerMessage != null) {
                            id = Id.qr_code_description;
                            TextView qrCodeDescription = (TextView)root.findViewById(id);
                            if (qrCodeDescription != null) {
                                id = Id.qr_code_logo;
                                ImageView qrCodeLogo = (ImageView)root.findViewById(id);
                                if (qrCodeLogo != null) {
                                    id = Id.qr_empty_state_button;
                                    TextView qrEmptyStateButton = (TextView)root.findViewById(id);
                                    if (qrEmptyStateButton != null) {
                                        id = Id.qr_empty_state_group;
                                        Group qrEmptyStateGroup = (Group)root.findViewById(id);
                                        if (qrEmptyStateGroup != null) {
                                            id = Id.qr_empty_state_logo;
                                            ImageView qrEmptyStateLogo = (ImageView)root.findViewById(id);
                                            if (qrEmptyStateLogo != null) {
                                                id = Id.qr_empty_state_subtitle;
                                                TextView qrEmptyStateSubtitle = (TextView)root.findViewById(id);
                                                if (qrEmptyStateSubtitle != null) {
                                                    id = Id.qr_empty_state_title;
                                                    TextView qrEmptyStateTitle = (TextView)root.findViewById(id);
                                                    if (qrEmptyStateTitle != null) {
                                                        id = Id.qr_tip;
                                                        FrameLayout qrTip = (FrameLayout)root.findViewById(id);
                                                        if (qrTip != null) {
                                                            id = Id.qr_tutorial;
                                                            TextView qrTutorial = (TextView)root.findViewById(id);
                                                            if (qrTutorial != null) {
                                                                id = Id.qr_viewpager;
                                                                ViewPager qrViewPager = (ViewPager)root.findViewById(id);
                                                                if (qrViewPager != null) {
                                                                    // Reached only when all fourteen lookups returned
                                                                    // non-null; this is the only return in the method.
                                                                    return new LevelupFragmentQrCodeBinding((ConstraintLayout) root, emptyStateBackground, bindingLoading, qrBackground, qrBannerMessage, qrCodeDescription, qrCodeLogo, qrEmptyStateButton, qrEmptyStateGroup, qrEmptyStateLogo, qrEmptyStateSubtitle, qrEmptyStateTitle, qrTip, qrTutorial, qrViewPager);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Leaves the block with id naming the first missing view in lookup order, which is
            // alphabetical by id name: if qr_tip is absent, id equals Id.qr_tip, and qr_tutorial
            // and qr_viewpager are never searched.
            break missingId;
        }
        // getResourceName turns the numeric id into its full package:type/entry name; this local
        // can share the label's name because Java keeps labels apart from variables.
        String missingId = root.getResources().getResourceName(id);
        // No binding is ever returned for a layout that lacks one of the checked views.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
