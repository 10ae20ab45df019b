package com.selnonex.burgerville;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.meldelia.levelup.design.databinding.CollapsingToolbarLayoutBinding;
import com.meldelia.levelup.ui.databinding.LevelupActivityInterstitialBinding;
import com.meldelia.levelup.ui.databinding.LevelupFragmentCompletedOrderBinding;
import com.meldelia.levelup.ui.databinding.LevelupFragmentProgressDialogBinding;
import com.meldelia.levelup.ui.view.LoadingView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A sample of the view bindings, each inflating its layout in the app's themed screen: included
 * layouts come with their own bindings, a merge layout lands in its parent, the SDK's and the
 * app's copy of a binding share one layout, and a shared view shows where a layout places it.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    @After
    public void tearDown() {
        // Each launch starts the injector, which must be stopped before the next test's
        // application starts it again.
        AppLauncher.stop();
    }

    @Test
    public void bindingsInflateTheirLayoutsAndFindTheirViews() {
        final Activity activity = AppLauncher.launch();
        final LayoutInflater inflater = LayoutInflater.from(activity);
        // With attachToParent false the parent only supplies layout params; the merge layout below
        // needs it as its real root.
        final FrameLayout parent = new FrameLayout(activity);

        // The completed order's layout serves the screen's own views and the binding's.
        final LevelupFragmentCompletedOrderBinding order =
                LevelupFragmentCompletedOrderBinding.inflate(inflater, parent, false);
        assertTrue(order.levelupEmbeddedMessageContainer.getRoot() instanceof ConstraintLayout);
        // The included progress layout comes in hidden.
        assertEquals(View.GONE, order.progress.getRoot().getVisibility());
        assertTrue(order.getRoot().findViewById(R.id.levelup_completed_order_number) != null);

        // A merge layout has no root of its own, so its views are added straight to the parent.
        CollapsingToolbarLayoutBinding.inflate(inflater, parent);
        final View toolbar = parent.findViewById(R.id.toolbar);
        assertSame(parent.findViewById(R.id.toolbar_container), toolbar.getParent());

        assertTrue(LevelupActivityInterstitialBinding.inflate(inflater).getRoot() instanceof ScrollView);
        // The app's binding of the same name inflates the same layout and root.
        assertTrue(com.selnonex.burgerville.databinding.LevelupActivityInterstitialBinding
                .inflate(inflater).getRoot() instanceof ScrollView);

        // The progress dialog places a LoadingView, which shows its plain progress bar.
        final LoadingView loading = LevelupFragmentProgressDialogBinding.inflate(inflater)
                .getRoot().findViewById(R.id.levelup_fragment_progress_dialog_loading_view);
        assertEquals(View.VISIBLE, loading.findViewById(R.id.levelup_loading_view_progress_bar)
                .getVisibility());
        assertEquals(View.GONE, loading.findViewById(R.id.levelup_loading_view_lottie_animation)
                .getVisibility());
    }
}
