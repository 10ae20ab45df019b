package com.meldelia.levelup.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

/**
 * A layout holding a {@link WebImageView} with a text overlay. This view allows for a single
 * title, and two "extra" text fields. The fields involved are defined in
 * {@link Layout#levelup_web_image_view_with_overlay}.
 *
 * @see Layout#levelup_web_image_view_with_overlay
 * @see Layout#levelup_web_image_view_with_summary_overlay
 */
public class WebImageViewWithOverlay extends RelativeLayout {

    /** The text view for the first line of extra text we show over the image. */
    public TextView mOverlayText1;

    /** The text view for the second line of extra text we show over the image. */
    public TextView mOverlayText2;

    /** The text view for the overlay title. */
    public TextView mOverlayTitle;

    /** The image view containing the web image. */
    public WebImageView mWebImageView;

    /**
     * Instantiates a new view.
     *
     * @see RelativeLayout#RelativeLayout(Context, AttributeSet, int)
     */
    public WebImageViewWithOverlay(
            @NonNull final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        // Both constructors share this step, so the child view fields are set before any setter
        // can run.
        initViews(context);
    }

    /**
     * Instantiates a new view.
     *
     * @see RelativeLayout#RelativeLayout(Context, AttributeSet)
     */
    public WebImageViewWithOverlay(@NonNull final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Make sure the text view is visible and show the content.
     *
     * @param textView the text view to update
     * @param resId the resource ID of the content
     */
    public static void showTextResource(@NonNull final TextView textView, final int resId) {
        // The view is made visible, so text fields hidden by default appear once they are set.
        textView.setVisibility(View.VISIBLE);
        textView.setText(resId);
    }

    /**
     * Make sure the text view is visible and show the content.
     *
     * @param textView the text view to update
     * @param text the text to use
     */
    public static void showText(@NonNull final TextView textView, @NonNull final String text) {
        textView.setVisibility(View.VISIBLE);
        textView.setText(text);
    }

    /**
     * Shared initialization routine.
     *
     * @param context the current context
     */
    public final void initViews(@NonNull final Context context) {

        // The layout comes from an overridable method called during construction, so an override
        // must not rely on subclass fields, which are not yet set.
        inflate(context, getLayoutResourceId(), this);

        // The casts require every layout returned by getLayoutResourceId to contain these ids with
        // these view types. A missing id leaves the field null.
        mWebImageView = (WebImageView) findViewById(Id.levelup_web_image_view_overlay_image);

        mOverlayTitle = (TextView) findViewById(Id.levelup_web_image_with_overlay_title);
        mOverlayText1 = (TextView) findViewById(Id.levelup_web_image_with_overlay_text1);
        mOverlayText2 = (TextView) findViewById(Id.levelup_web_image_with_overlay_text2);
    }

    /**
     * Returns the layout resource id for this view. Lets us override this layout but still have
     * this class do most of the work.
     *
     * @return A layout resource id.
     */
    public int getLayoutResourceId() {
        return Layout.levelup_web_image_view_with_overlay;
    }

    /**
     * @return the first overlay text view
     */
    public TextView getOverlayText1() {
        return mOverlayText1;
    }

    /**
     * @return the second overlay text view
     */
    public TextView getOverlayText2() {
        return mOverlayText2;
    }

    /**
     * @return the main overlay text view
     */
    public TextView getOverlayTitle() {
        return mOverlayTitle;
    }

    /**
     * @return the {@link WebImageView} in this view
     */
    public WebImageView getWebImageView() {
        return mWebImageView;
    }

    /**
     * Set the resource ID that corresponds to the first callout's text.
     *
     * @param text the string resource ID for the text
     */
    public void setOverlayText1(@StringRes final int text) {
        // The overloads are told apart by type: an int is read as a string resource ID, never as
        // text.
        showTextResource(mOverlayText1, text);
    }

    /**
     * Set the resource ID that corresponds to the second callout's text.
     *
     * @param text the string resource ID for the text
     */
    public void setOverlayText2(@StringRes final int text) {
        showTextResource(mOverlayText2, text);
    }

    /**
     * Set the resource ID that corresponds to the overlay's title.
     *
     * @param text the string resource ID for the text
     */
    public void setOverlayTitle(@StringRes final int text) {
        showTextResource(mOverlayTitle, text);
    }

    /**
     * Set the first callout's text.
     *
     * @param text the text
     */
    public void setOverlayText1(@NonNull final String text) {
        showText(mOverlayText1, text);
    }

    /**
     * Set the second callout's text.
     *
     * @param text the text
     */
    public void setOverlayText2(@NonNull final String text) {
        showText(mOverlayText2, text);
    }

    /**
     * Set the overlay's title.
     *
     * @param text the text
     */
    public void setOverlayTitle(@NonNull final String text) {
        showText(mOverlayTitle, text);
    }
}
