/*
 * Receives Firebase push messages and token refreshes. A message goes first to the Braze handler
 * and may then be dropped if it is a refund. Otherwise it either opens its linked screens at once,
 * when the app is in the foreground, the user is logged in and the message carries a uuid, invite
 * or permissions request, or it is shown as a status bar notification whose tap starts the same
 * screens. buildIntents chooses the screens from the message data, and buildTaskStack stacks them
 * with the home screen at the bottom, so back navigation leads home. A new token is passed to
 * AppsFlyer and Braze, and then triggers the Router's registration.
 */
package com.meldelia.levelup.push.service;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.StrictMode;

import androidx.core.app.NotificationManagerCompat;

import com.appboy.Appboy;
import com.appboy.AppboyFirebaseMessagingService;
import com.appsflyer.AppsFlyerLib;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.meldelia.levelup.ui.activity.PermissionsRequestActivity;

import e.a.a.j.BooleanPreference;
import app.client.sdk.storage.PreferenceStore;
import e.a.a.j.x0.a.CoreComponents;
import e.a.a.q.a2.FlowRequest;
import app.common.sdk.ui.screen.ScreenSets;
import e.a.a.r.PushBoolRes;
import e.a.a.r.PushColorRes;
import e.a.a.r.PushDrawableRes;
import e.a.a.r.PushStringRes;
import e.a.a.r.g.Router;
import client.util.common.base.helpers.FragmentKeyUtils;

import kotlin.jvm.internal.Intrinsics;

import org.koin.java.KoinJavaComponent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

public final class LevelUpFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Build a task stack given a series of Intents.
     *
     * @param intents the intents to add
     * @return the task stack builder, whose top Intent should be started.
     */
    public final TaskStackBuilder buildTaskStack(List<Intent> intents) {
        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(this);

        // Intents are added in list order, so the first becomes the root of the stack and the last
        // is the screen that shows.
        for (final Intent i : intents) {
            taskStackBuilder.addNextIntent(i);
        }

        return taskStackBuilder;
    }

    @Override
    public void attachBaseContext(final Context base) {
        super.attachBaseContext(base);
    }

    /**
     * Checks the data in a fixed order: uuid, then permissions_request_id, then an invite value of
     * "true" in any case. It returns the home intent followed by at most one extra screen. For
     * example, {uuid: "a", invite: "true"} gives home plus receipt, because uuid is checked first.
     * {invite: "yes"} gives only home, because parseBoolean reads anything but "true" as false.
     */
    public final List<Intent> buildIntents(FlowRequest flowRequest,
        Map<String, String> data) {
        final ArrayList<Intent> intents = new ArrayList<>();

        // The flow's intent always starts the task stack.
        final Intent homeIntent = ScreenSets.PUSH.intent(flowRequest.context);
        Intrinsics.checkNotNull(homeIntent);

        if (data.containsKey("uuid")) {
            intents.add(homeIntent);
            // If we have an uuid, then the message contained an order receipt. Add a receipt
            // activity to the task stack.
            final Intent receipt =
                FragmentKeyUtils.createIntent(this, getString(PushStringRes.levelup_activity_push_receipt));
            receipt.putExtra("com.meldelia.levelup.push.intent.extra.NOTIFICATION_ORDER_UUID", data.get(
                "uuid"));
            // Only the top intent of a two-intent stack gets these flags; the home intent below it
            // is left unflagged.
            receipt.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            intents.add(receipt);
        } else if (data.containsKey("permissions_request_id")) {
            intents.add(homeIntent);
            final Intent permissionsRequest = FragmentKeyUtils.createIntent(this,
                getString(PushStringRes.levelup_activity_push_permissions_request));
            permissionsRequest.putExtra(PermissionsRequestActivity.EXTRA_PERMISSIONS_REQUEST_ID,
                data.get("permissions_request_id"));
            permissionsRequest.setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            intents.add(permissionsRequest);
        } else if (Boolean.parseBoolean(data.get("invite"))) {
            intents.add(homeIntent);
            // If we have an invite key in our push notification, then add a Refer a Friend activity to
            // the task stack.
            final Intent referAFriend =
                FragmentKeyUtils.createIntent(this, getString(PushStringRes.levelup_activity_push_refer_a_friend));
            referAFriend.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            intents.add(referAFriend);
        } else {
            // With no extra screen, the home intent is itself the top, so it gets the flags here.
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            intents.add(homeIntent);
        }
        return intents;
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        // If another handler consumes this push notification, do nothing and return.
        if (AppboyFirebaseMessagingService.handleBrazeRemoteMessage(this, message)) {
            return;
        }

        Map<String, String> data = message.getData();

        // When the resource flag is true, refund messages are dropped entirely, neither opened nor
        // notified; with the flag false they go on like any other message.
        if ("refunded_by_order_ahead".equals(
            data.get("state"))) {
            final boolean shouldIgnore =
                getResources().getBoolean(PushBoolRes.levelup_ignore_refunded_by_order_ahead_notifications);
            if (shouldIgnore) {
                return;
            }
        }

        /*
         * If the app is in the foreground and the notification links to a screen, open that
         * screen directly for a logged-in user instead of showing a status bar notification.
         */
        final ActivityManager.RunningAppProcessInfo myProcess =
            new ActivityManager.RunningAppProcessInfo();
        // getMyMemoryState fills in the importance of this process, which is then compared with
        // the foreground level.
        ActivityManager.getMyMemoryState(myProcess);
        final boolean isInForeground =
            myProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;

        // These are the same three keys that make buildIntents add an extra screen; a foreground
        // message without any of them still gets a notification.
        if (isInForeground && (data.containsKey("uuid") || Boolean.parseBoolean(
            data.get("invite")) || data.containsKey(
            "permissions_request_id"))) {
            // Marks the session read below as a slow call for StrictMode's custom slow call
            // detection.
            StrictMode.noteSlowCall("User is-logged-in check");
            // A non-null access token counts as logged in: the screens start right away and no
            // notification is posted. A logged-out user gets the notification instead.
            if (CoreComponents.getComponent().sessionState().get().getAccessToken() != null) {
                buildTaskStack(buildIntents(new FlowRequest(this), data)).startActivities();
                return;
            }
        }

        final PreferenceStore preferenceStore = CoreComponents.getComponent().preferenceStore();
        final BooleanPreference notificationsToggle = (BooleanPreference) preferenceStore.getPreference(
            "com.meldelia.levelup.push.storage.preference.boolean_notifications_toggle").getPreference();
        final String toggleValue;
        final boolean sdkNotificationEnabled;
        // A missing preference or value means notifications are enabled. A stored value other than
        // "true" in any case disables them, so "yes" or "1" turn notifications off.
        if (notificationsToggle != null && (toggleValue = notificationsToggle.value) != null) {
            sdkNotificationEnabled = Boolean.parseBoolean(toggleValue);
        } else {
            // Notifications are enabled unless the user turned them off.
            sdkNotificationEnabled = true;
        }

        if (sdkNotificationEnabled) {
            final String messageText = data.get("message");

            // A message without a "message" field posts nothing.
            if (null != messageText) {
                NotificationManagerCompat notificationManagerCompat =
                    NotificationManagerCompat.from(this);

                NotificationCompat.Builder builder =
                    new NotificationCompat.Builder(this, getString(PushStringRes.levelup_notification_channel_default_id));

                builder.setSmallIcon(PushDrawableRes.levelup_ic_stat_notify);
                builder.setContentTitle(getString(PushStringRes.app_name));
                builder.setContentText(messageText);
                // The notification cancels itself when tapped.
                builder.setAutoCancel(true);
                builder.setWhen(System.currentTimeMillis());
                builder.setDefaults(NotificationCompat.DEFAULT_ALL);
                builder.setColor(getResources().getColor(PushColorRes.levelup_ic_stat_notify, null));

                // The big text style shows the full message when expanded, where the content text
                // may be cut to one line.
                NotificationCompat.BigTextStyle notifStyle = new NotificationCompat.BigTextStyle();
                notifStyle.bigText(messageText);

                builder.setStyle(notifStyle);
                builder.setTicker(messageText);

                List<Intent> taskStackIntents =
                    buildIntents(new FlowRequest(this), data);
                Intent resultIntent = taskStackIntents.get(taskStackIntents.size() - 1);

                final TaskStackBuilder stackBuilder = buildTaskStack(taskStackIntents);

                if (stackBuilder.getIntentCount() == 0) {
                    throw new IllegalStateException(
                        "No intents added to TaskStackBuilder; cannot getPendingIntent");
                }
                final List<Intent> stackIntents = Arrays.asList(stackBuilder.getIntents());
                final Intent[] intents =
                    (Intent[]) stackIntents.toArray(new Intent[stackIntents.size()]);
                // The root intent is replaced by a copy, so the builder's own intent is left
                // unchanged. The copy's flags start a new task, clear any existing one and place
                // it above the home screen, so a tap always rebuilds the whole stack.
                intents[0] = new Intent(intents[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
                // With request code 0 and FLAG_UPDATE_CURRENT, a matching earlier PendingIntent is
                // reused and given these extras.
                builder.setContentIntent(PendingIntent.getActivities(this, 0, intents,
                    PendingIntent.FLAG_UPDATE_CURRENT, null));

                // A fixed id of 0 makes each new notification replace the previous one posted
                // here.
                notificationManagerCompat.notify(0, builder.build());
            }
        }
    }

    @Override
    public void onNewToken(String newToken) {
        // The Router is resolved first, so if Koin cannot supply one, the call fails before the
        // token reaches either library.
        Router registrar = KoinJavaComponent.get(Router.class);

        AppsFlyerLib.getInstance().updateServerUninstallToken(this, newToken);

        Appboy.getInstance(this).registerAppboyPushMessages(newToken);

        registrar.register();
    }
}
