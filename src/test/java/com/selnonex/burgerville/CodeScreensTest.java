package com.selnonex.burgerville;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.meldelia.levelup.ui.screen.qrcode.views.QRCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The code screens: the pay code screen shows the code of the user's payment token, and a tip
 * chosen in its selector goes into the code.
 */
@RunWith(RobolectricTestRunner.class)
public class CodeScreensTest extends ApiTest {

    /** The text of the code the screen shows once it differs from {@code before}. */
    static String codeOf(final Activity screen, final String before) throws Exception {
        final String[] code = new String[1];
        AppLauncher.waitFor(() -> {
            final ImageView view = screen.findViewById(R.id.levelup_qr_code_view);
            if (view == null || !(view.getDrawable() instanceof BitmapDrawable)) {
                return false;
            }
            final Bitmap image = ((BitmapDrawable) view.getDrawable()).getBitmap();
            try {
                code[0] = PayCodeTest.decode(image);
            } catch (Exception e) {
                return false;
            }
            return !code[0].equals(before);
        });
        return code[0];
    }

    @Test
    public void aChosenTipGoesIntoTheCode() throws Exception {
        RegistrationTest.signUp("tips@example.com", "secret-123");
        api.addCard("tips@example.com", "4111111111111111");
        AppLauncher.open(RegistrationTest.waitForStarted());
        final Activity screen = AppLauncher.open(
                new Intent(RuntimeEnvironment.getApplication(), QRCodeActivity.class));
        final String token = api.paymentTokenOf("tips@example.com");
        // No tip at first: color 0, a tip in cents ("1") of 0 ("000").
        String code = codeOf(screen, null);
        assertEquals(token + "01000", code);

        // The tip options: no tip, $1, $2, $3, then the custom entry.
        final RadioGroup options = screen.findViewById(R.id.radio_group);
        options.getChildAt(2).performClick();
        code = codeOf(screen, code);
        assertEquals(token + "0105K", code); // 200 cents in base 36

        options.getChildAt(4).performClick();
        code = codeOf(screen, code);
        assertEquals(token + "010DW", code); // the custom entry starts at 500 cents
        final EditText custom = (EditText) options.getChildAt(5);
        custom.setText("750");
        assertEquals("$7.50", custom.getText().toString());
        assertEquals(token + "010KU", codeOf(screen, code));
    }
}
