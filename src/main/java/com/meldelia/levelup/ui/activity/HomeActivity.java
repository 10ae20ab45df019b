/*
 * Home screen whose data flow starts on every resume: the access-token loader is restarted, and
 * the constants and user loaders are started or reused. A token leads to a login-state check; no
 * token navigates to the logged-out destination and closes this screen. A successful login with no
 * pending action, or a failed login, subscribes to the session and account streams. Those streams,
 * like the constants and user loaders, fill the carousel and the welcome text. When enabled and
 * merchant ids exist, one location fix drives a reward-badge request for the first merchant id.
 * Work started here is cleared in onPause, and the main disposable container is disposed in
 * onDestroy.
 */
package com.meldelia.levelup.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.location.LocationServices;
import com.meldelia.levelup.core.model.AccessToken;
import com.meldelia.levelup.core.model.AppConstants;
import com.meldelia.levelup.core.model.User;
import com.meldelia.levelup.ui.fragment.SystemPermissionFragment;
import com.meldelia.levelup.ui.view.CarouselView;
import com.meldelia.levelup.ui.view.navigation.ActivityStartView;

import io.reactivex.Observable;

import app.client.sdk.data.repository.AccountStore;
import app.client.sdk.data.repository.BadgeDataSource;
import app.client.sdk.data.repository.LocationDataSource;
import app.client.sdk.data.repository.LocationRepository;
import app.client.sdk.data.repository.SessionSource;
import app.client.sdk.feature.routing.keys.NavigationKeys;
import app.client.sdk.navigation.destination.KeyDestination;
import app.client.sdk.navigation.destination.LoggedOutDestination;
import app.client.sdk.navigation.destination.MenuDestination;
import app.mobile.sdk.navigation.host.NavigationHost;
import app.client.sdk.state.store.BadgeStore;
import app.client.sdk.state.store.BadgeStoreFunction;
import app.client.sdk.state.store.LocationErrorMapper;
import app.client.sdk.state.store.LocationResultFilter;
import app.client.sdk.state.store.LocationResultMapper;
import app.client.sdk.state.store.LocationState;
import app.client.sdk.state.store.LoginStore;
import app.client.sdk.state.store.LoginStoreFunction;
import app.sdk.base.ui.BoolResources;
import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;
import app.base.sdk.ui.StringRes;
import app.client.sdk.ui.activity.BaseActivity;
import app.client.sdk.ui.activity.LocationFunctions;
import app.client.sdk.ui.loader.AccessTokenLoader;
import app.client.sdk.ui.loader.AppConstantsLoader;
import app.client.sdk.ui.loader.UserLoader;
import app.client.sdk.ui.util.BadgeCounts;
import com.meldelia.levelup.ui.util.LoaderIdProvider;
import app.client.sdk.ui.util.RequestCode;
import app.client.sdk.ui.view.MissingViewException;
import client.util.common.base.helpers.FragmentKeyUtils;

import rx.subscriptions.CompositeSubscription;

import androidx.fragment.app.FragmentTransaction;

@Deprecated
public class HomeActivity extends BaseActivity {
    /**
     * Each id is taken from LoaderIdProvider.nextId() when the class initializes; onResume and
     * onPause use the same constants to reach the same loaders.
     */
    public static final int ACCESS_TOKEN_LOADER_ID = LoaderIdProvider.nextId();
    public static final int USER_LOADER_ID = LoaderIdProvider.nextId();
    public static final int CONSTANTS_LOADER_ID = LoaderIdProvider.nextId();
    /**
     * Stays null until the carousel view is found, so images are loaded only by the first
     * constants result that finds it, whether from the loader or the session stream.
     */
    public CarouselView mCarouselView;
    /**
     * Observer of the latest badge request; each loadRewardBadge call overwrites it, and onPause
     * disposes only the one held here.
     */
    public io.reactivex.disposables.Disposable mPendingSubscription;
    public final SessionSource sessionSource = org.koin.java.KoinJavaComponent.get(SessionSource.class);
    /**
     * Assigned in onCreate; loadRewardBadge passes it to BadgeStoreFunction, so badge requests
     * depend on onCreate having run.
     */
    public BadgeStore badgeStore;
    /**
     * RxJava 2 work for the login and store streams; onPause clears it so it can be refilled on
     * the next resume, and onDestroy disposes it for good.
     */
    public final io.reactivex.disposables.CompositeDisposable subscriptions = new io.reactivex.disposables.CompositeDisposable();
    /**
     * RxJava 1 subscriptions for the one-shot location requests; kept apart from the RxJava 2
     * container because the location repository emits rx.Observable.
     */
    public final CompositeSubscription locationSubscriptions = new CompositeSubscription();
    public final AccountStore accountStore = org.koin.java.KoinJavaComponent.get(AccountStore.class);
    public final LoginStore loginStore = org.koin.java.KoinJavaComponent.get(LoginStore.class);

    public final class AccessTokenLoaderCallbacks implements androidx.loader.app.LoaderManager.LoaderCallbacks<AccessToken> {
        private AccessTokenLoaderCallbacks() {
        }

        @Override
        public androidx.loader.content.Loader<AccessToken> onCreateLoader(int i, Bundle bundle) {
            return new AccessTokenLoader(HomeActivity.this.getApplicationContext());
        }

        @Override
        public void onLoaderReset(androidx.loader.content.Loader<AccessToken> loader) {
        }

        /**
         * Results arriving while the activity finishes are dropped; a null token is treated as
         * logged out.
         */
        public void onLoadFinished(androidx.loader.content.Loader<AccessToken> loader, AccessToken accessToken) {
            if (!HomeActivity.this.isFinishing()) {
                if (accessToken != null) {
                    HomeActivity.observeLoginState(HomeActivity.this);
                } else {
                    // Navigation to the logged-out destination is issued before the host is asked
                    // to close this screen.
                    NavigationHost navigationHost = FragmentKeyUtils.getNavigator(HomeActivity.this);
                    navigationHost.navigate(LoggedOutDestination.INSTANCE, null);
                    navigationHost.close(null);
                }
            }
        }
    }

    /**
     * A success with a pending action only shows the Pending destination and does not subscribe to
     * the stores. A success without one, or a failure, subscribes. Any other result type is
     * ignored.
     */
    public final void handleLoginState(LoginStore.Result state) {
        if (state instanceof LoginStore.Result.Success) {
            if (((LoginStore.Result.Success) state).hasPendingAction) {
                FragmentKeyUtils.getNavigator(this).show(new KeyDestination(NavigationKeys.Pending.INSTANCE, null, false));
            } else {
                subscribeToStores();
            }
        } else if (state instanceof LoginStore.Result.Failure) {
            subscribeToStores();
        }
    }

    public final class ConstantsLoaderCallbacks implements androidx.loader.app.LoaderManager.LoaderCallbacks<AppConstants> {
        @Override
        public androidx.loader.content.Loader<AppConstants> onCreateLoader(int i, Bundle bundle) {
            return new AppConstantsLoader(HomeActivity.this);
        }

        @Override
        public void onLoaderReset(androidx.loader.content.Loader<AppConstants> loader) {
        }

        /**
         * Carries the same constants handling as handleConstants. Here a missing content view
         * comes from requireViewById, while a missing carousel only leaves the field null so a
         * later result can retry.
         */
        public void onLoadFinished(androidx.loader.content.Loader<AppConstants> loader, AppConstants appConstants) {
            if (!HomeActivity.this.isFinishing()) {
                if (appConstants != null && HomeActivity.this.mCarouselView == null) {
                    HomeActivity homeActivity = HomeActivity.this;
                    homeActivity.mCarouselView = (CarouselView) FragmentKeyUtils.requireViewById(homeActivity, Id.levelup_activity_content).findViewById(Id.carousel);
                    CarouselView carouselView = HomeActivity.this.mCarouselView;
                    if (carouselView != null) {
                        carouselView.loadImages(appConstants.getCustomAttributes());
                    }
                }
                // The badge runs only with at least one merchant id and the rewards-badge boolean
                // resource set; the length check is what makes the [0] index below valid.
                if (appConstants != null && appConstants.getDisplayMerchantIds() != null && appConstants.getDisplayMerchantIds().length > 0 && HomeActivity.this.getResources().getBoolean(BoolResources.levelup_is_home_activity_rewards_badge_enabled)) {
                    Context applicationContext = HomeActivity.this.getApplicationContext().getApplicationContext();
                    LocationDataSource dataSource = new LocationDataSource(applicationContext);
                    com.google.android.gms.location.FusedLocationProviderClient locationClient = LocationServices.getFusedLocationProviderClient(applicationContext);
                    LocationRepository repository = new LocationRepository(dataSource, locationClient);
                    // Takes the first location result that passes the filter, maps it to a
                    // LocationState, and turns errors into a state instead of an error signal.
                    rx.Observable<LocationState> locationStates = repository.observeLocation().filter(LocationResultFilter.INSTANCE).take(1).map(LocationResultMapper.INSTANCE).onErrorReturn(LocationErrorMapper.INSTANCE);
                    // Only Available states continue, so an unavailable location or a mapped error
                    // silently produces no badge request.
                    HomeActivity.this.locationSubscriptions.add(locationStates.ofType(LocationState.Available.class).map(LocationFunctions.TO_LOCATION)
                            .subscribe(location -> HomeActivity.this.loadRewardBadge(location, appConstants.getDisplayMerchantIds()[0])));
                }
            }
        }
    }

    public final class UserLoaderCallbacks implements androidx.loader.app.LoaderManager.LoaderCallbacks<User> {
        private UserLoaderCallbacks() {
        }

        @Override
        public androidx.loader.content.Loader<User> onCreateLoader(int i, Bundle bundle) {
            return new UserLoader(HomeActivity.this);
        }

        @Override
        public void onLoaderReset(androidx.loader.content.Loader<User> loader) {
        }

        /**
         * Null users are skipped, so the welcome text is set only from a loaded profile.
         */
        public void onLoadFinished(androidx.loader.content.Loader<User> loader, User user) {
            if (!HomeActivity.this.isFinishing() && user != null) {
                HomeActivity.this.showWelcomeText(user);
            }
        }
    }

    /**
     * Emits a single Load action through LoginStoreFunction and does the work on the io scheduler.
     * The result is handled on the main thread. The disposable goes into subscriptions so onPause
     * can cancel it.
     */
    public static void observeLoginState(final HomeActivity homeActivity) {
        Observable<LoginStore.Action> loginEvents = Observable.just(LoginStore.Action.Load.INSTANCE);
        io.reactivex.disposables.Disposable disposable = loginEvents.flatMap(new LoginStoreFunction<>(homeActivity.loginStore)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(state -> homeActivity.handleLoginState((LoginStore.Result) state));
        homeActivity.subscriptions.add(disposable);
    }

    /**
     * Non-Loaded results are ignored. The content view is required and throws
     * MissingViewException, while a missing badge view is silently skipped. For example, a count
     * of 3 shows the badge with text "3", and a count of 0 hides it with GONE.
     */
    public void updateRewardBadge(BadgeStore.Result positionInfo) {
        if (positionInfo instanceof BadgeStore.Result.Loaded) {
            int count = BadgeCounts.count(((BadgeStore.Result.Loaded) positionInfo).data);
            int contentId = Id.levelup_activity_content;
            View content = findViewById(contentId);
            if (content == null) {
                throw new MissingViewException(this, contentId);
            }
            View badgeView = content.findViewById(Id.levelup_reward_badge);
            if (badgeView != null) {
                if (count > 0) {
                    badgeView.setVisibility(View.VISIBLE);
                    TextView textView = (TextView) badgeView.findViewById(Id.levelup_reward_badge_count);
                    if (textView != null) {
                        textView.setText(String.valueOf(count));
                    }
                } else {
                    badgeView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Only Loaded session states are used, and nothing happens while finishing. Unlike the loader
     * path, a missing content view here throws MissingViewException from findViewById.
     */
    public void handleConstants(SessionSource.State state) {
        if (!isFinishing()) {
            if (state instanceof SessionSource.State.Loaded) {
                AppConstants constants = ((SessionSource.State.Loaded) state).constants;
                if (this.mCarouselView == null) {
                    int contentId = Id.levelup_activity_content;
                    View content = findViewById(contentId);
                    if (content == null) {
                        throw new MissingViewException(this, contentId);
                    }
                    CarouselView carouselView = (CarouselView) content.findViewById(Id.carousel);
                    this.mCarouselView = carouselView;
                    if (carouselView != null) {
                        carouselView.loadImages(constants.getCustomAttributes());
                    }
                }
                // Same gate as the loader path: at least one merchant id and the badge resource
                // enabled, which keeps the [0] index valid.
                if (constants.getDisplayMerchantIds() != null && constants.getDisplayMerchantIds().length > 0 && getResources().getBoolean(BoolResources.levelup_is_home_activity_rewards_badge_enabled)) {
                    Context applicationContext = getApplicationContext().getApplicationContext();
                    LocationDataSource dataSource = new LocationDataSource(applicationContext);
                    com.google.android.gms.location.FusedLocationProviderClient locationClient = LocationServices.getFusedLocationProviderClient(applicationContext);
                    LocationRepository repository = new LocationRepository(dataSource, locationClient);
                    rx.Observable<LocationState> locationStates = repository.observeLocation().filter(LocationResultFilter.INSTANCE).take(1).map(LocationResultMapper.INSTANCE).onErrorReturn(LocationErrorMapper.INSTANCE);
                    this.locationSubscriptions.add(locationStates.ofType(LocationState.Available.class).map(LocationFunctions.TO_LOCATION)
                            .subscribe(location -> loadRewardBadge(location, constants.getDisplayMerchantIds()[0])));
                }
            }
        }
    }

    /**
     * Receives only Loaded account states, because the stream is filtered with ofType in
     * subscribeToStores.
     */
    public void onUserUpdated(AccountStore.State.Loaded state) {
        User profile = state.user;
        showWelcomeText(profile);
    }

    /**
     * Each call adds two new subscriptions, each doing its work on the io scheduler and delivering
     * results on the main thread. The account stream passes on only Loaded states. Both
     * subscriptions are removed by onPause's clear.
     */
    public final void subscribeToStores() {
        this.subscriptions.add(this.sessionSource.observe().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::handleConstants));
        this.subscriptions.add(this.accountStore.observe().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).ofType(AccountStore.State.Loaded.class)
                .subscribe(this::onUserUpdated));
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so a missing first name leaves the text
     * untouched. Otherwise the welcome view must exist, or MissingViewException is thrown.
     */
    public void showWelcomeText(User profile) {
        if (!TextUtils.isEmpty(profile.getFirstName())) {
            int welcomeTextId = Id.welcome_text;
            View welcomeView = findViewById(welcomeTextId);
            if (welcomeView == null) {
                throw new MissingViewException(this, welcomeTextId);
            }
            TextView welcomeTextView = (TextView) welcomeView;
            welcomeTextView.setText(getResources().getString(StringRes.levelup_home_screen_welcome_user_text, profile.getFirstName()));
        }
    }

    /**
     * Wraps the merchant id and location in one request and resolves it through
     * BadgeStoreFunction. The result is delivered on the main thread to updateRewardBadge. Errors
     * go to Functions.ON_ERROR_MISSING, which reports them to RxJavaPlugins' global error handler.
     */
    public void loadRewardBadge(Location location, long merchantId) {
        io.reactivex.Single<BadgeStore.Request> simpleMaybe = io.reactivex.Single.just(new BadgeStore.Request(merchantId, location));
        io.reactivex.Single<BadgeStore.Result> badgeResult = simpleMaybe.flatMap(new BadgeStoreFunction<>(this.badgeStore)).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        io.reactivex.functions.Consumer<BadgeStore.Result> onSuccess = this::updateRewardBadge;
        io.reactivex.functions.Consumer<Throwable> onError = io.reactivex.internal.functions.Functions.ON_ERROR_MISSING;
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(onSuccess, "onSuccess is null");
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(onError, "onError is null");
        io.reactivex.internal.observers.ConsumerSingleObserver<BadgeStore.Result> observer = new io.reactivex.internal.observers.ConsumerSingleObserver<>(onSuccess, onError);
        badgeResult.subscribe(observer);
        // The observer itself is the Disposable, so keeping it lets onPause cancel an in-flight
        // badge request.
        this.mPendingSubscription = observer;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For the logged-out landing request, result code 0 (Activity.RESULT_CANCELED) closes the
        // home screen, and any other result is ignored. Other request codes go to the base class.
        if (requestCode == RequestCode.LOGGED_OUT_LANDING.code) {
            if (resultCode == 0) {
                finish();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout.levelup_activity_home);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // ColorDrawable(0) is a fully transparent color, so the bar shows no background, and
            // its title is cleared.
            actionBar.setBackgroundDrawable(new ColorDrawable(0));
            actionBar.setTitle((CharSequence) null);
        }
        // Added only on a fresh create, because after recreation the fragment manager restores the
        // existing fragment and a second add would duplicate it. Container id 0 adds it without a
        // view.
        if (savedInstanceState == null) {
            SystemPermissionFragment systemPermissionFragment = new SystemPermissionFragment();
            // Asks for the permissions LocationRepository lists, with the geo-location rationale
            // text.
            systemPermissionFragment.putPermissionArguments(new Bundle(), (String[]) LocationRepository.REQUIRED_PERMISSIONS.toArray(new String[0]), getText(StringRes.levelup_system_permission_rationale_geo_location));
            androidx.fragment.app.FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.add(0, systemPermissionFragment, SystemPermissionFragment.class.getName());
            transaction.commit();
        }
        this.badgeStore = new BadgeStore(new BadgeDataSource(getApplicationContext()));
        View menuButton = findViewById(Id.levelup_menu_button);
        // The click handler is attached only to a menu button that is not an ActivityStartView,
        // and it navigates to a new MenuDestination.
        if (menuButton != null && !(menuButton instanceof ActivityStartView)) {
            menuButton.setOnClickListener(view -> {
                MenuDestination destination = new MenuDestination();
                FragmentKeyUtils.getNavigator(this).navigate(destination, null);
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.subscriptions.dispose();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Destroying the token loader here makes onResume's restartLoader run a fresh token load.
        // Location work, the pending badge request and the store subscriptions are all cancelled,
        // so none deliver while paused.
        androidx.loader.app.LoaderManager.getInstance(this).destroyLoader(ACCESS_TOKEN_LOADER_ID);
        this.locationSubscriptions.clear();
        io.reactivex.disposables.Disposable pendingSubscription = this.mPendingSubscription;
        if (pendingSubscription != null) {
            pendingSubscription.dispose();
        }
        this.subscriptions.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        // restartLoader forces a new token check on every resume. initLoader reuses any existing
        // constants and user loaders and redelivers their last data.
        androidx.loader.app.LoaderManager.getInstance(this).restartLoader(ACCESS_TOKEN_LOADER_ID, null, new AccessTokenLoaderCallbacks());
        androidx.loader.app.LoaderManager.getInstance(this).initLoader(CONSTANTS_LOADER_ID, null, new ConstantsLoaderCallbacks());
        androidx.loader.app.LoaderManager.getInstance(this).initLoader(USER_LOADER_ID, null, new UserLoaderCallbacks());
    }

    @Override
    public void configureDisplay(boolean instant, boolean exitAnimation) {
        // Both arguments are ignored; the base class always receives false, false.
        super.configureDisplay(false, false);
    }
}
