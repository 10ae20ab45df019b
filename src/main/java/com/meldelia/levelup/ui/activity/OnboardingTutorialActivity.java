/*
 * Runs the onboarding tutorial as a swipeable pager of pages built from resource arrays, with a
 * page indicator and one button. onCreate loads the headers, subtexts, colors, image ids and
 * layout ids into static arrays. The static TutorialFragment reads these arrays by page index.
 * TutorialPagerAdapter sizes the pager from the headers array. PageChangeListener switches the
 * button text between skip and done. Pressing the button on any page sets the onboarding-tutorial
 * preference to true and closes the activity.
 */
package com.meldelia.levelup.ui.activity;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.meldelia.levelup.ui.view.ViewPagerIndicator;

import shared.client.sdk.ui.ArrayRes;
import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;
import app.base.sdk.ui.StringRes;
import app.client.sdk.ui.activity.BaseActivity;
import common.sdk.shared.ui.view.ViewNotFoundException;
import client.util.common.base.helpers.FragmentKeyUtils;

import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * Activity that displays the onboarding tutorial.
 */
public class OnboardingTutorialActivity extends BaseActivity {

    /**
     * These arrays are static so that the static TutorialFragment can read them. They are indexed
     * by page position, so every array needs at least as many entries as headers, which sets the
     * page count.
     */
    public static String[] headers;
    public static String[] subtexts;
    public static int[] backgroundColors;
    public static int[] images;
    public static int[] layouts;

    public ViewPager viewPager;
    public Button doneButton;

    /**
     * We don't support loading here.
     *
     * @param on unused.
     * @param fullScreen unused.
     */
    public void setLoadingVisible(final boolean on, final boolean fullScreen) {
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout.levelup_activity_onboarding_tutorial);

        final ActionBar actionBar = getSupportActionBar();

        if (null != actionBar) {
            actionBar.hide();
        }

        // The arrays must be filled before the adapter is set below, because getCount and every
        // fragment read them.
        headers = getResources().getStringArray(ArrayRes.levelup_tutorial_headers);
        subtexts = getResources().getStringArray(ArrayRes.levelup_tutorial_subtext);
        backgroundColors = getResources().getIntArray(ArrayRes.levelup_tutorial_background_colors);

        final TypedArray imageResArray = getResources().obtainTypedArray(ArrayRes.levelup_tutorial_images);
        images = new int[imageResArray.length()];
        for (int i = 0; i < imageResArray.length(); i++) {
            // getResourceId returns the default 0 for an entry that is not a resource reference.
            images[i] = imageResArray.getResourceId(i, 0);
        }
        // A TypedArray must be recycled after use so that its shared storage can be reused; it is
        // recycled only after all ids have been copied out.
        imageResArray.recycle();

        final TypedArray layoutResArray = getResources().obtainTypedArray(ArrayRes.levelup_tutorial_layouts);
        layouts = new int[layoutResArray.length()];
        for (int i = 0; i < layoutResArray.length(); i++) {
            layouts[i] = layoutResArray.getResourceId(i, 0);
        }
        layoutResArray.recycle();

        final int buttonId = Id.levelup_activity_onboarding_tutorial_button;
        final View buttonView = findViewById(buttonId);
        if (buttonView == null) {
            throw new ViewNotFoundException(this, buttonId);
        }
        doneButton = (Button) buttonView;

        // Skip and done behave the same way: both mark the tutorial as seen and finish.
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentKeyUtils.setPreference(OnboardingTutorialActivity.this,
                        LoggedOutLandingActivity.ONBOARDING_TUTORIAL_KEY, true);
                finish();
            }
        });

        final int viewPagerId = Id.levelup_activity_onboarding_tutorial_viewpager;
        final View viewPagerView = findViewById(viewPagerId);
        if (viewPagerView == null) {
            throw new ViewNotFoundException(this, viewPagerId);
        }
        viewPager = (ViewPager) viewPagerView;

        final int indicatorId = Id.view_pager_indicator;
        final View indicatorView = findViewById(indicatorId);
        if (indicatorView == null) {
            throw new ViewNotFoundException(this, indicatorId);
        }
        final ViewPagerIndicator indicator = (ViewPagerIndicator) indicatorView;

        // This listener is registered before the adapter and the indicator, so the button text is
        // updated first when a page is selected.
        viewPager.addOnPageChangeListener(new PageChangeListener());

        viewPager.setAdapter(new TutorialPagerAdapter(getSupportFragmentManager()));

        // The indicator listens to page changes and is also given the pager, presumably so that it
        // can read the adapter's page count.
        viewPager.addOnPageChangeListener(indicator);
        indicator.setViewPager(viewPager);
    }

    /**
     * Declared static so the fragment can be recreated without an instance of the activity, which
     * is why it reads the static arrays instead of activity fields.
     */
    public static class TutorialFragment extends Fragment {

        private static final String ARG_POSITION = "position";

        /**
         * Set by the adapter and also kept in arguments, so it is restored after the fragment is
         * recreated.
         */
        public int position;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            if (getArguments() != null) {
                // The position stored in the arguments takes priority over the field, because a
                // recreated fragment only has its arguments; the field's value is the fallback
                // when the key is missing.
                position = getArguments().getInt(ARG_POSITION, position);
            }
            // Inflate the layout containing a Header, Subtext, ImageView and Background.
            final View rootView = inflater.inflate(
                    layouts[position], container, false);

            final TextView headerTextView = (TextView) FragmentKeyUtils.requireViewById(rootView,
                    Id.levelup_fragment_onboarding_tutorial_header);
            headerTextView.setText(headers[position]);

            final TextView subTextView = (TextView) FragmentKeyUtils.requireViewById(rootView,
                    Id.levelup_fragment_onboarding_tutorial_subtext);
            subTextView.setText(subtexts[position]);

            final View backgroundView = FragmentKeyUtils.requireViewById(rootView,
                    Id.levelup_fragment_onboarding_tutorial_background);
            backgroundView.setBackgroundColor(backgroundColors[position]);

            final ImageView imageView = (ImageView) FragmentKeyUtils.requireViewById(rootView,
                    Id.levelup_fragment_onboarding_tutorial_image);
            imageView.setImageResource(images[position]);

            return rootView;
        }
    }

    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        // Shows "done" on the last page and "skip" on the others.
        @Override
        public void onPageSelected(int position) {
            // With four headers, the count is 4 and page 3 shows done, while pages 0 to 2 show
            // skip.
            if (position == viewPager.getAdapter().getCount() - 1) {
                doneButton.setText(StringRes.levelup_tutorial_done);
            } else {
                doneButton.setText(StringRes.levelup_tutorial_skip);
            }
        }

        @Override
        public void onPageScrollStateChanged(int value) {
        }
    }

    public class TutorialPagerAdapter extends FragmentStatePagerAdapter {

        public TutorialPagerAdapter(final FragmentManager fm) {
            // Behavior 1: only the current fragment is resumed.
            super(fm, 1);
        }

        @Override
        public Fragment getItem(int position) {
            final TutorialFragment tutorialFragment = new TutorialFragment();
            // The position is set on the field and also in the arguments, so a fresh fragment and
            // a recreated one both resolve to the same page.
            tutorialFragment.position = position;
            final Bundle args = new Bundle();
            args.putInt(TutorialFragment.ARG_POSITION, position);
            tutorialFragment.setArguments(args);
            return tutorialFragment;
        }

        @Override
        public int getCount() {
            // The page count comes only from headers, so the other arrays must not be shorter.
            return headers.length;
        }
    }
}
