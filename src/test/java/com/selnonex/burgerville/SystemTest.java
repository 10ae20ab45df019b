/*
 * Delivers events the way the system would and checks what the app then does. It builds the
 * messaging service under Robolectric and calls its callbacks, sends broadcasts, and invokes
 * Bluetooth scan callbacks by hand. The results are read from the shadowed notification manager,
 * job scheduler and started services, and from records at the api fixture inherited from ApiTest.
 * The Firebase instance-ID shadow named in the Config supplies the push token. posted() demands
 * exactly one notification, so each message must leave a single notification showing.
 */
package com.selnonex.burgerville;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.work.impl.WorkManagerImpl;

import com.app.sdk.core.api.ApiHeaders;
import com.appsflyer.AppsFlyerProperties;
import com.google.firebase.messaging.RemoteMessage;
import com.meldelia.levelup.beacon.service.BeaconScanService;
import com.meldelia.levelup.core.service.SilentNetworkRequestService;
import com.meldelia.levelup.push.service.LevelUpFirebaseMessagingService;
import com.meldelia.levelup.ui.activity.PermissionsRequestActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

import client.util.common.base.helpers.FragmentKeyUtils;

/**
 * The system's ways in: push messages (a notification whose tap opens the screen the message
 * names; a new token registered at the platform API), the app-initialize broadcast of the app's
 * start and the boot broadcast, which start the beacon scan, and a beacon found that is checked in at the platform API.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFirebaseInstanceId.class, instrumentedPackages = "com.google.firebase.iid")
public class SystemTest extends ApiTest {

    /**
     * The preference key under which the beacon code stores its discovery time; a scan run with
     * the delete extra must remove it.
     */
    private static final String DISCOVERED_AT =
            "com.meldelia.levelup.beacon.storage.preference.BEACON_DISCOVERED_AT";

    /**
     * The current test's Robolectric application; Robolectric creates a new one for each test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void forgetWorkManager() {
        // Clears the WorkManager delegate so that an instance bound to this test's application
        // does not carry over into the next test.
        WorkManagerImpl.setDelegate(null);
    }

    @Test
    public void aPushMessageShowsItsNotificationWhoseTapOpensTheNamedScreen() {
        final LevelUpFirebaseMessagingService service =
                Robolectric.buildService(LevelUpFirebaseMessagingService.class).create().get();

        // A message with a uuid is an order message: its tap opens the receipt for that order.
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("message", "Thanks for your order!").addData("uuid", "order-1").build());
        Notification notification = posted();
        assertEquals("Thanks for your order!", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(app.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
        // The application made its channel, without which Android 8 and later drop the notification.
        assertEquals("Notifications", String.valueOf(
                notifications().getNotificationChannel(notification.getChannelId()).getName()));
        // The tap starts a stack of two screens, the main screen first and the named screen on
        // top.
        List<Intent> opened = tap(notification);
        assertEquals(app.getString(R.string.levelup_activity_main), opened.get(0).getAction());
        final Intent receipt = opened.get(1);
        assertEquals(app.getString(R.string.levelup_activity_receipt), receipt.getAction());
        assertEquals("order-1", receipt.getStringExtra(
                "com.meldelia.levelup.push.intent.extra.NOTIFICATION_ORDER_UUID"));
        // The receipt action resolves to the app's own receipt activity.
        assertEquals("com.selnonex.burgerville.activity.WLReceiptActivity", handlerOf(receipt));

        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("message", "Invite a friend").addData("invite", "true").build());
        opened = tap(posted());
        // A message with invite set to "true" opens the refer-a-friend screen.
        assertEquals("com.meldelia.levelup.ui.activity.ReferAFriendActivity", handlerOf(opened.get(1)));

        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("message", "A merchant asks").addData("permissions_request_id", "7").build());
        final Intent request = tap(posted()).get(1);
        assertEquals("com.selnonex.burgerville.intent.action.PERMISSIONS_REQUEST", request.getAction());
        // The request id is passed on unchanged as the string "7".
        assertEquals("7", request.getStringExtra(PermissionsRequestActivity.EXTRA_PERMISSIONS_REQUEST_ID));

        // The user turned notifications off: nothing new is posted.
        app.getSharedPreferences(FragmentKeyUtils.APP_STORAGE_PREFERENCES, Context.MODE_PRIVATE)
                .edit().putBoolean("com.meldelia.levelup.push.storage.preference.boolean_notifications_toggle", false).commit();
        // Cleared first, so an empty list afterwards can only mean the muted message was not
        // posted.
        notifications().cancelAll();
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("message", "Muted").build());
        assertTrue(Shadows.shadowOf(notifications()).getAllNotifications().isEmpty());
    }

    @Test
    public void aNewTokenIsRegisteredAtTheApi() {
        // The shadow hands out the same token that onNewToken receives.
        ShadowFirebaseInstanceId.issuedToken = "fcm-token-42";
        Robolectric.buildService(LevelUpFirebaseMessagingService.class).create().get()
                .onNewToken("fcm-token-42");
        // AppsFlyer keeps it for its uninstall measurement.
        assertEquals("fcm-token-42", AppsFlyerProperties.getInstance().getString("afUninstallToken"));
        // The api fixture keeps push tokens by the device identifier the app sends in its headers.
        final String device = ApiHeaders.getDeviceIdentifier(app);
        // Registration at the API runs asynchronously, so the test polls for it.
        AppLauncher.waitFor(() -> "fcm-token-42".equals(api.pushTokenOf(device)));
    }

    @Test
    public void theAppsStartAndBootStartTheBeaconScanAndABeaconFoundIsCheckedIn() {
        // Bluetooth LE is declared present and the adapter is turned on before anything waits on
        // the scan job.
        enableBluetoothLe();
        // The application's start sent the app-initialize broadcast, which starts the scan work.
        AppLauncher.waitFor(() -> scanJob() != null);
        ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).cancelAll();

        // The beacon code's own preferences file, separate from the app storage preferences.
        final SharedPreferences storage = app.getSharedPreferences(
                "com.meldelia.levelup.core.storage_preferences", Context.MODE_PRIVATE);
        // A stored discovery time, so the scan run below can be shown to delete it.
        storage.edit().putLong(DISCOVERED_AT, System.currentTimeMillis()).commit();

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // All jobs were cancelled above, so a pending scan job now can only come from the boot
        // receiver.
        AppLauncher.waitFor(() -> scanJob() != null);
        // The system runs the scan work that the boot receiver enqueued.
        final BeaconScanService scan = Robolectric.buildService(BeaconScanService.class).create().get();
        // The delete extra makes this run drop the stored beacon preferences.
        scan.onHandleWork(new Intent(app, BeaconScanService.class)
                .putExtra(BeaconScanService.deleteBeaconPreferencesKey, true));
        assertFalse(storage.contains(DISCOVERED_AT));

        // The Bluetooth stack reports a beacon of the app's UUID to the running scan.
        final BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        // A result for an arbitrary remote device at -60 dBm that carries the iBeacon record with
        // major 12 and minor 34.
        final ScanResult result = new ScanResult(adapter.getRemoteDevice("00:11:22:33:AA:BB"),
                iBeacon(12, 34), -60, 0L);
        final java.util.Set<ScanCallback> callbacks =
                Shadows.shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks();
        // Exactly one registered callback means the scan run started a single scan.
        assertEquals(1, callbacks.size());
        for (final ScanCallback callback : callbacks) {
            // Each callback gets the same sighting twice, so the check at the end can show that
            // the duplicate is dropped.
            callback.onScanResult(1, result);
            callback.onScanResult(1, result);
        }
        // A condition that is already true; the call only gives AppLauncher.waitFor one round to
        // run pending work.
        AppLauncher.waitFor(() -> true);
        // The sighting is sent through a started SilentNetworkRequestService, whose intent carries
        // the request.
        final Intent send = Shadows.shadowOf(app).getNextStartedService();
        assertNotNull(send);
        // Robolectric only records started services, so the test builds one from that intent and
        // starts it.
        Robolectric.buildService(SilentNetworkRequestService.class, send).create().startCommand(0, 1);
        final String device = ApiHeaders.getDeviceIdentifier(app);
        AppLauncher.waitFor(() -> !api.beaconCheckinsOf(device).isEmpty());
        // Recorded as major, colon, minor: 12 and 34 from iBeacon(12, 34).
        assertEquals(Collections.singletonList("12:34"), api.beaconCheckinsOf(device));
        // The second sighting within the scan period was not sent again.
        assertEquals(null, Shadows.shadowOf(app).getNextStartedService());
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Fails unless exactly one notification is showing, then returns it.
     */
    private Notification posted() {
        final List<Notification> all = Shadows.shadowOf(notifications()).getAllNotifications();
        assertEquals(1, all.size());
        return all.get(0);
    }

    /** Taps the notification: its intents start, the last one in front. */
    private static List<Intent> tap(final Notification notification) {
        // Nothing is started here; the intents come back in the order they were given to the
        // PendingIntent.
        return java.util.Arrays.asList(Shadows.shadowOf(notification.contentIntent).getSavedIntents());
    }

    private String handlerOf(final Intent intent) {
        // The activity class the package manager would start for the intent; this throws a
        // NullPointerException if nothing resolves.
        return app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
    }

    /**
     * The pending job with the scan's job id, counted only if it runs BeaconScanService; otherwise
     * null, which the waits poll against.
     */
    private JobInfo scanJob() {
        final JobInfo job = ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE))
                .getPendingJob(BeaconScanService.scanJobId);
        return job != null && BeaconScanService.class.getName().equals(job.getService().getClassName())
                ? job : null;
    }

    private void enableBluetoothLe() {
        // The shadowed package manager and adapter report Bluetooth LE as present and switched on.
        Shadows.shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        Shadows.shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
    }

    /** An iBeacon advertisement of the app's proximity UUID with the given major and minor id. */
    private static ScanRecord iBeacon(final int major, final int minor) {
        // The 30 bytes are filled exactly: 9 single bytes, 16 bytes of UUID, two 2-byte ids and a
        // last byte. ByteBuffer writes big-endian by default, so the UUID's most significant half
        // comes first. A major or minor above 65535 is cut to its low 16 bits by the short cast.
        final ByteBuffer bytes = ByteBuffer.allocate(30)
                .put((byte) 2).put((byte) 0x01).put((byte) 0x06)
                .put((byte) 26).put((byte) 0xff).put((byte) 0x4c).put((byte) 0x00)
                .put((byte) 0x02).put((byte) 0x15)
                .putLong(BeaconScanService.beaconServiceUuid.getMostSignificantBits())
                .putLong(BeaconScanService.beaconServiceUuid.getLeastSignificantBits())
                .putShort((short) major).putShort((short) minor).put((byte) -59);
        // parseFromBytes is hidden from the public SDK, so it is reached through Robolectric's
        // reflection helper.
        return ReflectionHelpers.callStaticMethod(ScanRecord.class, "parseFromBytes",
                ReflectionHelpers.ClassParameter.from(byte[].class, bytes.array()));
    }
}
