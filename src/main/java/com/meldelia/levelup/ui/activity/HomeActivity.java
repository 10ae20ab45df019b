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

import d1.a.j;

import app.client.sdk.data.repository.AccountStore;
import app.client.sdk.data.repository.BadgeDataSource;
import app.client.sdk.data.repository.LocationDataSource;
import app.client.sdk.data.repository.LocationRepository;
import app.client.sdk.data.repository.SessionSource;
import app.client.sdk.feature.routing.keys.NavigationKeys;
import app.client.sdk.navigation.destination.KeyDestination;
import app.client.sdk.navigation.destination.LoggedOutDestination;
import app.client.sdk.navigation.destination.MenuDestination;
import app.client.sdk.navigation.host.NavigationHost;
import app.client.sdk.state.store.BadgeStore;
import app.client.sdk.state.store.BadgeStoreFunction;
import app.client.sdk.state.store.LocationErrorMapper;
import app.client.sdk.state.store.LocationResultFilter;
import app.client.sdk.state.store.LocationResultMapper;
import app.client.sdk.state.store.LocationState;
import app.client.sdk.state.store.LoginStore;
import app.client.sdk.state.store.LoginStoreFunction;
import app.client.sdk.ui.BoolResources;
import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;
import app.client.sdk.ui.StringRes;
import app.client.sdk.ui.activity.BaseActivity;
import app.client.sdk.ui.activity.LocationFunctions;
import app.client.sdk.ui.loader.AccessTokenLoader;
import app.client.sdk.ui.loader.AppConstantsLoader;
import app.client.sdk.ui.loader.UserLoader;
import app.client.sdk.ui.util.BadgeCounts;
import app.client.sdk.ui.util.LoaderIdProvider;
import app.client.sdk.ui.util.RequestCode;
import app.client.sdk.ui.view.MissingViewException;
import e.i.c.a.b0.x;

import k1.l;

import z0.n.d.y;

@Deprecated
public class HomeActivity extends BaseActivity {
    /**
     * Loader ids are drawn from a shared provider when the class loads, so they differ from other
     * screens' ids. Hard-coding numbers here could collide with those.
     */
    public static final int ACCESS_TOKEN_LOADER_ID = LoaderIdProvider.nextId();
    public static final int USER_LOADER_ID = LoaderIdProvider.nextId();
    public static final int CONSTANTS_LOADER_ID = LoaderIdProvider.nextId();
    public CarouselView mCarouselView;
    public d1.a.x.b mPendingSubscription;
    public final SessionSource sessionSource = i1.a.e.a.a(SessionSource.class);
    public BadgeStore badgeStore;
    public final d1.a.x.a subscriptions = new d1.a.x.a();
    public final k1.e0.b locationSubscriptions = new k1.e0.b();
    public final AccountStore accountStore = i1.a.e.a.a(AccountStore.class);
    public final LoginStore loginStore = i1.a.e.a.a(LoginStore.class);

    public final class AccessTokenLoaderCallbacks implements z0.r.a.a.a_2<AccessToken> {
        private AccessTokenLoaderCallbacks() {
        }

        @Override
        public z0.r.b.b<AccessToken> b(int i, Bundle bundle) {
            return new AccessTokenLoader(HomeActivity.this.getApplicationContext());
        }

        @Override
        public void c(z0.r.b.b<AccessToken> loader) {
        }

        public void a(z0.r.b.b<AccessToken> loader, AccessToken accessToken) {
            AccessToken accessToken2 = accessToken;
            // Loader results can arrive after finish() has been called. Every callback checks this
            // first so it never navigates or touches views on a closing screen.
            if (!HomeActivity.this.isFinishing()) {
                // A token means a session exists, so the login state drives what happens next.
                // With no token the user is sent to the logged-out destination, and this screen
                // closes so it does not stay under it.
                if (accessToken2 != null) {
                    HomeActivity.observeLoginState(HomeActivity.this);
                } else {
                    NavigationHost navigationHost = x.o2(HomeActivity.this);
                    navigationHost.navigate(LoggedOutDestination.INSTANCE, null);
                    navigationHost.close(null);
                }
            }
        }
    }

    /**
     * Only a success that carries a pending action goes to the pending screen instead of
     * subscribing to stores. A failure still subscribes, so the home content loads either way. Any
     * other result type is ignored.
     */
    public final void handleLoginState(LoginStore.Result state) {
        if (state instanceof LoginStore.Result.Success) {
            if (((LoginStore.Result.Success) state).hasPendingAction) {
                x.o2(this).show(new KeyDestination(NavigationKeys.Pending.INSTANCE, null, false));
            } else {
                subscribeToStores();
            }
        } else if (state instanceof LoginStore.Result.Failure) {
            subscribeToStores();
        }
    }

    public final class ConstantsLoaderCallbacks implements z0.r.a.a.a_2<AppConstants> {
        @Override
        public z0.r.b.b<AppConstants> b(int i, Bundle bundle) {
            return new AppConstantsLoader(HomeActivity.this);
        }

        @Override
        public void c(z0.r.b.b<AppConstants> loader) {
        }

        public void a(z0.r.b.b<AppConstants> loader, AppConstants appConstants) {
            AppConstants appConstants2 = appConstants;
            if (!HomeActivity.this.isFinishing()) {
                // The carousel is looked up and filled only while mCarouselView is null. If the
                // view is absent the field stays null, and the lookup is retried on the next
                // delivery.
                if (appConstants2 != null && HomeActivity.this.mCarouselView == null) {
                    HomeActivity homeActivity = HomeActivity.this;
                    homeActivity.mCarouselView = (CarouselView) x.h1(homeActivity, Id.levelup_activity_content).findViewById(Id.carousel);
                    CarouselView carouselView = HomeActivity.this.mCarouselView;
                    if (carouselView != null) {
                        carouselView.loadImages(appConstants2.getCustomAttributes());
                    }
                }
                // The reward badge needs both a merchant id array and the resource flag. Only
                // element 0 is used, so the array must hold at least one id.
                if (appConstants2 != null && appConstants2.getDisplayMerchantIds() != null && HomeActivity.this.getResources().getBoolean(BoolResources.levelup_is_home_activity_rewards_badge_enabled)) {
                    // The location objects are built on the application context so they do not
                    // hold on to this activity.
                    Context applicationContext = HomeActivity.this.getApplicationContext().getApplicationContext();
                    LocationDataSource dataSource = new LocationDataSource(applicationContext);
                    e.i.a.c.h.a locationClient = LocationServices.a(applicationContext);
                    LocationRepository repository = new LocationRepository(dataSource, locationClient);
                    l locationStates = repository.locationWithPermission().r(LocationResultFilter.INSTANCE).O(1).y(LocationResultMapper.INSTANCE).C(LocationErrorMapper.INSTANCE);
                    // These subscriptions are collected in locationSubscriptions, which onPause
                    // cancels.
                    HomeActivity.this.locationSubscriptions.a(locationStates.r(new k1.y.e.e_2.b(LocationState.Available.class)).f(LocationState.Available.class).y(LocationFunctions.TO_LOCATION)
                            .J(location -> HomeActivity.this.loadRewardBadge((Location) location, appConstants2.getDisplayMerchantIds()[0])));
                }
            }
        }
    }

    public final class UserLoaderCallbacks implements z0.r.a.a.a_2<User> {
        private UserLoaderCallbacks() {
        }

        @Override
        public z0.r.b.b<User> b(int i, Bundle bundle) {
            return new UserLoader(HomeActivity.this);
        }

        @Override
        public void c(z0.r.b.b<User> loader) {
        }

        public void a(z0.r.b.b<User> loader, User user) {
            User user2 = user;
            if (!HomeActivity.this.isFinishing() && user2 != null) {
                HomeActivity.this.showWelcomeText(user2);
            }
        }
    }

    public static void observeLoginState(final HomeActivity homeActivity) {
        j loginEvents = j.A(LoginStore.Action.Load.INSTANCE);
        // Login state is loaded off the main thread, and the result is handled on the main thread
        // because handleLoginState may show a destination.
        d1.a.x.b disposable = loginEvents.m(new LoginStoreFunction<>(homeActivity.loginStore)).N(d1.a.d0.a.c).C(d1.a.w.a.a.b())
                .L(state -> homeActivity.handleLoginState((LoginStore.Result) state), d1.a.a0.b.a.e_4, d1.a.a0.b.a.c, d1.a.a0.b.a.d);
        homeActivity.subscriptions.d(disposable);
    }

    /**
     * A count above zero shows the badge with that number; zero or less hides it (8 is GONE).
     * Non-Loaded results leave the badge as it is.
     */
    public void updateRewardBadge(BadgeStore.Result positionInfo) {
        if (positionInfo instanceof BadgeStore.Result.Loaded) {
            int count = BadgeCounts.count(((BadgeStore.Result.Loaded) positionInfo).data);
            int contentId = Id.levelup_activity_content;
            View content = findViewById(contentId);
            // The content container is required, and a missing one throws. The badge views inside
            // it are optional and skipped when absent.
            if (content == null) {
                throw new MissingViewException(this, contentId);
            }
            View badgeView = content.findViewById(Id.levelup_reward_badge);
            if (badgeView != null) {
                if (count > 0) {
                    badgeView.setVisibility(0);
                    TextView textView = (TextView) badgeView.findViewById(Id.levelup_reward_badge_count);
                    if (textView != null) {
                        textView.setText(String.valueOf(count));
                    }
                } else {
                    badgeView.setVisibility(8);
                }
            }
        }
    }

    /**
     * This mirrors the constants loader callback for values that come from the session source. It
     * uses the same carousel-once rule and the same badge preconditions, including the need for at
     * least one merchant id.
     */
    public void handleConstants(SessionSource.State state) {
        if (!isFinishing()) {
            if (state instanceof SessionSource.State.Loaded) {
                AppConstants constants = ((SessionSource.State.Loaded) state).constants;
                // Unlike the loader path, this throws when the content container is missing rather
                // than failing on a null.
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
                if (constants.getDisplayMerchantIds() != null && getResources().getBoolean(BoolResources.levelup_is_home_activity_rewards_badge_enabled)) {
                    Context applicationContext = getApplicationContext().getApplicationContext();
                    LocationDataSource dataSource = new LocationDataSource(applicationContext);
                    e.i.a.c.h.a locationClient = LocationServices.a(applicationContext);
                    LocationRepository repository = new LocationRepository(dataSource, locationClient);
                    l locationStates = repository.locationWithPermission().r(LocationResultFilter.INSTANCE).O(1).y(LocationResultMapper.INSTANCE).C(LocationErrorMapper.INSTANCE);
                    this.locationSubscriptions.a(locationStates.r(new k1.y.e.e_2.b(LocationState.Available.class)).f(LocationState.Available.class).y(LocationFunctions.TO_LOCATION)
                            .J(location -> loadRewardBadge((Location) location, constants.getDisplayMerchantIds()[0])));
                }
            }
        }
    }

    public void onUserUpdated(AccountStore.State.Loaded state) {
        User profile = state.user;
        showWelcomeText(profile);
    }

    /**
     * Both stores are observed off the main thread and delivered on it, since the handlers write
     * to views. Only Loaded account states reach onUserUpdated.
     */
    public final void subscribeToStores() {
        this.subscriptions.d(this.sessionSource.observe().N(d1.a.d0.a.c).C(d1.a.w.a.a.b())
                .L(this::handleConstants, d1.a.a0.b.a.e_4, d1.a.a0.b.a.c, d1.a.a0.b.a.d));
        this.subscriptions.d(this.accountStore.observe().N(d1.a.d0.a.c).C(d1.a.w.a.a.b()).D(AccountStore.State.Loaded.class)
                .L(this::onUserUpdated, d1.a.a0.b.a.e_4, d1.a.a0.b.a.c, d1.a.a0.b.a.d));
    }

    public void showWelcomeText(User profile) {
        // An empty or null first name leaves the existing welcome text untouched. A non-empty name
        // needs the welcome_text view, which must be a TextView.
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
     * Each call replaces mPendingSubscription, so only the most recent badge request is cancelled
     * in onPause. The result is delivered on the main thread because updateRewardBadge writes to
     * views.
     */
    public void loadRewardBadge(Location location, long merchantId) {
        d1.a.q simpleMaybe = d1.a.q.g(new BadgeStore.Request(merchantId, location));
        d1.a.q badgeResult = simpleMaybe.c(new BadgeStoreFunction<>(this.badgeStore)).i(d1.a.w.a.a.b());
        d1.a.z.d onSuccess = (d1.a.z.d<BadgeStore.Result>) this::updateRewardBadge;
        d1.a.z.d onError = d1.a.a0.b.a.e_4;
        d1.a.a0.b.b.a(onSuccess, "onSuccess is null");
        d1.a.a0.b.b.a(onError, "onError is null");
        d1.a.a0.d.e_2 observer = new d1.a.a0.d.e_2<>(onSuccess, onError);
        badgeResult.b(observer);
        this.mPendingSubscription = observer;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RequestCode.LOGGED_OUT_LANDING.code) {
            // Result code 0 is RESULT_CANCELED. Backing out of the logged-out landing closes home
            // as well instead of showing it without a session.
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
        z0.b.k.a actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.p(new ColorDrawable(0));
            actionBar.G(null);
        }
        // The permission fragment is added only on a fresh start. After recreation the fragment
        // manager restores it, and adding it again would create a duplicate.
        if (savedInstanceState == null) {
            SystemPermissionFragment systemPermissionFragment = new SystemPermissionFragment();
            systemPermissionFragment.putPermissionArguments(new Bundle(), (String[]) LocationRepository.REQUIRED_PERMISSIONS.toArray(new String[0]), getText(StringRes.levelup_system_permission_rationale_geo_location));
            z0.n.d.o supportFragmentManager = getSupportFragmentManager();
            y transaction = new z0.n.d.a(supportFragmentManager);
            // Container id 0 attaches the fragment with no view. The class name is used as its
            // tag.
            transaction.j(0, systemPermissionFragment, SystemPermissionFragment.class.getName(), 1);
            transaction.e();
        }
        // The badge store is created here, before onResume can start any location work that ends
        // in loadRewardBadge.
        this.badgeStore = new BadgeStore(new BadgeDataSource(getApplicationContext(), null, 2));
        View menuButton = findViewById(Id.levelup_menu_button);
        // A menu button that is an ActivityStartView keeps its own handling. Only other views get
        // the menu navigation listener.
        if (menuButton != null && !(menuButton instanceof ActivityStartView)) {
            menuButton.setOnClickListener(view -> {
                MenuDestination destination = new MenuDestination();
                x.o2(this).navigate(destination, null);
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.subscriptions.c();
    }

    @Override
    public void onPause() {
        super.onPause();
        z0.r.a.a.c(this).a(ACCESS_TOKEN_LOADER_ID);
        // Location work and the pending badge request stop on pause, so no callback updates views
        // while the screen is not visible.
        this.locationSubscriptions.b();
        d1.a.x.b pendingSubscription = this.mPendingSubscription;
        if (pendingSubscription != null) {
            pendingSubscription.c();
        }
        this.subscriptions.e();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The access token loader is given a different call from the other two, which pairs with
        // its removal in onPause just above.
        z0.r.a.a.c(this).e(ACCESS_TOKEN_LOADER_ID, null, new AccessTokenLoaderCallbacks());
        z0.r.a.a.c(this).d(CONSTANTS_LOADER_ID, null, new ConstantsLoaderCallbacks());
        z0.r.a.a.c(this).d(USER_LOADER_ID, null, new UserLoaderCallbacks());
    }

    @Override
    public void configureDisplay(boolean instant, boolean exitAnimation) {
        // The arguments are ignored. This screen always configures its display with both flags
        // false.
        super.configureDisplay(false, false);
    }
}
