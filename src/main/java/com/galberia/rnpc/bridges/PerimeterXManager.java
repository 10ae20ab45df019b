package com.galberia.rnpc.bridges;

import sdk.PunchhSdk;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.perimeterx.mobile_sdk.PerimeterX;
import com.perimeterx.mobile_sdk.PerimeterXDelegate;
import com.perimeterx.mobile_sdk.main.PXPolicy;

import res.AppResources;

import java.net.URL;

/**
 * Manages PerimeterX bot protection and security initialization
 *
 * Handles SDK startup for both configured App IDs and
 * configures event handlers for challenge completion/cancellation
 */
public class PerimeterXManager {
    private static PerimeterXManager instance;

    /**
     * Gets singleton instance
     *
     * @return PerimeterXManager instance
     */
    public static PerimeterXManager getInstance() {
        // Double-checked locking; the field is not volatile, so the outer check can read without
        // synchronization.
        if (instance == null) {
            synchronized (PerimeterXManager.class) {
                if (instance == null) {
                    instance = new PerimeterXManager();
                }
            }
        }
        return instance;
    }

    /**
     * Determines App ID based on URL (production or other)
     *
     * @param sdk SDK instance
     * @param url target URL for the request
     * @return Corresponding App ID from resources
     */
    public static String getAppIdForUrl(PunchhSdk sdk, URL url) {
        try {
            String host = url.getProtocol() + "://" + url.getHost();
            if (host.equalsIgnoreCase(sdk.getString(AppResources.productionBaseUrl))) {
                return sdk.getApplicationContext().getString(AppResources.productionPerimeterXAppId); // Production
            } else {
                return sdk.getApplicationContext().getString(AppResources.secondaryPerimeterXAppId); // Any other host
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Initializes SDK instances for both configured App IDs
     *
     * @param sdk SDK instance
     * @param enabled SDK activation state
     */
    public void initialize(PunchhSdk sdk, boolean enabled) {
        // Start SDK for the production App ID
        startPerimeterX(sdk,
                sdk.getString(AppResources.productionPerimeterXAppId),
                new PerimeterXDelegate() {
                    @Override
                    public void perimeterxChallengeSolvedHandler(@NonNull String appId) {
                        PerimeterXBridge.emitChallengeEvent(true);
                    }

                    @Override
                    public void perimeterxChallengeCancelledHandler(@NonNull String appId) {
                        PerimeterXBridge.emitChallengeEvent(false);
                    }

                    @Override
                    public void perimeterxRequestBlockedHandler(@NonNull String appId) {
                    }
                },
                enabled);

        // Start SDK for the secondary App ID
        startPerimeterX(sdk,
                sdk.getString(AppResources.secondaryPerimeterXAppId),
                new PerimeterXDelegate() {
                    @Override
                    public void perimeterxChallengeSolvedHandler(@NonNull String appId) {
                        PerimeterXBridge.emitChallengeEvent(true);
                    }

                    @Override
                    public void perimeterxChallengeCancelledHandler(@NonNull String appId) {
                        PerimeterXBridge.emitChallengeEvent(false);
                    }

                    @Override
                    public void perimeterxRequestBlockedHandler(@NonNull String appId) {
                    }
                },
                enabled);
    }

    /**
     * Starts PerimeterX SDK with specified App ID and Delegate
     *
     * @param startPerimeterX SDK instance (context)
     * @param applicationId PerimeterX Application ID
     * @param delegate Callback delegate for challenge events
     * @param shouldEnable SDK activation state
     */
    private void startPerimeterX(PunchhSdk startPerimeterX, String applicationId, PerimeterXDelegate delegate, boolean shouldEnable) {
        try {
            PerimeterX.INSTANCE.start(
                    startPerimeterX,
                    applicationId,
                    delegate,
                    shouldEnable,
                    success -> {
                        // A failed start is retried every second with no limit until it succeeds.
                        if (!success) {
                            // Retry after one second
                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.postDelayed(() -> retryStart(startPerimeterX, applicationId, delegate, shouldEnable), 1000);
                        }
                        return null;
                    }
            );
            // The policy is set right after start is called, without waiting for the start result,
            // and it is applied again on every retry.
            configurePolicy(applicationId); // Disable automatic request interception
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Retry start for SDK if initial call fails
     *
     * @param startPerimeterX SDK instance (context)
     * @param applicationId PerimeterX Application ID
     * @param delegate Callback delegate for challenge events
     * @param shouldEnable SDK activation state
     */
    private void retryStart(PunchhSdk startPerimeterX, String applicationId, PerimeterXDelegate delegate, boolean shouldEnable) {
        startPerimeterX(startPerimeterX, applicationId, delegate, shouldEnable);
    }

    /**
     * Configures PerimeterX SDK policy for the specified App ID
     *
     * <p>
     * Disables automatic request interception by SDK.
     *
     * @param applicationId PerimeterX Application ID to configure
     */
    private void configurePolicy(String applicationId) {
        PXPolicy policy = new PXPolicy();
        policy.setRequestsInterceptedAutomaticallyEnabled(false);
        PerimeterX.INSTANCE.setPolicy(policy, applicationId);
    }
}
