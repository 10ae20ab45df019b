package com.meldelia.levelup.ui.fragment.tip;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meldelia.levelup.ui.view.SupportSeekBar;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;
import client.sdk.ui.base.Strings;
import client.util.common.base.helpers.FragmentKeyUtils;

import java.util.Arrays;

/**
 * Abstract Seekbar tip selection fragment.
 */
public abstract class AbstractSeekbarTipSelectorFragment extends
        AbstractGenericTipSelectorFragment {

    /**
     * Support-backed seekbar used to select a tip.
     */
    public SupportSeekBar mSeekBar;

    /**
     * Tooltip displayed above the Seekbar.
     */
    public TextView mTooltip;

    /**
     * Tip values for display.
     */
    @Nullable
    public int[] mTipValues;

    /**
     * Listener for progress changes to the seek bar.
     */
    @NonNull
    public final SeekbarProgressListener mProgressListener = new SeekbarProgressListener();

    /**
     * Listener for touch events to the seek bar.
     */
    @NonNull
    public final SeekbarTouchListener mTouchListener = new SeekbarTouchListener();

    /**
     * {@link SeekBar.OnSeekBarChangeListener} to listen for tip changes and update the view.
     */
    public final class SeekbarProgressListener implements SeekBar.OnSeekBarChangeListener {

        public SeekbarProgressListener() {}

        @Override
        public void onProgressChanged(@NonNull final SeekBar seekBar, final int progress,
                final boolean fromUser) {
            // Reloads the tip values on every progress change; the progress is used as an index
            // into this list and must be below its length.
            int[] mTipValues = FragmentKeyUtils
                    .getValuesForPercentageTip(requireContext());
            // setTip maps the value back to an index and sets progress again; the seekbar usually
            // skips the callback when the value is unchanged.
            setTip(mTipValues[progress]);
        }

        @Override
        public void onStartTrackingTouch(@NonNull final SeekBar seekBar) {}

        @Override
        public void onStopTrackingTouch(@NonNull final SeekBar seekBar) {}
    }

    /**
     * {@link View.OnTouchListener} which controls the display and hiding of the tooltip.
     */
    public final class SeekbarTouchListener implements View.OnTouchListener {

        /**
         * Makes sure the tooltip is positioned on the first press before it is shown; later moves
         * go through setTip.
         */
        public boolean mHasPositioned;

        public SeekbarTouchListener() {}

        @Override
        public boolean onTouch(@NonNull final View view, @NonNull final MotionEvent event) {

            boolean returnValue = false;

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:

                    // We position the tooltip on the initial press.
                    if (!mHasPositioned) {
                        // Positions the tooltip before showing it so it does not appear at stale
                        // coordinates on first touch.
                        repositionTooltip(AbstractSeekbarTipSelectorFragment.this);
                        mHasPositioned = true;
                    }

                    // Show the tooltip.
                    mTooltip.setVisibility(View.VISIBLE);
                    break;
                case MotionEvent.ACTION_UP:
                    // Hide the tooltip.
                    mTooltip.setVisibility(View.INVISIBLE);
                    break;
                default:
                    break;
            }

            // Returns false so the seekbar still handles the touch and drags.
            return returnValue;
        }
    }

    /**
     * Repositions the tooltip.
     *
     * @param fragment the fragment.
     */
    public static void repositionTooltip(
            @NonNull final AbstractSeekbarTipSelectorFragment fragment) {

        fragment.layoutTooltip();
    }

    @Override
    public void setTip(final int newTip) {

        // The tooltip is laid out from the current progress, before the progress is changed below.
        layoutTooltip();

        // Perform a binary search in the tip values array to find the index of
        // a given tip.
        final int tipIndex = Arrays.binarySearch(mTipValues, newTip);
        mSeekBar.setProgress(tipIndex);
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {

        final View view = inflater.inflate(Layout.levelup_fragment_seekbar_tip_selector,
                container, false);

        // Get the array of tip values.
        mTipValues = FragmentKeyUtils
                .getValuesForPercentageTip(requireContext());

        try {
            final LinearLayout sliderTextLayout = (LinearLayout) view
                    .findViewById(Id.tip_slider_text_layout);

            if (null != sliderTextLayout) {
                for (final int tipValue : mTipValues) {
                    // create the view
                    final TextView textView =
                            (TextView) inflater.inflate(
                                    Layout.levelup_seekbar_label_text_view,
                                    sliderTextLayout, false);

                    // set the label from the given tip value
                    textView.setText(String.format("%d", tipValue));

                    // finally add the view to the layout
                    sliderTextLayout.addView(textView);
                }

                sliderTextLayout.invalidate();
                sliderTextLayout.requestLayout();
            }
        } catch (final NoSuchFieldError e) {
            // The label layout id may be missing; the labels are skipped then.
        }

        // mTipValues is loaded here, so it is set before onViewCreated uses its length.
        return view;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // Assign the seekbar.
        mSeekBar = (SupportSeekBar) view.findViewById(android.R.id.progress);

        // Retrieve the tooltip.
        mTooltip = (TextView) view.findViewById(android.R.id.text1);

        // Set the maximum level for the seek bar.
        mSeekBar.setMax(mTipValues.length - 1);

        // Set the default level for the tip.
        mSeekBar.setProgress(Arrays.binarySearch(mTipValues, 0));

        // Update the tooltip text.
        updateTooltipText();

        // Set the seekbar listener to show and update values.
        mSeekBar.setOnSeekBarChangeListener(mProgressListener);
        // The touch listener only shows and hides the tooltip; the seek itself goes through the
        // progress listener.
        mSeekBar.setOnTouchListener(mTouchListener);
    }

    /**
     * Updates the tooltip text and location.
     */
    public final void layoutTooltip() {

        // Update the text.
        updateTooltipText();

        // Center the tooltip over the seekbar thumb.
        final Rect bounds = mSeekBar.getThumb().getBounds();
        // Despite its name, this is the thumb width, and min is the thumb centre; for example a
        // thumb from 100 to 140 gives a width of 40 and a centre of 120.
        final int left = bounds.right - bounds.left;
        final int min = bounds.left + left / 2;
        // Left edge that centres the tooltip on the thumb; a tooltip 60 wide over a centre of 120
        // gives 90.
        final int max = min - mTooltip.getWidth() / 2;

        // Update the layout margins, keeping the tooltip within the seekbar.
        final int maxLeftMargin =
                mSeekBar.getWidth() + mSeekBar.getPaddingLeft() + mSeekBar.getPaddingRight()
                        - mTooltip.getWidth() - mTooltip.getPaddingRight()
                        - mTooltip.getPaddingLeft();
        int actualMaxLeftMargin = mSeekBar.getLeft();
        // Clamps the tooltip so it starts no further left than the seekbar's own left edge.
        final int finalMin = Math.max(max, actualMaxLeftMargin);
        final RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) mTooltip.getLayoutParams();
        // The right-hand clamp is applied last, so when both clamps conflict maxLeftMargin wins.
        params.setMargins(Math.min(finalMin, maxLeftMargin), params.topMargin,
                params.rightMargin, params.bottomMargin);
        mTooltip.setLayoutParams(params);
    }

    /**
     * Updates the TextView above the seekbar to display the tip at the current progress.
     */
    public final void updateTooltipText() {

        // Get the tip value at the current progress.
        final int tip = mTipValues[mSeekBar.getProgress()];

        // Set the formatted seekbar text.
        mTooltip.setText(getString(
                Strings.levelup_seekbar_tip_selector_tooltip_format, tip));
    }
}
