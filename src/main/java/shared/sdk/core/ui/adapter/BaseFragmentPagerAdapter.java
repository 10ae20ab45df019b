package shared.sdk.core.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

/**
 * A pager of fragments, each added under the tag {@link #getFragmentTag(int)} names, so that the
 * screen finds a page's fragment by its tag. A page that leaves the pager is detached and comes
 * back from the fragment manager.
 */
public abstract class BaseFragmentPagerAdapter extends PagerAdapter {

    private final FragmentManager fragmentManager;
    /**
     * One transaction collects every add, attach and detach of a pager update; finishUpdate
     * commits it and starts afresh.
     */
    private FragmentTransaction transaction;

    public BaseFragmentPagerAdapter(final FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** A new fragment for the page. */
    public abstract Fragment getItem(int position);

    /** The tag the page's fragment is added under. */
    public abstract String getFragmentTag(int position);

    @NonNull
    @Override
    public Object instantiateItem(@NonNull final ViewGroup container, final int position) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        final String tag = getFragmentTag(position);
        // A fragment found under the page's tag is reattached with its state; getItem runs only
        // when none exists. Each page therefore needs its own lasting tag.
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            transaction.attach(fragment);
        } else {
            fragment = getItem(position);
            // Added into the pager's container, which must have an id.
            transaction.add(container.getId(), fragment, tag);
        }
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull final ViewGroup container, final int position,
            @NonNull final Object object) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        // Detached, not removed: the fragment stays in the manager under its tag, and only its
        // view is torn down.
        transaction.detach((Fragment) object);
    }

    @Override
    public void finishUpdate(@NonNull final ViewGroup container) {
        if (transaction != null) {
            // Committed at once, so the pages' views exist before the pager matches them. Allowing
            // state loss keeps an update after the state is saved from throwing.
            transaction.commitNowAllowingStateLoss();
            transaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull final View view, @NonNull final Object object) {
        // A fragment whose view is not created yet matches no view.
        return ((Fragment) object).getView() == view;
    }
}
