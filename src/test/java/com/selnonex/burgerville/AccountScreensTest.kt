/*
 * Runs three flows for a freshly signed-up account. Each test signs up, takes the sign-up's intent
 * off the queue with started(), and then opens the screens later intents resolve to. The gift card
 * test binds a GiftCardOrderModel whose context reports the phone check as required, then follows
 * order, verification and order again. The deep link test opens one action with two URIs and
 * checks which screen each reaches. The logout test waits for the access token store to empty and
 * for the logged-out landing to start.
 */
package com.selnonex.burgerville

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.sdk.base.storage.inject.locator.ServiceLocator
import com.meldelia.levelup.ui.activity.GiftCardOrderActivity
import com.meldelia.levelup.ui.screen.logout.view.LogoutActivity
import com.meldelia.levelup.ui.screen.phoneverification.view.VerifyPhoneActivity
import com.selnonex.burgerville.activity.WLGiftCardOrderActivity
import levelup.android.sdk.domain.usecase.GiftCardOrderModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows

/**
 * The account screens from the start: the gift card order's phone check leads a signed-up user
 * through the phone verification (a wrong code shows the API's error, the texted one verifies the
 * number) and back to the order; a deep link opens its screen or web page; the log-out screen
 * ends the session.
 */
@RunWith(RobolectricTestRunner::class)
class AccountScreensTest : ApiTest() {

    /**
     * The getter reads the application on each access, so each test sees its own application.
     */
    private val app: Context get() = RuntimeEnvironment.getApplication()

    /**
     * This drains the sign-up's intent and also fetches the next intent a screen starts.
     */
    private fun started(): Intent = RegistrationTest.waitForStarted()

    private fun type(activity: FragmentActivity, id: Int, text: String) {
        activity.findViewById<EditText>(id).setText(text)
    }

    @Test
    fun aVerifiedPhoneLetsTheGiftCardOrderGoOn() {
        RegistrationTest.signUp("phone@example.com", "secret-123")
        started()
        // The app ships levelup_require_verified_phone_number off: the gift card order's phone
        // check reads it from resources that say it is on.
        val required = object : Resources(app.assets, app.resources.displayMetrics, app.resources.configuration) {
            // Only the one flag is forced true; every other boolean comes from the real resources.
            override fun getBoolean(id: Int): Boolean =
                id == R.bool.levelup_require_verified_phone_number || super.getBoolean(id)
        }
        val context = object : ContextWrapper(app) {
            override fun getResources(): Resources = required
            // Returning the wrapper itself means code that calls getApplicationContext on the
            // given context still sees the overridden resources.
            override fun getApplicationContext(): Context = this
        }
        // override = true lets this single replace the existing definition; it must be loaded
        // before the order screen asks for the model.
        loadKoinModules(module(override = true) { single { GiftCardOrderModel(context) } })

        val order = AppLauncher.open(Intent(app.getString(R.string.levelup_activity_gift_card_order))
            .setPackage(app.packageName))
        // With the phone unverified, the order screen finishes and starts the verification screen,
        // whose intent started() returns next.
        AppLauncher.waitFor { order.isFinishing }
        val verify = AppLauncher.open(started()) as FragmentActivity
        assertEquals(VerifyPhoneActivity::class.java, verify.javaClass)
        AppLauncher.waitFor { verify.findViewById<EditText>(R.id.phone_number) != null }
        assertEquals("Verify your phone", verify.title.toString())

        type(verify, R.id.phone_number, "503-555-0100")
        verify.findViewById<TextView>(R.id.verify_phone_number).performClick()
        AppLauncher.waitFor { verify.findViewById<EditText>(R.id.verification_code) != null }
        // The code is read from the API's record for the account, as texted to the phone.
        val code = api.phoneVerificationCodeOf("phone@example.com")

        // This picks a code that cannot match: "111111" if the real code is "000000", otherwise
        // "000000".
        type(verify, R.id.verification_code, if (code == "000000") "111111" else "000000")
        verify.findViewById<TextView>(R.id.verify_button).performClick()
        AppLauncher.waitFor {
            "Verification code is not valid" == verify.findViewById<TextView>(R.id.message_text).text.toString()
        }
        assertFalse(verify.isFinishing)

        type(verify, R.id.verification_code, code)
        verify.findViewById<TextView>(R.id.verify_button).performClick()
        AppLauncher.waitFor { verify.isFinishing }

        // The order goes on past the phone check: without a card it asks for a payment method.
        val orderAgain = AppLauncher.open(started()) as FragmentActivity
        assertEquals(WLGiftCardOrderActivity::class.java, orderAgain.javaClass)
        // The not-eligible dialog appears only after the phone check has passed.
        AppLauncher.waitFor {
            orderAgain.supportFragmentManager.findFragmentByTag(
                GiftCardOrderActivity.GiftCardOrderFragmentImpl.NOT_ELIGIBLE_DIALOG_TAG) != null
        }
        assertFalse(orderAgain.isFinishing)
    }

    @Test
    fun aDeepLinkOpensItsScreenAndAWebLinkTheWebScreen() {
        RegistrationTest.signUp("links@example.com", "secret-123")
        started()
        val deepLink = app.getString(R.string.levelup_activity_deep_link)

        // The rewards link starts the rewards screen and finishes the deep link screen.
        val rewards = AppLauncher.open(Intent(deepLink, Uri.parse("burgerville://rewards")))
        assertEquals(app.getString(R.string.levelup_activity_rewards), started().action)
        assertTrue(rewards.isFinishing)

        api.putPage("menu", "<html><body><h1>Our menu</h1></body></html>")
        val page = api.baseUrl() + "pages/menu"
        // A URI under the API's base URL opens the web screen, which loads it unchanged.
        val web = AppLauncher.open(Intent(deepLink, Uri.parse(page)))
        AppLauncher.waitFor { web.findViewById<WebView>(R.id.web_view) != null }
        assertEquals(page, Shadows.shadowOf(web.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }

    @Test
    fun theLogOutScreenEndsTheSession() {
        RegistrationTest.signUp("leaving@example.com", "secret-123")
        started()
        // Sign-up leaves a token in the store.
        assertTrue(ServiceLocator.getInstance().accessTokenStore.get() != null)

        Robolectric.buildActivity(LogoutActivity::class.java).setup()
        // The token is cleared asynchronously after setup, hence the wait.
        AppLauncher.waitFor { ServiceLocator.getInstance().accessTokenStore.get() == null }
        assertNull(ServiceLocator.getInstance().accessTokenStore.get())
        assertEquals(app.getString(R.string.levelup_activity_logged_out_landing), started().action)
    }
}
