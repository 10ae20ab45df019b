/*
 * Walks the missed points flow across four activities that the test opens one by one from recorded
 * intents. It hands each result back with receiveResult, because under Robolectric the activities
 * do not pass results to each other. The claim screen validates its description, then starts the
 * location picker for a result and afterwards the receipt scan for a result. The scan screen
 * uploads the photo a fake camera wrote to the capture URI, collects date, time, amounts and order
 * id, and submits. The api helpers then show the uploaded bytes and the submitted line, and
 * finishing the confirmation closes the scan and claim screens in turn.
 */
package com.selnonex.burgerville;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.meldelia.levelup.ui.activity.MissedPointsActivity;
import com.meldelia.levelup.ui.activity.ReceiptSubmissionActivity;
import com.meldelia.levelup.ui.activity.ScanReceiptActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.mobile.sdk.ui.model.LocationListItem;

/**
 * Missed points, from the start and logged in (the code names no action for the screen, so it is
 * started by class): without a description the field shows the code's error; with one, the
 * location picker, the receipt scan (camera photo uploaded to the platform, the form's fields)
 * and its submission reach the platform, and the confirmation ends the flow.
 */
@RunWith(RobolectricTestRunner.class)
public class MissedPointsTest extends ApiTest {

    /**
     * The same address is used for sign-up and for the api lookups of images and scans.
     */
    private static final String EMAIL = "missed@example.com";

    @Test
    public void aMissedPointsClaimWithItsReceiptReachesThePlatform() throws Exception {
        RegistrationTest.signUp(EMAIL, "secret-123");
        AppLauncher.open(RegistrationTest.waitForStarted());
        final Application app = RuntimeEnvironment.getApplication();
        final MissedPointsActivity missed =
                (MissedPointsActivity) AppLauncher.open(new Intent(app, MissedPointsActivity.class));

        final EditText description = missed.findViewById(R.id.levelup_faq_missed_points_text);
        // Next with an empty description sets the field's error and starts nothing, which the null
        // next started activity confirms.
        missed.findViewById(R.id.levelup_faq_missed_points_next_button).performClick();
        assertEquals("Please tell us what happened", String.valueOf(description.getError()));
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());

        description.setText("My lunch earned no points");
        missed.findViewById(R.id.levelup_faq_missed_points_next_button).performClick();
        // The picker's intent is kept so its result can be delivered back to the claim screen by
        // hand.
        final ShadowActivity.IntentForResult pick = Shadows.shadowOf(missed).getNextStartedActivityForResult();
        final Activity picker = AppLauncher.open(pick.intent);
        final ListView list = picker.findViewById(android.R.id.list);
        // The test waits for more than one item, then takes position 0's location name as the
        // place expected on the scan screen and in the submitted line.
        AppLauncher.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        final String place = ((LocationListItem) list.getItemAtPosition(0)).location.getName();
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // Picking a row finishes the picker. Its result code and intent are then passed to the
        // claim screen, which reacts by starting the scan for a result.
        assertTrue(picker.isFinishing());
        Shadows.shadowOf(missed).receiveResult(pick.intent, Shadows.shadowOf(picker).getResultCode(),
                Shadows.shadowOf(picker).getResultIntent());

        final ShadowActivity.IntentForResult claim = Shadows.shadowOf(missed).getNextStartedActivityForResult();
        final ScanReceiptActivity scan = (ScanReceiptActivity) AppLauncher.open(claim.intent);
        assertEquals(place, scan.getAddressText().getText().toString());
        // The integer set must be filled before going on, because its printed form is part of the
        // expected submitted line.
        AppLauncher.waitFor(() -> !scan.getIntegerSet().isEmpty());

        // The camera writes the photo where the screen asked; the photo is uploaded to the platform.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The device has a camera app that takes the capture intent.
        final ComponentName cameraApp = new ComponentName("com.example.camera", "com.example.camera.Capture");
        // The filter with the default category lets the package manager resolve
        // ACTION_IMAGE_CAPTURE to the added component, so the capture tap finds a camera app.
        final IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        Shadows.shadowOf(app.getPackageManager()).addActivityIfNotPresent(cameraApp);
        Shadows.shadowOf(app.getPackageManager()).addIntentFilterForActivity(cameraApp, capture);
        scan.findViewById(R.id.levelup_scan_receipt_capture_button).performClick();
        final ShadowActivity.IntentForResult camera = Shadows.shadowOf(scan).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        final ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // An 8 by 8 bitmap compressed to JPEG at quality 90 gives the bytes the camera is made to
        // have written.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // The bytes are registered at the EXTRA_OUTPUT URI from the capture intent, so reading
        // that URI after RESULT_OK returns them. The result intent is null because the photo is
        // delivered through the URI rather than the result.
        Shadows.shadowOf(app.getContentResolver()).registerInputStream(
                (Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), new ByteArrayInputStream(jpeg.toByteArray()));
        Shadows.shadowOf(scan).receiveResult(camera.intent, Activity.RESULT_OK, null);
        AppLauncher.waitFor(() -> scan.findViewById(R.id.levelup_scan_receipt_photo).isShown());
        // Exactly one image is stored, and its bytes match the JPEG byte for byte.
        assertEquals(1, api.receiptImagesOf(EMAIL).size());
        assertTrue(Arrays.equals(jpeg.toByteArray(), api.receiptImagesOf(EMAIL).get(0)));

        // The date and time come from the pickers; the submit button waits for every field.
        scan.findViewById(R.id.levelup_scan_receipt_date_time_text).performClick();
        // Two dialogs come in turn. Each positive button accepts the dialog's shown value, and
        // idling the main looper lets the next dialog or the field update appear.
        for (int dialog = 0; dialog < 2; dialog++) {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        ((EditText) scan.findViewById(R.id.levelup_scan_receipt_transaction_subtotal)).setText("1250");
        ((EditText) scan.findViewById(R.id.levelup_scan_receipt_transaction_total)).setText("1375");
        // The typed "1250" shows as "$12.50", so the field reads its digits as cents.
        assertEquals("$12.50", ((TextView) scan.findViewById(R.id.levelup_scan_receipt_transaction_subtotal)).getText().toString());
        // Submit stays disabled while the order id is empty and becomes enabled once it holds
        // "a12".
        assertFalse(scan.findViewById(R.id.levelup_scan_receipt_submit_button).isEnabled());
        ((EditText) scan.findViewById(R.id.levelup_scan_receipt_order_id_text)).setText("a12");
        assertTrue(scan.findViewById(R.id.levelup_scan_receipt_submit_button).isEnabled());
        scan.findViewById(R.id.levelup_scan_receipt_submit_button).performClick();

        AppLauncher.waitFor(() -> !api.receiptScansOf(EMAIL).isEmpty());
        // The expected line is: place, order id upper-cased (a12 becomes A12), subtotal 1250,
        // description, and the integer set's toString with spaces removed, so a set printed as [3,
        // 7] is expected as [3,7]. The total of 1375 is not part of it.
        assertEquals(Arrays.asList(place + ": A12, 1250, My lunch earned no points, " + scan.getIntegerSet()
                .toString().replace(" ", "")), api.receiptScansOf(EMAIL));
        final ShadowActivity.IntentForResult[] done = new ShadowActivity.IntentForResult[1];
        // The confirmation is started only after the submission answers, so the test polls and
        // keeps the intent in a one-element array that the lambda can assign.
        AppLauncher.waitFor(() -> (done[0] = Shadows.shadowOf(scan).getNextStartedActivityForResult()) != null);
        final Activity submitted = AppLauncher.open(done[0].intent);
        assertEquals(ReceiptSubmissionActivity.class, submitted.getClass());
        submitted.findViewById(R.id.levelup_receipt_submission_done_button).performClick();
        // The done button's result code goes back to the scan screen, which finishes. The scan's
        // own result code then goes to the claim screen, which finishes too.
        Shadows.shadowOf(scan).receiveResult(done[0].intent, Shadows.shadowOf(submitted).getResultCode(), null);
        assertTrue(scan.isFinishing());
        Shadows.shadowOf(missed).receiveResult(claim.intent, Shadows.shadowOf(scan).getResultCode(), null);
        assertTrue(missed.isFinishing());
    }
}
