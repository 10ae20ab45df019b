package com.selnonex.burgerville;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The content feed's Pay tab shows the pay code: without a payment method it asks for one; with a
 * card it shows the QR code of the user's payment token from the platform API.
 */
@RunWith(RobolectricTestRunner.class)
public class PayCodeTest extends ApiTest {

    /** Opens the pay tab of the home and returns the tab's view. */
    static View openPayTab(final FragmentActivity home) {
        final BottomNavigationView tabs = home.findViewById(R.id.levelup_content_feed_bottom_navigation);
        // Pay is selected only once, so a pay tab that is already shown is returned as it is and
        // is not opened anew.
        tabs.setSelectedItemId(R.id.levelup_content_feed_tab_pay);
        AppLauncher.waitFor(() -> true);
        for (final Fragment tab : home.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().getFragments()) {
            if (tab.isVisible()) {
                return tab.requireView();
            }
        }
        throw new AssertionError("No tab shown");
    }

    /** The text of the QR code the image shows. */
    static String decode(final Bitmap image) throws Exception {
        // One int per pixel, row after row; for example, a 300 by 300 image fills 90,000 ints,
        // with the stride equal to the width.
        final int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        // The image is the code alone, black on white: read it as such.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels))),
                java.util.Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    @Test
    public void withoutPaymentMethodAsksForOne() {
        RegistrationTest.signUp("nocard@example.com", "secret-123");
        final FragmentActivity home = (FragmentActivity) AppLauncher.open(RegistrationTest.waitForStarted());

        final View pay = openPayTab(home);
        final View title = pay.findViewById(R.id.qr_empty_state_title);
        AppLauncher.waitFor(() -> title.getVisibility() == View.VISIBLE);
        assertEquals("No payment method", ((TextView) title).getText().toString());
        assertEquals(View.GONE, pay.findViewById(R.id.qr_viewpager).getVisibility());
        // The API holds no payment token for a user without a card.
        assertEquals(null, api.paymentTokenOf("nocard@example.com"));
        // Its button opens the payment info screen.
        pay.findViewById(R.id.qr_empty_state_button).performClick();
        // The screen is checked by the action of the started intent, not by its class.
        assertEquals(home.getString(R.string.levelup_activity_payment_info), Shadows.shadowOf(
                RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }

    @Test
    public void withACardShowsTheCodeOfThePaymentToken() throws Exception {
        RegistrationTest.signUp("card@example.com", "secret-123");
        api.addCard("card@example.com", "4111111111111111");
        final FragmentActivity home = (FragmentActivity) AppLauncher.open(RegistrationTest.waitForStarted());

        final View pay = openPayTab(home);
        // The code view may not exist until the code is loaded, so the view is checked before its
        // drawable is read; otherwise the read throws a NullPointerException.
        AppLauncher.waitFor(() -> pay.findViewById(R.id.levelup_qr_code_view) != null
                && ((ImageView) pay.findViewById(R.id.levelup_qr_code_view)).getDrawable() != null);
        // This assumes a BitmapDrawable; any other drawable type fails the cast.
        final Bitmap image = ((BitmapDrawable) ((ImageView) pay.findViewById(
                R.id.levelup_qr_code_view)).getDrawable()).getBitmap();
        // The token is read after the code is shown, so it is the token the app fetched.
        final String token = api.paymentTokenOf("card@example.com");
        assertNotNull(token);
        // The token, then the scanner color 0, a tip in cents ("1") of 0 cents ("000").
        assertEquals(token + "01000", decode(image));
        // The code and the empty state are never shown together.
        assertEquals(View.GONE, pay.findViewById(R.id.qr_empty_state_title).getVisibility());
    }
}
