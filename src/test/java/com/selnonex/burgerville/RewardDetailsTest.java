/*
 * Uses the inherited api helper to set up accounts, rewards, cards and orders, then opens each
 * reward or gift card screen directly with an intent built from an action string, the way the list
 * or store would open it. Screens the app starts are collected with started, which polls
 * Robolectric's shadow application, and dialogs are reached through ShadowDialog. The first
 * scenario carries state across accounts. The transfer link read from the giver's confirmation is
 * later encoded by qrFrame and fed to the friend's camera preview, so the transfer must happen
 * before the app data is cleared and the friend signs up. The second scenario walks the gift card
 * flow screen by screen within one activity.
 */
package com.selnonex.burgerville;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.meldelia.levelup.core.model.GiftCard;
import com.meldelia.levelup.core.model.MonetaryValue;
import com.meldelia.levelup.core.model.PurchasableReward;
import com.meldelia.levelup.core.model.Reward;
import com.meldelia.levelup.core.model.RewardInfo;
import com.meldelia.levelup.core.model.factory.json.JsonModelFactory;
import com.meldelia.levelup.core.model.factory.json.RewardJsonFactory;
import com.meldelia.levelup.ui.activity.AbstractRewardDetailsActivity;
import com.meldelia.levelup.ui.activity.ClaimSuccessActivity;
import com.meldelia.levelup.ui.activity.ConfirmRewardActivity;
import com.meldelia.levelup.ui.activity.PurchaseRewardActivity;
import com.meldelia.levelup.ui.activity.TransferRewardActivity;
import com.meldelia.levelup.ui.fragment.rewards.TransferRewardDetailsFragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.meldelia.levelup.ui.activity.ScanActivity;
import com.meldelia.levelup.ui.activity.SendGiftCardActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import androidx.fragment.app.FragmentActivity;

import client.util.common.base.helpers.FragmentKeyUtils;

/**
 * A reward earned by completed orders: its details screen (opened by the transfer action, as the
 * rewards list does) pauses and resumes it on the platform API and transfers it; the transfer's
 * link, scanned and claimed by another account, gives that account the reward. A reward from the store is
 * bought with the card on file; without one the screen asks for a payment method. A gift card is
 * sent from its value to the recipient's form (an empty email shows the field's error) to the
 * review, whose send button orders it and opens the confirmation.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardDetailsTest extends ApiTest {

    /**
     * The Robolectric application is used to build intents, read strings and inspect the
     * activities the app starts.
     */
    private static final Application APP = RuntimeEnvironment.getApplication();

    /**
     * Five completed pickup orders yield exactly one reward on the account. Its JSON is wrapped in
     * brackets so the factory's list parser can read it, and the single element is returned.
     */
    private Reward earnedReward(final String email) {
        for (int i = 0; i < 5; i++) {
            assertTrue(api.completeOrder(api.placeOrder(email, "PICKUP", "Main Street", "", 0)));
        }
        assertEquals(1, api.rewardsOf(email).size());
        return new RewardJsonFactory().fromList("[" + api.rewardsOf(email).get(0) + "]").get(0);
    }

    /** A camera preview frame (YUV, luminance first) showing the text as a QR code. */
    private static byte[] qrFrame(final String text, final Camera.Size size) {
        try {
            final BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height);
            // The buffer holds a full-size luminance plane followed by a chroma plane half that
            // size, as in 4:2:0 YUV. For example, a 640×480 preview needs 307200 + 153600 = 460800
            // bytes.
            final byte[] frame = new byte[size.width * size.height * 3 / 2];
            // 128 is the neutral chroma value, which leaves a grey-scale image; the luminance
            // plane is overwritten next.
            Arrays.fill(frame, (byte) 128);
            for (int y = 0; y < size.height; y++) {
                for (int x = 0; x < size.width; x++) {
                    // QRCodeWriter scales the code to the requested size, so each pixel maps
                    // straight to a luminance byte. Dark modules become 0 and light ones 255
                    // ((byte) 255 keeps the bits 0xFF), giving the decoder full contrast.
                    frame[y * size.width + x] = code.get(x, y) ? 0 : (byte) 255;
                }
            }
            return frame;
        } catch (WriterException e) {
            // A failed encoding fails the scenario at once instead of being declared as a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    /**
     * The lambda can only assign into captured effectively-final locals, so a one-element array
     * holds the intent. Each poll consumes an intent, so the first non-null one is kept, and
     * successive calls return screens in the order they were started.
     */
    private static Intent started() {
        final Intent[] next = new Intent[1];
        AppLauncher.waitFor(() -> (next[0] = Shadows.shadowOf(APP).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void anEarnedRewardIsPausedResumedAndTransferredToAnotherAccount() {
        RegistrationTest.signUp("giver@example.com", "secret-123");
        AppLauncher.open(RegistrationTest.waitForStarted());
        final Reward reward = earnedReward("giver@example.com");

        // The transfer action opens the details screen, with the reward as a parcelable extra and
        // merchant id 1.
        final Intent intent = FragmentKeyUtils.createIntent(APP,
                APP.getString(R.string.levelup_activity_transfer_reward));
        intent.putExtra(TransferRewardActivity.EXTRA_PARCELABLE_REWARD, reward);
        intent.putExtra(AbstractRewardDetailsActivity.merchantIdKey, 1L);
        final Activity details = AppLauncher.open(intent);
        final String shown = AppLauncher.describe(details).toString();
        assertTrue(shown, shown.contains("$5.00 off"));
        assertTrue(shown, shown.contains("Earned for 5 visits at Rewards.\nTaken off"));

        // The switch shows the reward active; turning it off pauses it, on again resumes it.
        final CompoundButton active = details.findViewById(R.id.levelup_transfer_reward_details_pause_switch);
        // A checked switch means the reward is active.
        assertTrue(active.isChecked());
        final TransferRewardDetailsFragment shownReward = (TransferRewardDetailsFragment) ((FragmentActivity) details)
                .getSupportFragmentManager().findFragmentById(R.id.levelup_reward_details_fragment_container);
        // A click toggles the switch. The wait needs both the API record and the fragment's own
        // reward to agree, so the screen's state is checked as well as the server's.
        active.performClick();
        AppLauncher.waitFor(() -> api.rewardsOf("giver@example.com").get(0).contains("\"paused\":true")
                && shownReward.getReward().isPaused());
        active.performClick();
        AppLauncher.waitFor(() -> api.rewardsOf("giver@example.com").get(0).contains("\"paused\":false")
                && !shownReward.getReward().isPaused());

        // Transferring asks first; confirmed, the reward leaves the account and the confirmation
        // offers its link.
        details.findViewById(R.id.levelup_transfer_reward_details_button).performClick();
        // The transfer confirmation is kept in a variable so that the purchase dialog can later be
        // told apart from it.
        final AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming starts the confirmation screen, finishes the details screen and removes the
        // reward from the giver's account.
        final Intent confirmation = started();
        assertTrue(details.isFinishing());
        assertTrue(api.rewardsOf("giver@example.com").isEmpty());
        final Activity confirm = AppLauncher.open(confirmation);
        assertEquals(ConfirmRewardActivity.class, confirm.getClass());
        final String confirmed = AppLauncher.describe(confirm).toString();
        assertTrue(confirmed, confirmed.contains("Your reward is ready to give")
                && confirmed.contains("Share the link"));
        // The transfer URL travels in the RewardInfo extra. Only its last path segment is encoded
        // into the QR code below.
        final String link = confirmation.<RewardInfo>getParcelableExtra(
                ConfirmRewardActivity.EXTRA_PARCELABLE_REWARD_INFO).getTransferUrl();

        // Buying from the store (as its purchase action does): without a card the screen asks for
        // a payment method; with one, the purchase is charged and the reward is the user's.
        final PurchasableReward fries = JsonModelFactory.GSON.fromJson(
                api.purchasableRewards().get(0), PurchasableReward.class);
        final Intent buy = FragmentKeyUtils.createIntent(APP,
                APP.getString(R.string.levelup_activity_purchase_reward));
        buy.putExtra(PurchaseRewardActivity.EXTRA_PURCHASABLE_REWARD, fries);
        buy.putExtra(AbstractRewardDetailsActivity.merchantIdKey, 1L);
        final FragmentActivity noCard = (FragmentActivity) AppLauncher.open(buy);
        // With no card on file, a fragment tagged "javaClass" appears. The screen is then finished
        // so the same intent can be reopened after a card is added.
        AppLauncher.waitFor(() -> noCard.getSupportFragmentManager().findFragmentByTag("javaClass") != null);
        noCard.finish();
        api.addCard("giver@example.com", "4111111111111111");
        final Activity store = AppLauncher.open(buy);
        final String offered = AppLauncher.describe(store).toString();
        // The $3.00 shown matches the 300 recorded for the purchase below.
        assertTrue(offered, offered.contains("Free fries") && offered.contains("$3.00"));
        store.findViewById(R.id.levelup_purchase_reward_details_button).performClick();
        // Comparing against the earlier transfer dialog holds the wait until the purchase
        // confirmation itself is showing.
        AppLauncher.waitFor(() -> ShadowDialog.getLatestDialog() != ask && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        final Activity bought = AppLauncher.open(started());
        assertTrue(AppLauncher.describe(bought).toString().contains("The reward is yours"));
        assertEquals("[Free fries 300]", api.rewardPurchasesOf("giver@example.com").toString());
        // Index 0 now holds the bought reward, because the earned one was transferred away.
        assertTrue(api.rewardsOf("giver@example.com").get(0).contains("Free fries"));

        // Another account scans the link's code (a QR code in the camera's preview) and claims it.
        RegistrationTest.clearAppData(api);
        // The friend signs up after the app data is cleared, so the scan and the claim run under
        // the friend's account.
        RegistrationTest.signUp("friend@example.com", "secret-123");
        AppLauncher.open(RegistrationTest.waitForStarted());
        final ScanActivity scanner = Robolectric.buildActivity(ScanActivity.class).setup().get();
        final ScanActivity.ScanFragment scan = (ScanActivity.ScanFragment) scanner
                .getSupportFragmentManager().findFragmentByTag(ScanActivity.ScanFragment.class.getName());
        // The scan fragment opens its camera asynchronously, and the preview size read next comes
        // from that camera.
        AppLauncher.waitFor(() -> scan.camera != null);
        // The frame is sized to the camera's preview size, so the decoder reads it with the
        // dimensions it expects.
        final byte[] frame = qrFrame(link.substring(link.lastIndexOf('/') + 1),
                scan.camera.getParameters().getPreviewSize());
        // The first frame starts the decoder, which reads the next one.
        Shadows.shadowOf(scan.camera).invokePreviewCallback(frame);
        // A wait on a condition that is already true puts a pause between the two frames.
        AppLauncher.waitFor(() -> true);
        Shadows.shadowOf(scan.camera).invokePreviewCallback(frame);
        // Decoding the code starts the claim screen and finishes the scanner. Opening the claim
        // then starts the success screen.
        final Intent claim = started();
        assertTrue(scanner.isFinishing());
        AppLauncher.open(claim);
        assertEquals(ClaimSuccessActivity.class, AppLauncher.open(started()).getClass());
        assertEquals(1, api.rewardsOf("friend@example.com").size());
        // The friend's only reward carries the transferred reward's id.
        assertTrue(api.rewardsOf("friend@example.com").get(0).contains(reward.getId()));
    }

    @Test
    public void aGiftCardGoesFromItsValueToTheRecipientToTheReviewAndIsSent() {
        RegistrationTest.signUp("sender@example.com", "secret-123");
        AppLauncher.open(RegistrationTest.waitForStarted());
        // The card must be on file before the gift card screen opens.
        api.addCard("sender@example.com", "4111111111111111");
        final Intent send = FragmentKeyUtils.createIntent(APP,
                APP.getString(R.string.levelup_activity_send_gift_card));
        send.putExtra(SendGiftCardActivity.EXTRA_GIFT_CARD, new GiftCard(new MonetaryValue(), true));
        send.putExtra(AbstractRewardDetailsActivity.merchantIdKey, 1L);
        final Activity giftCard = AppLauncher.open(send);
        final String values = AppLauncher.describe(giftCard).toString();
        // The preset values appear as labels in the screen's description.
        assertTrue(values, values.contains("$10") && values.contains("$25") && values.contains("$50"));
        // "$5." put whole into the other amount (as autofill does; a paste passes the field's
        // digits filter first) keeps its digits only.
        final EditText custom = giftCard.findViewById(R.id.levelup_send_gift_card_details_custom_value);
        custom.setText("$5.");
        // Only the digit survives, so "$5." becomes "5".
        assertEquals("5", custom.getText().toString());
        // Choosing the view with id 2500 is what makes the form show $25.00 and the order record
        // 2500.
        giftCard.findViewById(2500).performClick();
        giftCard.findViewById(R.id.levelup_send_gift_card_details_next_button).performClick();
        // Next raises an alert dialog that must be confirmed before the recipient form replaces
        // the value view in the same activity.
        AppLauncher.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The email field appearing marks the form as shown.
        AppLauncher.waitFor(() -> giftCard.findViewById(R.id.levelup_send_gift_card_form_email) != null);
        assertTrue(AppLauncher.describe(giftCard).toString().contains("$25.00"));

        // The email is required: the form stays, with the field's error.
        final EditText email = giftCard.findViewById(R.id.levelup_send_gift_card_form_email);
        // This submits with the email still empty.
        giftCard.findViewById(R.id.levelup_send_gift_card_form_button).performClick();
        AppLauncher.waitFor(() -> true);
        // The required-field error is set on the email field itself.
        assertEquals(APP.getString(R.string.levelup_error_field_required), String.valueOf(email.getError()));
        assertTrue(giftCard.findViewById(R.id.levelup_send_gift_card_form_email).isShown());

        email.setText("friend@example.com");
        ((EditText) giftCard.findViewById(R.id.levelup_send_gift_card_form_name)).setText("Grace");
        ((EditText) giftCard.findViewById(R.id.levelup_send_gift_card_form_message)).setText("Enjoy!");
        giftCard.findViewById(R.id.levelup_send_gift_card_form_button).performClick();
        // The review replaces the form within the same activity, so its confirm view appearing
        // marks the step.
        AppLauncher.waitFor(() -> giftCard.findViewById(R.id.levelup_send_gift_card_review_confirm) != null);
        final String review = AppLauncher.describe(giftCard).toString();
        assertTrue(review, review.contains("To Grace (friend@example.com)")
                && review.contains("Send this gift card to Grace?") && review.contains("Enjoy!"));

        // Send orders the gift card for the amount and the recipient; the confirmation follows.
        giftCard.findViewById(R.id.levelup_send_gift_card_review_confirm_button).performClick();
        // Confirming starts the confirmation screen and finishes the gift card screen.
        final Activity sent = AppLauncher.open(started());
        assertTrue(giftCard.isFinishing());
        assertTrue(AppLauncher.describe(sent).toString(),
                AppLauncher.describe(sent).toString().contains("Your gift card is on its way"));
        // The recorded order holds amount 2500, the recipient's email and name, and the message.
        assertEquals("[2500 to friend@example.com (Grace): Enjoy! @1]",
                api.giftCardOrdersOf("sender@example.com").toString());
    }
}
