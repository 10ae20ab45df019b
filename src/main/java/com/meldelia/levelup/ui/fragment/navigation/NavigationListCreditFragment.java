/*
 * Shows the user's potential credit in the navigation drawer and fetches it again each time the
 * drawer opens. From onViewCreated to onDestroyView the fragment sits in the hosting
 * BaseActivity's drawer listener list; opening the drawer restarts a loader under loyaltyLoaderId
 * whose results go to CreditLoaderCallbacks, and closing it destroys both loader ids. A spinner
 * shows from view creation until showCredit writes the formatted amount and reveals the content.
 * The nested refresh callback parses loyalty responses, stores them in the shared loyalty holder
 * and never shows error dialogs.
 */
package com.meldelia.levelup.ui.fragment.navigation;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.meldelia.levelup.core.model.Loyalty;
import com.meldelia.levelup.core.model.MonetaryValue;
import com.meldelia.levelup.core.model.factory.json.LoyaltyJsonFactory;
import com.meldelia.levelup.ui.callback.AbstractParcelableLevelUpWorkerCallback;
import com.meldelia.levelup.ui.callback.AbstractRetryingRefreshCallback;
import androidx.fragment.app.FragmentActivity;
import com.meldelia.levelup.ui.fragment.AbstractContentFragment;

import com.client.core.net.api.ApiRequest;
import com.loyalty.app.core.net.ApiResponse;
import shared.client.sdk.data.cache.components.DataComponents;
import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;
import app.client.sdk.ui.activity.BaseActivity;
import shared.client.sdk.ui.fragments.navigation.CreditLoaderCallbacks;
import shared.client.sdk.ui.loaders.LoyaltyLoader;
import com.meldelia.levelup.ui.util.LoaderIdProvider;
import client.util.common.base.helpers.FragmentKeyUtils;

import org.json.JSONException;
import org.json.JSONObject;



/**
 * Fragment to display the user's credit.
 */
public final class NavigationListCreditFragment extends AbstractContentFragment
        implements DrawerLayout.DrawerListener {

    /**
     * Callback class that will handle the Loyalty refresh calls without showing error dialogs to
     * users.
     */
    public static final class NoNetworkErrorLoyaltyRefreshCallback
            extends AbstractRetryingRefreshCallback {
        /**
         * Creator that handles parcellation.
         */
        public static final Parcelable.Creator<NoNetworkErrorLoyaltyRefreshCallback> CREATOR =
                AbstractParcelableLevelUpWorkerCallback.creatorFor(NoNetworkErrorLoyaltyRefreshCallback.class);

        /**
         * Instantiates a new callback.
         *
         * @param request The original request.
         * @param refreshFragmentTag The tag of the fragment that initiated this request.
         */
        public NoNetworkErrorLoyaltyRefreshCallback(final ApiRequest request, final String refreshFragmentTag) {
            // Passes the request and fragment tag unchanged to the retrying refresh base class.
            super(request, refreshFragmentTag);
        }

        @Override
        public Parcelable parseResponse(
                final Context context, final ApiResponse response)
                throws JSONException {

            // Parses the whole response body as one JSON object; a malformed body throws
            // JSONException out of this method rather than yielding a partial Loyalty.
            final Loyalty loyalty = new LoyaltyJsonFactory()
                    .from(new JSONObject(response.body));

            // The parsed loyalty is kept in the shared loyalty holder as well as being returned to
            // the caller.
            FragmentKeyUtils.store(DataComponents.getInstance().getLoyaltyHolder(), loyalty);

            return loyalty;
        }

        @Override
        public boolean shouldShowErrorDialog(final FragmentActivity activity,
                final ApiResponse response, final boolean willRetry) {
            // False for every response and retry state, so failed loyalty refreshes through this
            // callback stay silent.
            return false;
        }

        /**
         * Handles reading from the parcel during object construction.
         * @param in The parcel being parsed.
         */
        public NoNetworkErrorLoyaltyRefreshCallback(final Parcel in) {
            // Rebuilds the callback from a parcel by letting the base class read its state.
            super(in);
        }

    }

    /**
     * The loyalty loader id for when the drawer opens.
     */
    public static final int loyaltyLoaderId = LoaderIdProvider.nextId();

    /**
     * The credit loader id for once this fragment is shown.
     */
    public static final int creditLoaderId = LoaderIdProvider.nextId();

    /**
     * The standard callback for the loyalty loader.
     */
    public final class LoyaltyLoaderCallbacks implements androidx.loader.app.LoaderManager.LoaderCallbacks {

        /**
         * Id given to each LoyaltyLoader this callback creates; it is fixed at construction, not
         * taken from the id passed to onCreateLoader.
         */
        public final int loaderId;

        public LoyaltyLoaderCallbacks(int loaderId) {
            this.loaderId = loaderId;
        }

        @Override
        public androidx.loader.content.Loader<Loyalty> onCreateLoader(final int id,
                final Bundle args) {

            return new LoyaltyLoader(requireContext(), loaderId);
        }

        @Override
        public void onLoadFinished(
                final androidx.loader.content.Loader loader, final Object data) {
            // A null result changes nothing, so the spinner set in onViewCreated stays up until a
            // non-null Loyalty arrives.
            final Loyalty loyalty = (Loyalty) data;
            /* Show the latest credit value. */
            final int id = loader.getId();
            if (null != loyalty) {
                showCredit(NavigationListCreditFragment.this, loyalty);
            }
        }

        @Override
        public void onLoaderReset(
                final androidx.loader.content.Loader loader) {
        }
    }

    @Override
    public void onDrawerClosed(final View drawerView) {

        // Destroying both ids on close means the next opening starts from a fresh loader instead
        // of reusing old results.
        final androidx.loader.app.LoaderManager loaderManager = androidx.loader.app.LoaderManager.getInstance(this);
        loaderManager.destroyLoader(loyaltyLoaderId);
        loaderManager.destroyLoader(creditLoaderId);
    }

    @Override
    public void onDrawerOpened(final View drawerView) {
        final androidx.loader.app.LoaderManager loaderManager = androidx.loader.app.LoaderManager.getInstance(this);
        final CreditLoaderCallbacks cb =
                new CreditLoaderCallbacks(this, requireContext());

        // restartLoader, unlike initLoader, discards any loader already under this id, so every
        // opening of the drawer fetches the credit again.
        loaderManager.restartLoader(loyaltyLoaderId, null, cb);
    }

    @Override
    public void onDrawerSlide(final View drawerView, final float slideOffset) {}

    @Override
    public void onDrawerStateChanged(final int newState) {}

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        return inflater.inflate(Layout.levelup_fragment_navigation_credit, container, false);
    }

    @Override
    public void onDestroyView() {
        /* Stop listening for drawer changes. */
        final FragmentActivity activity = getActivity();
        // Undoes the registration made in onViewCreated; the same instanceof check applies, so a
        // host that is not a BaseActivity was never registered.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).drawerListeners.remove(this);
        }

        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        final DrawerLayout drawerLayout = (DrawerLayout) requireActivity().findViewById(
                Id.levelup_drawer_layout);

        /*
         * If the drawer is already open, load the credit right away.
         */
        if (null != drawerLayout) {
            // onDrawerOpened only fires on an opening transition, so a drawer (gravity value 3)
            // that is already open when the fragment resumes would otherwise never trigger a load.
            if (drawerLayout.isDrawerOpen(3)) {
                final androidx.loader.app.LoaderManager loaderManager = androidx.loader.app.LoaderManager.getInstance(this);
                final CreditLoaderCallbacks cb =
                        new CreditLoaderCallbacks(this, requireContext());

                loaderManager.restartLoader(loyaltyLoaderId, null, cb);
            }
        }
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        /* Watch for the drawer to open so we can load credit. */
        final FragmentActivity activity = getActivity();
        // Only a BaseActivity host gets this fragment as a drawer listener; with any other host it
        // receives no open or close events.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).drawerListeners.add(this);
        }

        /* Show a spinner until the loader loads credit. */
        setContentShown(false);
    }

    /**
     * Shows the credit of {@code loyalty} in this view.
     *
     * @param fragment The fragment.
     * @param loyalty The {@link Loyalty} to show.
     */
    public static void showCredit(
            final NavigationListCreditFragment fragment, final Loyalty loyalty) {

        // Potential credit may be null; the view then shows an empty string rather than a zero
        // amount.
        final MonetaryValue credit = loyalty.getPotentialCredit();

        String creditString = "";

        if (null != credit) {
            // Formatting needs the fragment's context, so the fragment must still be attached here
            // or requireContext throws.
            creditString = credit.getFormattedAmountWithCurrencySymbol(fragment.requireContext());
        }

        final TextView creditView = (TextView) FragmentKeyUtils.requireViewById(
                fragment.getView(), Id.levelup_fragment_content);

        creditView.setText(creditString);

        // Replaces the spinner with the content even when the text is empty.
        fragment.setContentShown(true);
    }
}
