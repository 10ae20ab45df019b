package app.client.sdk.ui.activity;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import org.koin.java.KoinJavaComponent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.client.sdk.ui.security.LockStorage;
import app.sdk.base.storage.inject.locator.ServiceLocator;
import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;
import client.sdk.ui.base.Strings;
import client.util.common.base.helpers.FragmentKeyUtils;
import shared.client.sdk.ui.Styleables;

/**
 * Base of the SDK's activities. A screen whose theme asks for drawer navigation
 * ({@code levelup_navigationMode} drawer) gets its layout inside the navigation drawer's frame
 * ({@code levelup_activity_drawer}), and the action bar's home button opens and closes the drawer.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** The {@code levelup_navigationMode} of drawer navigation. */
    private static final int NAVIGATION_MODE_DRAWER = 3;

    /** The request that opens the lock screen ({@code levelup_activity_lock}). */
    private static final int REQUEST_CODE_LOCK = 100;

    /** Shows or hides the window's progress indicator while the screen loads ({@code animate} is not used). */
    public void setLoadingVisible(final boolean visible, final boolean animate) {
        setProgressBarIndeterminateVisibility(visible);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both false changes nothing here; since configureDisplay is public and overridable, a
        // subclass's version still runs at creation.
        configureDisplay(false, false);
    }

    /**
     * Sets how the screen comes in: {@code instant}, without a transition animation;
     * {@code exitAnimation}, with the screen under it fading out.
     */
    public void configureDisplay(final boolean instant, final boolean exitAnimation) {
        // instant wins when both flags are true.
        if (instant) {
            // 0 and 0 turn off both the entering and the leaving animations.
            overridePendingTransition(0, 0);
        } else if (exitAnimation) {
            // The new screen enters without animation while the one under it fades out.
            overridePendingTransition(0, android.R.anim.fade_out);
        }
    }

    /** Parts of the screen (the drawer's rows) that follow the navigation drawer's events. */
    public final List<DrawerLayout.DrawerListener> drawerListeners = new CopyOnWriteArrayList<>();

    /**
     * The drawer gets only this one listener, which passes each event on, so rows can come and go
     * without touching the DrawerLayout. The copy-on-write list lets a listener remove itself
     * while an event is being passed on.
     */
    private final DrawerLayout.DrawerListener drawerEvents = new DrawerLayout.DrawerListener() {
        @Override
        public void onDrawerSlide(final View drawerView, final float slideOffset) {
            for (final DrawerLayout.DrawerListener listener : drawerListeners) {
                listener.onDrawerSlide(drawerView, slideOffset);
            }
        }

        @Override
        public void onDrawerOpened(final View drawerView) {
            for (final DrawerLayout.DrawerListener listener : drawerListeners) {
                listener.onDrawerOpened(drawerView);
            }
        }

        @Override
        public void onDrawerClosed(final View drawerView) {
            for (final DrawerLayout.DrawerListener listener : drawerListeners) {
                listener.onDrawerClosed(drawerView);
            }
        }

        @Override
        public void onDrawerStateChanged(final int newState) {
            for (final DrawerLayout.DrawerListener listener : drawerListeners) {
                listener.onDrawerStateChanged(newState);
            }
        }
    };

    @Override
    public void setContentView(final int layoutResID) {
        // Without drawer navigation the layout is set as is. Only this layout-resource form wraps
        // the screen in the drawer; setContentView with a View does not.
        if (!hasDrawerNavigation()) {
            super.setContentView(layoutResID);
            return;
        }
        // The drawer frame becomes the content view; the screen's own layout goes into its content
        // area below.
        super.setContentView(Layout.levelup_activity_drawer);
        ((DrawerLayout) findViewById(Id.levelup_drawer_layout)).addDrawerListener(drawerEvents);
        final ViewGroup content = findViewById(Id.levelup_activity_content);
        // attachToRoot is true, so the layout joins the content area at once and findViewById
        // finds its views as after a plain setContentView.
        LayoutInflater.from(this).inflate(layoutResID, content, true);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Null when the screen has no drawer; then the home button falls through to super.
        final DrawerLayout drawer = findViewById(Id.levelup_drawer_layout);
        if (item.getItemId() == android.R.id.home && drawer != null) {
            // The home button toggles the drawer on the start side, which is the left in
            // left-to-right layouts.
            if (drawer.isDrawerOpen(Gravity.START)) {
                drawer.closeDrawer(Gravity.START);
            } else {
                drawer.openDrawer(Gravity.START);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume counts as coming to the foreground, so the lock is checked again after each
        // return from another screen too.
        checkLock(true, false);
    }

    /**
     * Checks whether the app lock must be shown over this activity. Screens that are shown
     * without a session, or that are the lock itself, pass false for both flags.
     *
     * @param isOnForeground whether the app has just come to the foreground.
     * @param tookQuickAction whether the user opened the app through a quick action.
     */
    public void checkLock(final boolean isOnForeground, final boolean tookQuickAction) {
        // The lock guards a session: logged out, there is nothing to lock.
        if ((isOnForeground || tookQuickAction)
                && ServiceLocator.getInstance().getAccessTokenStore().get() != null
                && KoinJavaComponent.get(LockStorage.class).isLocked()) {
            // The answer comes back to onActivityResult under REQUEST_CODE_LOCK.
            startActivityForResult(
                    FragmentKeyUtils.getActivityIntent(this, Strings.levelup_activity_lock),
                    REQUEST_CODE_LOCK);
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
            final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The lock screen finishes with OK only when the right PIN was typed.
        if (requestCode == REQUEST_CODE_LOCK && resultCode == RESULT_OK) {
            // Any other result leaves the lock set, so the next resume shows the lock again.
            KoinJavaComponent.get(LockStorage.class).unlock();
        }
    }

    /**
     * Whether the screen offers the app's navigation (the drawer, when its theme asks for one);
     * a screen the user must not leave this way answers false.
     */
    public boolean isNavigationEnabled() {
        // Read only when setContentView with a layout resource runs; a later change neither adds
        // nor removes the drawer.
        return true;
    }

    private boolean hasDrawerNavigation() {
        // Checked first, so a screen that refuses navigation never reads its theme.
        if (!isNavigationEnabled()) {
            return false;
        }
        // A theme without levelup_navigationMode gives 0, which is not drawer navigation.
        final TypedArray a = obtainStyledAttributes(Styleables.LevelUpActivity);
        try {
            return a.getInt(Styleables.LevelUpActivity_levelup_navigationMode, 0)
                    == NAVIGATION_MODE_DRAWER;
        } finally {
            // In finally so the TypedArray is recycled even when the read throws.
            a.recycle();
        }
    }
}
