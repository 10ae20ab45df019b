package com.meldelia.levelup.ui.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.base.ui.R;
import client.util.common.base.helpers.FragmentKeyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Base {@link Fragment} that contains a {@link RecyclerView}.  Subclasses must provide the adapter
 * and the layout manager to use.
 * @param <T> the data type that the {@link RecyclerView} contains.  This must be {@link
 *            Parcelable}.
 */
public abstract class AbstractRecyclerViewFragment<T extends Parcelable> extends Fragment {
    /**
     * Argument: The list of items to show in the {@link RecyclerView}.  This must be a list of
     * {@link Parcelable}.
     */
    public static final String ARG_ITEMS =
            FragmentKeyUtils.getArgumentKey(AbstractRecyclerViewFragment.class, "items");

    /**
     * Argument: The title to display above the list.  If not specified, nothing will be shown.
     */
    public static final String ARG_TITLE =
            FragmentKeyUtils.getArgumentKey(AbstractRecyclerViewFragment.class, "title");

    /**
     * The list of items to show.
     */
    public List<T> items;

    /**
     * The optional title to display above the list.  Consumers can call {@link #setItemsArguments(Bundle,
     * List)} to leave it out.
     */
    public String title;

    /**
     * Creates the {@link RecyclerView.Adapter} to use.
     * @param data the items to show.  See {@link #items}.
     * @return the created adapter instance.
     */
    public abstract RecyclerView.Adapter<?> createAdapter(final List<T> data);

    /**
     * Creates the {@link RecyclerView.LayoutManager} to use.
     * @return the created layout manager instance.
     */
    public abstract RecyclerView.LayoutManager createLayoutManager();

    /**
     * Sets the required arguments for this fragment.  See {@link #items}.
     * @param args the arguments to modify.
     * @param items the items to show as a list.
     */
    public void setItemsArguments(@NonNull final Bundle args,
                                  @NonNull final List<T> items) {
        super.setArguments(args);
        // The items are copied into an ArrayList because the Bundle stores a parcelable ArrayList;
        // changing the caller's list later does not affect the arguments.
        args.putParcelableArrayList(ARG_ITEMS, new ArrayList<>(items));
        // Storing a null title explicitly makes onCreate read null, and the title view is then
        // hidden.
        args.putString(ARG_TITLE, null);
    }

    /**
     * Sets the required arguments for this fragment.  See {@link #items}.
     * @param args the arguments to modify.
     * @param items the items to show as a list.
     * @param title the title to show.  If null, no title will be shown.
     */
    public void setItemsAndTitleArguments(@NonNull final Bundle args,
                                          @NonNull final List<T> items,
                                          @Nullable final String title) {
        super.setArguments(args);
        args.putParcelableArrayList(ARG_ITEMS, new ArrayList<>(items));
        args.putString(ARG_TITLE, title);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentKeyUtils.onFragmentCreated(this);

        final Bundle args = getArguments();
        // This requires arguments to have been set with one of the set*Arguments methods;
        // otherwise getArguments() returns null.
        items = args.getParcelableArrayList(ARG_ITEMS);
        title = args.getString(ARG_TITLE);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.levelup_fragment_recycler_view, container, false);
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        FragmentKeyUtils.onFragmentSaveInstanceState(this);
    }

    @Override
    public void onViewCreated(final View view,
                              final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final RecyclerView recyclerView = (RecyclerView) FragmentKeyUtils.requireViewById(view,
                R.id.levelup_recycler_view);

        // The adapter is built from the items read in onCreate, so a fragment created without
        // items passes null to createAdapter.
        final RecyclerView.Adapter<?> adapter = createAdapter(items);

        recyclerView.setAdapter(adapter);
        // setHasFixedSize tells RecyclerView that changes to the adapter contents do not change
        // the RecyclerView's own size, so it can skip some layout work.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(createLayoutManager());

        {   // The optional title.
            final TextView titleView = (TextView) FragmentKeyUtils.requireViewById(view,
                    R.id.levelup_recycler_view_title);
            titleView.setText(title);
            // Both a null title and an empty title hide the title view.
            titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        }
    }
}
