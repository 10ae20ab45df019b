package com.meldelia.levelup.ui.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.SupportMapFragment;
import com.meldelia.levelup.core.model.AccessToken;
import com.meldelia.levelup.core.model.Location;
import com.meldelia.levelup.core.model.Loyalty;
import com.meldelia.levelup.core.model.MonetaryValue;
import com.meldelia.levelup.core.model.WebLink;
import com.meldelia.levelup.ui.view.LoyaltySectionView;
import com.meldelia.levelup.ui.view.WebImageView;
import com.meldelia.levelup.ui.view.WebImageViewWithSummaryOverlay;

import lib.client.sdk.core.net.AbstractRequest;
import com.app.sdk.core.api.ApiHeaders;
import com.client.core.net.api.ApiRequest;
import app.client.sdk.ui.Bools;
import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;
import client.sdk.ui.base.Strings;
import app.client.sdk.ui.loader.AccessTokenLoader;
import com.rewards.app.ui.loader.ImageLoaderFactory;
import shared.client.sdk.ui.loaders.LoyaltyLoader;
import lib.client.sdk.ui.loader.WebLinksLoader;
import com.app.base.ui.loader.loyalty.LoyaltyLoaderCallbacks;
import com.app.base.ui.loader.loyalty.LoyaltyCallback;
import lib.client.sdk.ui.location.GiftCardClickListener;
import lib.client.sdk.ui.location.LocationMapReadyCallback;
import lib.client.sdk.ui.location.OrderAheadClickListener;
import lib.client.sdk.ui.location.WebLinkClickListener;
import com.meldelia.levelup.ui.util.LoaderIdProvider;
import lib.client.sdk.ui.util.MapUris;
import client.util.common.base.helpers.FragmentKeyUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.android.volley.toolbox.ImageLoader;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

/**
 * This fragment shows the details for a specific location. The secondary content (loyalty and
 * web links) is loaded internally.
 */
public class LocationFullDetailsFragment extends AbstractContentFragment implements
        LoyaltyCallback {

    /**
     * Argument key for storing a {@link Location} instance.
     */
    public static final String LOCATION_KEY = FragmentKeyUtils.getArgumentKey(
            LocationFullDetailsFragment.class, "location");

    /**
     * The loader ID for the access token.
     */
    public static final int TOKEN_LOADER_ID = LoaderIdProvider.nextId();

    /**
     * The loader for the secondary task (fetch loyalty).
     */
    public static final int SECONDARY_LOADER_ID = LoaderIdProvider.nextId();

    /**
     * The web links loader ID.
     */
    public static final int WEB_LINKS_LOADER_ID = LoaderIdProvider.nextId();

    /**
     * Used to store whether the user is authenticated.
     */
    public boolean hasAccessToken;

    /**
     * The image with the location summary overlaid on it.
     */
    public WebImageViewWithSummaryOverlay overlayImage;

    /**
     * The image loader.
     */
    public ImageLoader imageLoader;

    /**
     * The {@link Location} arguments.
     */
    public Location location;

    /**
     * The loyalty loader.
     */
    public LoyaltyLoader menuLoader;

    /**
     * @param fragment the {@link LocationFullDetailsFragment}.
     * @param location the {@link Location} to which directions are requested.
     */
    public static void startDirections(final LocationFullDetailsFragment fragment,
            final Location location) {

        // The street address is used as the query, falling back to the merchant name.

        String queryUriString = location.getStreetAddress();
        // Only null falls back to the merchant name; an empty street address is still used as the
        // query.
        if (null == queryUriString) {
            queryUriString = location.getMerchantName();
        }
        try {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, MapUris.getDirectionsUri(location
                    .getLatitude(), location.getLongitude(), queryUriString)));
        } catch (final ActivityNotFoundException e) {
            // No installed app can give directions; stay on the details.
        }
    }

    /**
     * @param fragment the {@link LocationFullDetailsFragment} instance.
     * @param webLinks the {@link List} of {@link WebLink}s.
     */
    public static void populateWebLinks(final LocationFullDetailsFragment fragment,
            final List<WebLink> webLinks) {

        // This requires the fragment's view to exist. It is called from the loader callback while
        // the activity is not finishing.
        final ViewGroup webLinksContainer = (ViewGroup) FragmentKeyUtils.requireViewById(
                fragment.getView(), Id.levelup_location_full_details_web_links_content);

        // Iterate over all web links and add them as rows in the web links section:

        webLinksContainer.removeAllViews();
        for (final WebLink webLink : webLinks) {
            if (null != webLink) {
                final LayoutInflater inflater = fragment.getLayoutInflater();
                // Null links and links without a web URL produce no row.
                if (!TextUtils.isEmpty(webLink.getWebUrl())) {
                    final LinearLayout row = (LinearLayout) inflater.inflate(
                            Layout.levelup_location_full_details_web_link_row, null);

                    final WebImageView webLinkTypeImageView =
                            (WebImageView) FragmentKeyUtils.requireViewById(row, android.R.id.icon);
                    final Context context = fragment.requireContext();

                    // Build the image URL and queue it for loading:

                    try {
                        final Context appContext = context.getApplicationContext();
                        final float density = FragmentKeyUtils.getDensityScale(appContext, 3.0F);
                        final HashMap<String, String> query = new HashMap<>();
                        query.put("density", String.valueOf(density));
                        query.put("width", "25");
                        query.put("height", "25");
                        final String path =
                                FragmentKeyUtils.format("web_link_types/%d/image", webLink.getWebLinkTypeId());
                        final Map<String, String> headers = ApiHeaders.getHeaders(appContext);
                        final String baseUrl = ApiRequest.buildUrl(appContext, "v15", path);
                        Collections.unmodifiableMap(new HashMap<>(headers));
                        final Map<String, String> queryParams =
                                Collections.unmodifiableMap(new HashMap<>(query));
                        final Uri.Builder builder = Uri.parse(baseUrl).buildUpon();
                        // Sorting the keys gives a fixed parameter order (density, height, width),
                        // so the same inputs always build the same URL string.
                        for (final String key : new TreeSet<>(queryParams.keySet())) {
                            builder.appendQueryParameter(key, queryParams.get(key));
                        }
                        final URL iconUrl;
                        try {
                            iconUrl = new URL(builder.build().toString());
                        } catch (final MalformedURLException e) {
                            // Wrapping the error lets the single ApiException handler below cover
                            // both URL building and parsing failures.
                            final AbstractRequest.ApiException apiException =
                                    new AbstractRequest.ApiException(
                                            "MalformedUrlException when getting request url");
                            apiException.initCause(e);
                            throw apiException;
                        }
                        webLinkTypeImageView.setImageUrl(iconUrl.toString(), fragment.imageLoader);
                    } catch (final AbstractRequest.ApiException e) {
                        // On failure the row is still added, with title and click listener but no
                        // icon.
                        e.printStackTrace();
                    }

                    final TextView row1TextView = (TextView) FragmentKeyUtils.requireViewById(row, android.R.id.text1);
                    row1TextView.setText(webLink.getTitle());

                    row.setOnClickListener(new WebLinkClickListener(fragment, webLink));

                    webLinksContainer.addView(row);
                }
            }
        }

        // If the child layouts were empty, then hide the whole web links section.

        final int webLinksVisibility =
                webLinksContainer.getChildCount() == 0 ? View.GONE : View.VISIBLE;
        FragmentKeyUtils.requireViewById(fragment.getView(),
                Id.levelup_location_full_details_web_links_section).setVisibility(
                        webLinksVisibility);
    }

    /**
     * Sets the given {@link Bundle} as the arguments and stores the {@link Location} in it.
     *
     * <p>
     * This should only be called when the {@link LocationFullDetailsFragment} is being constructed
     * (i.e., before it is attached to an activity).
     *
     * @param bundle the {@link Bundle} to augment.
     * @param location the {@link Location}.
     */
    public void setLocationArguments(final Bundle bundle, final Location location) {
        // The bundle is stored first and mutated afterwards. This works because setArguments keeps
        // the same Bundle object.
        super.setArguments(bundle);
        bundle.putParcelable(LOCATION_KEY, location);
    }

    /**
     * Called when the loyalty data is loaded. Shows the available credit and populates the
     * loyalty section.
     *
     * @param loyalty the loaded loyalty data.
     */
    @Override
    public void onLoyaltyLoaded(final Loyalty loyalty) {
        // Set the available credit:

        final MonetaryValue totalCredit = loyalty.getPotentialCredit();

        // Without a potential credit value, the overlay's first line is left unchanged.
        if (null != totalCredit) {
            final String potentialCreditString = getString(
                    Strings.levelup_location_full_details_available_credit_format,
                    totalCredit.getFormattedAmountWithCurrencySymbol(requireContext()));

            overlayImage.setOverlayText1(potentialCreditString);
        }

        // Populate the loyalty section:

        ((LoyaltySectionView) FragmentKeyUtils
                .requireViewById(getView(), Id.levelup_location_loyalty_section)).setLoyaltyData(loyalty);
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);

        // Check that the arguments contain the required information:

        if ((null == getArguments()) || !getArguments().containsKey(LOCATION_KEY)
                || !(getArguments().getParcelable(LOCATION_KEY) instanceof Location)) {
            // The location must be present and of type Location. Loaders and callbacks later read
            // it without any null checks.
            throw new IllegalArgumentException("location is required");
        }

        location = getArguments().getParcelable(LOCATION_KEY);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        imageLoader = ImageLoaderFactory.get(requireContext());

        // The token loader's completion callback starts the loyalty loader and fills in the view.
        LoaderManager
                .getInstance(this).initLoader(TOKEN_LOADER_ID, null,
                        new TokenLoaderCallbacks());

        // Load web links:

        LoaderManager.getInstance(this).initLoader(WEB_LINKS_LOADER_ID, getArguments(),
                new WebLinksLoaderCallbacks());
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        return inflater.inflate(Layout.levelup_fragment_location_full_details,
                container, false);
    }

    @Override
    public void onPause() {
        super.onPause();

        // The tag matches the one used when the map fragment is added in onViewCreated.
        final SupportMapFragment mapFragment = (SupportMapFragment)
                getChildFragmentManager()
                        .findFragmentByTag(SupportMapFragment.class.getName());
        if (mapFragment != null) {
            // Release the resources:

            mapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(final GoogleMap googleMap) {
                    googleMap.setOnMarkerClickListener(null);
                    googleMap.setOnInfoWindowClickListener(null);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Sets again the tap listeners that onPause clears; the marker and camera stay as they are.
        final SupportMapFragment mapFragment = (SupportMapFragment)
                getChildFragmentManager()
                        .findFragmentByTag(SupportMapFragment.class.getName());
        if (mapFragment != null) {
            mapFragment.getMapAsync(googleMap -> LocationMapReadyCallback.listenForDirections(
                    googleMap, LocationFullDetailsFragment.this, location));
        }
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        overlayImage = (WebImageViewWithSummaryOverlay) FragmentKeyUtils.requireViewById(view,
                Id.levelup_location_full_details_webimageview);

        setContentShown(false);

        // If we're on the first creation and maps are enabled, add the map fragment:

        if (null == savedInstanceState) {
            if (getResources().getBoolean(Bools.levelup_is_google_maps_enabled)) {
                final FragmentManager fm = getChildFragmentManager();
                final FragmentTransaction ft = fm.beginTransaction();
                ft.add(Id.levelup_location_map,
                        new SupportMapFragment(),
                        SupportMapFragment.class.getName());
                ft.commitNow();
            }
        }
    }

    /**
     * The loader callback for the access token.
     */
    public final class TokenLoaderCallbacks implements LoaderManager.LoaderCallbacks<AccessToken> {

        /**
         * Called when the token loader completes.
         *
         * @param loader the loader.
         * @param cachedData the cached access token (if any).
         */
        @Override
        public void onLoadFinished(final Loader<AccessToken> loader,
                final AccessToken cachedData) {
            // Results arriving while the activity is finishing are ignored.
            if (!requireActivity().isFinishing()) {
                hasAccessToken = null != cachedData;
                final int loaderId = loader.getId();

                // The loyalty loader is initialised only once, even if the token loader delivers
                // again.
                if (null == menuLoader) {
                    final LoyaltyLoaderCallbacks callback = new LoyaltyLoaderCallbacks(
                            LocationFullDetailsFragment.this,
                            LOCATION_KEY);
                    menuLoader = (LoyaltyLoader) LoaderManager.getInstance(
                            LocationFullDetailsFragment.this).initLoader(
                                    SECONDARY_LOADER_ID, getArguments(),
                                    callback);
                }

                final View view = getView();
                final Context context = requireContext();

                // If the view is destroyed, do not attempt to reference it:

                if (null == view) {
                    return;
                }

                // Set the location title:

                final String locationTitleText = location.getMerchantName();
                overlayImage.setOverlayTitle(locationTitleText);

                try {
                    final Context appContext = context.getApplicationContext();
                    final String path = FragmentKeyUtils.format("locations/%d/image", location.getId());
                    final String density = String.valueOf(FragmentKeyUtils.getDensityScale(appContext, 2.0F));
                    final HashMap<String, String> query = new HashMap<>();
                    query.put("density", density);
                    // The location image is requested at 320 by 212, sorted into the same query
                    // order as the web link icons.
                    query.put("width", "320");
                    query.put("height", "212");
                    final Map<String, String> headers = ApiHeaders.getHeaders(context);
                    final String baseUrl = ApiRequest.buildUrl(context, "v15", path);
                    Collections.unmodifiableMap(new HashMap<>(headers));
                    final Map<String, String> queryParams =
                            Collections.unmodifiableMap(new HashMap<>(query));
                    final Uri.Builder builder = Uri.parse(baseUrl).buildUpon();
                    for (final String key : new TreeSet<>(queryParams.keySet())) {
                        builder.appendQueryParameter(key, queryParams.get(key));
                    }
                    final URL imageUrl;
                    try {
                        imageUrl = new URL(builder.build().toString());
                    } catch (final MalformedURLException e) {
                        final AbstractRequest.ApiException apiException =
                                new AbstractRequest.ApiException(
                                        "MalformedUrlException when getting request url");
                        apiException.initCause(e);
                        throw apiException;
                    }
                    overlayImage.getWebImageView().setImageUrl(imageUrl.toString(), imageLoader);
                } catch (final AbstractRequest.ApiException e) {
                    // The image is left unloaded.
                }

                // Show the order ahead button only for users with an access token when a menu
                // URL is available:
                final View orderAheadButton =
                        FragmentKeyUtils.requireViewById(view, Id.levelup_location_full_details_order_ahead);
                orderAheadButton.setVisibility(
                        hasAccessToken && !TextUtils.isEmpty(location.getPickupMenuUrl())
                                ? View.VISIBLE : View.GONE);
                orderAheadButton.setOnClickListener(new OrderAheadClickListener(
                        LocationFullDetailsFragment.this, location));

                final View giftCardButton = FragmentKeyUtils.requireViewById(getView(),
                        Id.levelup_location_full_details_gift_card_order);
                // The gift card button needs both the feature flag and an access token; otherwise
                // it is hidden.
                if (getResources().getBoolean(Bools.levelup_is_gift_card_enabled)
                        && hasAccessToken) {
                    giftCardButton.setOnClickListener(new GiftCardClickListener(
                            LocationFullDetailsFragment.this));
                    giftCardButton.setVisibility(View.VISIBLE);
                } else {
                    giftCardButton.setVisibility(View.GONE);
                }

                // Set up the map:

                final SupportMapFragment mapFragment = (SupportMapFragment)
                        getChildFragmentManager().findFragmentByTag(SupportMapFragment.class.getName());
                if (null != mapFragment) {
                    mapFragment.getMapAsync(new LocationMapReadyCallback(
                            LocationFullDetailsFragment.this, location));
                }

                final String streetAddress = location.getStreetAddress();
                if (null != streetAddress) {
                    final TextView actionBarTextView =
                            (TextView) view.findViewById(Id.levelup_location_address1);
                    actionBarTextView.setText(streetAddress);
                }

                final String locality = location.getLocality();
                final String region = location.getRegion();
                final String postcode = location.getPostalCode();
                // The locality line is set only when locality, region and postcode are all
                // present; otherwise the view keeps its layout text.
                if ((null != locality) && (null != region) && (null != postcode)) {
                    final TextView address3TextView =
                            (TextView) view.findViewById(Id.levelup_location_address3);
                    address3TextView.setText(context.getString(
                            Strings.levelup_locations_details_address2_format, locality,
                            region, postcode));
                }

                // Handle the second address line:
                final TextView address2TextView =
                        (TextView) view.findViewById(Id.levelup_location_address2);
                // An empty extended address is treated as null so that its line is hidden.
                final String extendedAddress = TextUtils.isEmpty(location
                        .getExtendedAddress()) ? null : location.getExtendedAddress();
                address2TextView.setText(extendedAddress);
                address2TextView.setVisibility(extendedAddress == null ? View.GONE
                        : View.VISIBLE);

                // Handle the phone:
                final TextView phoneTextView =
                        (TextView) view.findViewById(Id.levelup_location_phone);
                phoneTextView.setText(location.getPhone());
                phoneTextView.setVisibility(location.getPhone() == null ? View.GONE
                        : View.VISIBLE);

                // Handle the hours:
                final TextView hoursTextView =
                        (TextView) view.findViewById(Id.levelup_location_hours);
                hoursTextView.setText(location.getHours());
                hoursTextView.setVisibility(location.getHours() == null ? View.GONE
                        : View.VISIBLE);

                setContentShown(true);
            }
        }

        @Override
        public Loader<AccessToken> onCreateLoader(final int id, final Bundle args) {
            return new AccessTokenLoader(requireContext());
        }

        /**
         * Called when the token loader is reset.
         *
         * @param loader the loader.
         */
        @Override
        public void onLoaderReset(final Loader<AccessToken> loader) {
            // Do nothing.
        }
    }

    /**
     * The loader callback for the web links.
     */
    public final class WebLinksLoaderCallbacks implements LoaderManager.LoaderCallbacks<List<WebLink>> {

        /**
         * Called when the initial data is loaded.
         *
         * @param loader the loader.
         * @param data the loaded data.
         */
        @Override
        public void onLoadFinished(final Loader<List<WebLink>> loader,
                final List<WebLink> data) {
            if (!requireActivity().isFinishing()) {
                final int loaderId = loader.getId();

                // A null or empty list leaves the web links section as the layout defines it.
                if (null != data && data.size() > 0) {
                    populateWebLinks(LocationFullDetailsFragment.this, data);
                }
            }
        }

        @Override
        public Loader<List<WebLink>> onCreateLoader(final int id, final Bundle args) {
            // args is the fragment's arguments passed to the loader in onCreate, whose location
            // onAttach has already checked.
            final Location location = args.getParcelable(LOCATION_KEY);
            return new WebLinksLoader(requireContext(), (location).getId());
        }

        /**
         * Called when the web links loader is reset.
         *
         * @param loader the loader.
         */
        @Override
        public void onLoaderReset(final Loader<List<WebLink>> loader) {
            // Do nothing.
        }
    }
}
