package com.meldelia.levelup.ui.fragment.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import app.client.sdk.ui.Bools;
import shared.client.sdk.ui.Dimens;
import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;
import shared.client.sdk.ui.Styleables;
import app.client.sdk.ui.activity.BaseActivity;
import shared.client.sdk.ui.fragments.navigation.SpinnerNavigationListener;

import java.util.Locale;

import androidx.appcompat.app.ActionBar;

/**
 * Sets up navigation-related UI elements, like the ability to navigate when
 * the icon in the ActionBar is tapped.
 */
public class NavigationFragment extends Fragment {

    /**
     * Implementation for HomeUp ActionBar navigation.
     */
    public class HomeUpMode implements NavigationMode {

        @Override
        public void pause() {
        }

        @Override
        public void resume() {
        }

        @Override
        public void setup() {
            final ActionBar actionBar =
                    ((androidx.appcompat.app.AppCompatActivity) requireActivity()).getSupportActionBar();

            // The support action bar can be absent, for example under a theme without one, so this
            // mode then does nothing.
            if (null != actionBar) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setHomeButtonEnabled(true);
            }
        }
    }

    /**
     * The various modes of navigation for this {@link NavigationFragment}.
     */
    public interface NavigationMode {
        /**
         * Do any setup-related tasks.
         */
        void setup();

        /**
         * Do any resume-related tasks.
         */
        void resume();

        /**
         * Do any pause-related tasks.
         */
        void pause();
    }

    /**
     * A {@link BaseAdapter} using resource id arrays to define dynamic adapter
     * content.
     */
    public static final class NavigationItemAdapter extends BaseAdapter {

        /**
         * A {@link Context} to use as needed.
         */
        public final Context context;

        /**
         * The human readable labels for item names/icons.
         */
        public final CharSequence[] labels;

        /**
         * The icon resources ids, indexed consistently with the values in
         * {@link NavigationItemAdapter#names}.
         */
        public final int[] iconResIds;

        /**
         * The fully qualified class names.
         */
        public final String[] names;

        /**
         * The standard {@link LayoutInflater}.
         */
        public final LayoutInflater inflater;

        /**
         * The resource id containing the item UI.
         */
        public final int itemLayoutResId;

        /**
         * @param context A {@link Context}.
         * @param itemLayoutResId The resource id containing the item UI.
         * @param names The fully qualified class names.
         * @param iconResIds The icon resources ids, indexed consistently with the
         *         values in {@code names}.
         * @param labels The human-readable labels for each option.
         */
        public NavigationItemAdapter(final Context context, final int itemLayoutResId,
                final String[] names, final int[] iconResIds, final CharSequence[] labels) {
            super();

            this.context = context;
            inflater = LayoutInflater.from(context);
            this.itemLayoutResId = itemLayoutResId;
            this.names = names;
            this.iconResIds = iconResIds;
            this.labels = labels;
        }

        /**
         * Builds or reuses a row for either the closed spinner or its drop-down list. A recycled
         * view is only reused when its stored view type matches the requested one; otherwise a
         * fresh view is inflated from resource.
         */
        public View createItemView(final int resource, final int position, final View convertView,
                final ViewGroup parent) {
            View retval = null;
            final TextView text;
            final int type = getItemViewType(position);

            Integer oldType = null;

            /*
             * Reuse the view if we can.
             */
            if (null != convertView) {
                oldType = (Integer) convertView.getTag(Id.levelup_list_item_view_type);

                // Views that were not created here carry no type tag, so they are never reused.
                if (null != oldType) {
                    if (type == oldType) {
                        retval = convertView;
                    }
                }
            }

            if (null == retval) {
                retval = inflater.inflate(resource, parent, false);
                text = (TextView) retval.findViewById(android.R.id.text1);
                // Padding is applied only on inflation; a reused view keeps the padding it was
                // given when it was created.
                text.setCompoundDrawablePadding(context.getResources().getDimensionPixelSize(
                        Dimens.levelup_padding_start));
            } else {
                text = (TextView) retval.findViewById(android.R.id.text1);
            }

            // labels and iconResIds are indexed by position, but getCount() uses names.length, so
            // both arrays must be at least as long as names.
            final CharSequence label = labels[position];
            final int iconId = iconResIds[position];

            text.setText(label);
            // An icon id of 0 shows no drawable, so a row without an icon still renders its label.
            text.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);

            /*
             * This is so that convertView can be reused in the future.
             */
            retval.setTag(Id.levelup_list_item_view_type, type);

            return retval;
        }

        @Override
        public int getCount() {
            // The row count comes from the class-name array; the labels and icon arrays must line
            // up with it.
            return names.length;
        }

        @Override
        public View getDropDownView(final int position, final View convertView, final ViewGroup parent) {
            return createItemView(android.R.layout.simple_spinner_dropdown_item, position,
                    convertView, parent);
        }

        @Override
        public Object getItem(final int position) {
            return names[position];
        }

        @Override
        public long getItemId(final int position) {
            // The position doubles as the stable id, so ids shift whenever the arrays are
            // reordered.
            return position;
        }

        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {
            return createItemView(itemLayoutResId, position, convertView, parent);
        }
    }

    /**
     * Implementation for list navigation.
     */
    public class SpinnerMode implements NavigationMode {

        /**
         * Currently selected index.
         */
        public int selectedIndex;

        @Override
        public void pause() { }

        @Override
        public void resume() {
            final BaseActivity activity = (BaseActivity) requireActivity();
            final ActionBar actionBar = activity.getSupportActionBar();

            // This assumes the action bar exists, since only setup() guarantees that. It reselects
            // the current activity's row after returning to the screen.
            actionBar.setSelectedNavigationItem(selectedIndex);
        }

        /**
         * Selects the row whose class name equals the hosting activity's own class, then installs
         * the list adapter in the action bar.
         */
        @Override
        public void setup() {
            final Activity activity = requireActivity();
            final int classesId = getActivityNamesResId();

            final String[] classes = activity.getResources().getStringArray(classesId);
            int selected = -1;

            for (int i = 0; i < classes.length; ++i) {
                if (activity.getClass().getName().equals(classes[i])) {
                    selected = i;
                    break;
                }
            }

            // Every activity that uses spinner navigation must list its own class in the names
            // array; a missing entry fails fast instead of showing a wrong selection.
            if (-1 == selected) {
                throw new AssertionError(String.format(Locale.US, "Activity class name %s isn't in %s",
                        activity.getClass().getName(), activity.getResources().getResourceEntryName(
                                classesId)));
            }

            activity.getClass().getName();

            selectedIndex = selected;

            /* Actually perform the setup. */
            final ActionBar actionBar =
                    ((androidx.appcompat.app.AppCompatActivity) requireActivity()).getSupportActionBar();
            actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
            actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);

            // Resources come from the action bar's themed context so the rows match the bar's
            // styling.
            final Context actionBarThemeContext = actionBar.getThemedContext();

            final String[] cls = actionBarThemeContext.getResources().getStringArray(
                    getActivityNamesResId());

            final CharSequence[] labels = actionBarThemeContext.getResources().getTextArray(
                    getLabelsResId());

            final TypedArray iconResourceIdsArray = getResources().obtainTypedArray(
                    getIconsResId());

            final int[] iconResIds;

            try {
                iconResIds = new int[iconResourceIdsArray.length()];

                for (int i = 0; i < iconResourceIdsArray.length(); ++i) {
                    // Entries that are not resources resolve to 0.
                    iconResIds[i] = iconResourceIdsArray.getResourceId(i, 0);
                }
            } finally {
                // The typed array is recycled even if reading it throws.
                iconResourceIdsArray.recycle();
            }

            final NavigationItemAdapter adapter = new NavigationItemAdapter(actionBarThemeContext,
                    android.R.layout.simple_spinner_item, cls, iconResIds, labels);

            actionBar.setListNavigationCallbacks(adapter, new SpinnerNavigationListener(this, activity, cls));
        }
    }

    /**
     * Implementation without the home-as-up indicator.
     */
    public class NoHomeUpMode implements NavigationMode {

        @Override
        public void pause() {

        }

        @Override
        public void resume() {

        }

        @Override
        public void setup() {
            final ActionBar actionBar =
                    ((androidx.appcompat.app.AppCompatActivity) requireActivity()).getSupportActionBar();

            if (null != actionBar) {
                actionBar.setDisplayHomeAsUpEnabled(false);
                actionBar.setHomeButtonEnabled(true);
            }
        }
    }

    /**
     * Implementation for navigation drawer.
     */
    public class DrawerMode implements NavigationMode {
        public DrawerLayout drawerLayout;
        public View drawerView;

        @Override
        public void setup() {
            final androidx.appcompat.app.AppCompatActivity activity = (androidx.appcompat.app.AppCompatActivity) requireActivity();
            final ActionBar actionBar = activity.getSupportActionBar();

            /* Show the Up button in the action bar. */
            actionBar.setDisplayHomeAsUpEnabled(true);

            /* This reacts to clicks like the app icon is a separate button. */
            actionBar.setHomeButtonEnabled(true);

            /* Adjust navigation using state */
            drawerLayout = (DrawerLayout) activity.findViewById(Id.levelup_drawer_layout);
            drawerView = activity.findViewById(Id.levelup_navigation_drawer);

            // Hiding the Up button is opt-in through a boolean resource, and only applies when the
            // layout actually contains a drawer.
            if (null != drawerLayout && getResources().getBoolean(
                    Bools.levelup_enable_hide_navigation_drawer_home_button)) {
                /*
                 * The Up button is only shown while the drawer is fully closed.
                 */
                drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
                    @Override
                    public void onDrawerSlide(final View drawerView, final float slideOffset) {
                        // A slide offset of exactly 0 means fully closed; any partial or full
                        // opening hides the button.
                        if (0.0f == slideOffset) {
                            actionBar.setDisplayHomeAsUpEnabled(true);
                        } else {
                            actionBar.setDisplayHomeAsUpEnabled(false);
                        }
                    }
                });
            }
        }

        @Override
        public void pause() {
            if (null != drawerLayout) {
                // Closes the drawer when the screen pauses, so it is not left open on return.
                drawerLayout.closeDrawer(drawerView, true);
            }
        }

        @Override
        public void resume() {
            /* Do nothing */
        }
    }

    /**
     * The current navigation mode.
     */
    public NavigationMode mode;

    /**
     * @return The drawable resource ids array.
     */
    public int getIconsResId() {
        // Subclasses using spinner navigation must override this method; other modes never call
        // it.
        throw new UnsupportedOperationException("Override this method for list navigation.");
    }

    /**
     * @return The labels resource ids array.
     */
    public int getLabelsResId() {
        throw new UnsupportedOperationException("Override this method to for list navigation.");
    }

    /**
     * @return The resource id to use to load the array of String resource ids
     *         for this {@link NavigationFragment}, indexed consistently with
     *         the value returned by {@link NavigationFragment#getIconsResId()}.
     */
    public int getActivityNamesResId() {
        throw new UnsupportedOperationException("Override this method for list navigation.");
    }

    @Override
    public final void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final BaseActivity activity = (BaseActivity) requireActivity();
        final NavigationMode navigationMode;

        // The navigation mode comes from the activity theme's attribute, and defaults to 0
        // (HomeUpMode) when the attribute is unset.
        final TypedArray a = activity.obtainStyledAttributes(Styleables.LevelUpActivity);

        final int modeIndex;

        try {
            modeIndex = a.getInt(Styleables.LevelUpActivity_levelup_navigationMode, 0);
        } finally {
            // The typed array is recycled even when reading the attribute fails.
            a.recycle();
        }

        // Mode 2 has no case, so it falls through to the assertion like any unknown value.
        switch (modeIndex) {
            case 0:
                navigationMode = new HomeUpMode();
                break;
            case 1:
                navigationMode = new SpinnerMode();
                break;
            case 4:
                navigationMode = new NoHomeUpMode();
                break;
            case 3:
                navigationMode = new DrawerMode();
                break;
            default:
                throw new AssertionError(String.format(Locale.US, "Unknown navigation mode %d", modeIndex));
        }

        // The mode is assigned before setup() runs, so pause and resume see it even if setup()
        // throws.
        mode = navigationMode;
        navigationMode.setup();
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);

        // Several modes cast the host activity to BaseActivity, so a wrong host is rejected as
        // soon as the fragment attaches.
        if (!(context instanceof BaseActivity)) {
            throw new IllegalStateException(String.format(Locale.US, "%s must be hosted by %s",
                    NavigationFragment.class.getName(), BaseActivity.class.getName()));
        }
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {

        /*
         * Inflate an empty view when declared in a layout.
         */
        if (isInLayout()) {
            // When declared in XML, a fragment must return a view; this placeholder satisfies that
            // requirement.
            return inflater.inflate(Layout.levelup_view_empty, container, false);
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final void onPause() {
        /*
         * The mode is only set once onActivityCreated() has run.
         */
        if (null != mode) {
            // The mode pauses before the superclass so it works against a still-resumed fragment.
            mode.pause();
        }

        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();

        /*
         * The mode is only set once onActivityCreated() has run.
         */
        if (null != mode) {
            mode.resume();
        }
    }
}
