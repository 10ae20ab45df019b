/*
 * Shows the user's payment code in a secure activity whose ViewPager holds one or two code pages,
 * and keeps those pages, the server-side payment preference and the tip selection in step.
 * onCreate binds the views and repositories and, on a first launch, adds a location permission
 * fragment. onResumeFragments requests the app constants and reads one config state.
 * setupViewPager installs the two-page adapter, picks the starting page and refreshes the hint.
 * Selecting a page shows a progress dialog and PUTs the new preference, while
 * subscribeToPaymentToken turns payment eligibility changes into user, permission, payment method
 * and payment token requests run through LevelUpWorkerFragment. Each page fragment loads the
 * payment token with a loader and encodes it with its tip and color unless the app is locked, and
 * it raises brightness and keeps the screen on while resumed.
 */
package com.selnonex.burgerville.activity

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.provider.Settings
import android.util.SparseArray
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.selnonex.burgerville.R
import com.selnonex.burgerville.fragment.WLAbstractQrCodeFragment
import com.selnonex.burgerville.fragment.WLCustomTipSelectorFragment
import com.meldelia.levelup.core.model.Error
import com.meldelia.levelup.core.model.PaymentPreference
import com.meldelia.levelup.core.model.PaymentToken
import com.meldelia.levelup.core.model.factory.json.PaymentPreferenceJsonFactory
import com.meldelia.levelup.core.model.qr.LevelUpCode
import com.meldelia.levelup.core.model.tip.PercentageTip
import com.meldelia.levelup.core.model.tip.Tip
import com.meldelia.levelup.core.model.tip.USCentTip
import com.meldelia.levelup.ui.activity.AbstractSecureLevelUpActivity
import com.meldelia.levelup.ui.activity.LevelUpCodeActivityB
import com.meldelia.levelup.ui.activity.NotPaymentEligibleActivity
import com.meldelia.levelup.ui.callback.AbstractParcelableLevelUpWorkerCallback
import com.meldelia.levelup.ui.callback.AbstractPaymentTokenRefreshCallback
import com.meldelia.levelup.ui.callback.AbstractRetryingRefreshCallback
import com.meldelia.levelup.ui.callback.AppConstantsRefreshCallback
import com.meldelia.levelup.ui.callback.PaymentMethodRefreshCallback
import com.meldelia.levelup.ui.callback.PermissionsRequestLaunchCallback
import com.meldelia.levelup.ui.callback.UserRefreshCallback
import com.meldelia.levelup.ui.fragment.AbstractIdleTimeoutFragment
import com.meldelia.levelup.ui.fragment.CrashlyticsUserInfoSetupFragment
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment
import com.meldelia.levelup.ui.fragment.SystemPermissionFragment
import com.meldelia.levelup.ui.fragment.dialog.ProgressDialogFragment
import com.meldelia.levelup.ui.fragment.tip.AbstractTipSelectorFragment

import vendor.app.code.support.ConfigConsumer
import vendor.app.code.support.PaymentMethodListener
import com.app.sdk.core.api.ApiHeaders
import com.client.core.net.api.ApiRequest
import com.meldelia.levelup.core.net.ApiResponseHandler
import com.meldelia.levelup.core.net.HttpMethod
import com.loyalty.app.core.net.ApiResponse
import lib.client.sdk.core.net.ResponseStatus
import com.app.main.crash.CrashReporting
import com.app.main.data.repository.ConfigRepository
import app.client.sdk.data.repository.LocationRepository
import com.app.main.data.repository.PaymentSourceRepository
import app.sdk.android.di.component.access.ComponentHolder
import com.app.main.viewmodel.code.CodeViewModel
import app.client.sdk.util.SchedulerProvider
import com.app.main.ui.code.UserInteractionAware
import vendor.sdk.shared.ui.fragment.AppLockListener
import app.client.sdk.ui.view.MissingViewException
import app.core.sdk.ui.loader.PaymentTokenLoader
import com.meldelia.levelup.ui.util.LoaderIdProvider
import app.client.sdk.ui.util.RequestCode
import client.util.common.base.helpers.FragmentKeyUtils

import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.concurrent.TimeUnit.MINUTES

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.FragmentActivity
import androidx.core.content.ContextCompat
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import io.reactivex.disposables.CompositeDisposable
import org.koin.java.KoinJavaComponent

/**
 * Activity state such as appLocked, paymentToken, currentPage and tokenRequested is read by the
 * adapters, the page listener and the nested request callbacks, and those callbacks reach this
 * instance by casting the FragmentActivity they are handed.
 */
class WLLevelUpCodeActivityB : AbstractSecureLevelUpActivity() {

  // region Class Variables

  private val toggleOverlayPreferenceKey =
      FragmentKeyUtils.preferenceKey(WLLevelUpCodeActivityB::class.java,
          ".toggle_code_overlay_shown")

  /**
   * Bundle key under which onSaveInstanceState stores paymentToken and onCreate reads it back on
   * recreation.
   */
  private val paymentTokenStateKey = FragmentKeyUtils.getStateKey(WLLevelUpCodeActivityB::class.java,
      "payment_token")

  private lateinit var backgroundImage: ImageView
  /**
   * The layered background shown in [backgroundImage].
   */
  private var backgroundDrawable: LayerDrawable? = null
  private lateinit var scanCodeTextView: TextView
  private lateinit var viewPager: ViewPager

  /**
   * Lock state that setCodeOverlayShown pushes to every page and that each newly built page
   * fragment is given; it starts locked, so no code is drawn before the first update.
   */
  private var appLocked = true

  private lateinit var configRepository: ConfigRepository
  private lateinit var tokenRepository: PaymentSourceRepository

  /**
   * Payment token restored from saved state; setupViewPager starts on the pay page when its
   * forceTwoTouchInStore is true.
   */
  var paymentToken: PaymentToken? = null

  /**
   * Page whose selection sends a preference with its first field true; updateScanCodeHint gives
   * this page the loyalty text and icon and hides the tip selector, and gives any other page the
   * pay text and shows the selector.
   */
  private val payPageIndex = 1

  /**
   * Guards subscribeToPaymentToken so that only the first eligibility emission after onResume
   * issues a payment_token request; onResume sets it back to false.
   */
  private var tokenRequested = false

  /**
   * The page number we're on.
   */
  private var currentPage: Int = -1

  /**
   * Gap between pages in dp; onCreate converts it to pixels and uses twice that as the pager's
   * side padding, e.g. 16 dp at density 2.0 gives a 32 px margin and 64 px of padding on each
   * side.
   */
  private val pageMarginDp = 16

  /**
   * Tag shared by onPageSelected, setupViewPager and PaymentPreferenceRefreshCallback.onSuccess to
   * add and later find the single progress dialog.
   */
  private val progressDialogTag = ProgressDialogFragment::class.java.name
  /**
   * A single listener instance lets setupViewPager remove it before adding it again, so it is
   * never registered twice.
   */
  private val pageChangeListener: ViewPager.OnPageChangeListener = PageChangeListener()

  /**
   * Holds the subscriptions from subscribeToPaymentToken and onResumeFragments; it is cleared in
   * onPause so it can take new ones and disposed in onDestroy.
   */
  private val disposables = CompositeDisposable()
  private val viewModel: CodeViewModel = KoinJavaComponent.get(CodeViewModel::class.java)
  private val schedulerProvider: SchedulerProvider = SchedulerProvider()

  // endregion Class Variables

  /**
   * A pager adapter that keeps one [WLLevelUpCodeFragmentImpl] for each of its two pages.
   */
  inner class TwoQRCodeAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager,
    BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    // Weak references keyed by page position; an entry whose fragment has been collected reads as
    // null and is rebuilt by getItem.
    private val fragments = SparseArray<WeakReference<Fragment>>()

    // Fixed at two pages, position 0 and position 1, which is payPageIndex.
    override fun getCount() = 2

    // Records whichever fragment the pager actually attaches, including one the FragmentManager
    // restored by tag, so later getItem calls return that same instance.
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
      val fragment = super.instantiateItem(container, position) as Fragment
      fragments.put(position, WeakReference(fragment))
      return fragment
    }

    // getItem is also called directly by setCodeOverlayShown, onUserInteraction and
    // WLCustomTipSelectorFragmentImpl.setTip, not only by the pager.
    override fun getItem(position: Int): Fragment {
      var mkt: Fragment? = null
      if (fragments.get(position)?.get() == null) {
        val impl = WLLevelUpCodeFragmentImpl()
        fragments.put(position, WeakReference(impl))
        impl.setAppLocked(appLocked)
      }
      // Each page's fragment is held weakly and reused while it is still alive, so setCodeOverlayShown() and
      // onUserInteraction() reach the same instances the pager shows. A new fragment is built only
      // once the old one has been collected, and it starts with the current lock state.
      mkt = fragments.get(position)?.get()!!
      return mkt
    }
  }

  /**
   * One-page adapter that keeps no references and builds a new fragment, seeded with the current
   * lock state, on every getItem call.
   */
  inner class SingleQrCodeAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager,
    BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount() = 1

    override fun getItem(position: Int): Fragment {
      val fragment = WLLevelUpCodeFragmentImpl()
      fragment.setAppLocked(appLocked)
      return fragment
    }

  }

  /**
   * Saves the payment preference that belongs to the selected page.
   */
  inner class PageChangeListener : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
      // Show a progress dialog while the preference is saved.
      if (supportFragmentManager.findFragmentByTag(progressDialogTag) == null) {
        // The dialog is added only when none with this tag exists, so quick swipes do not stack
        // dialogs; it is dismissed in PaymentPreferenceRefreshCallback.onSuccess or by
        // setupViewPager after an error.
        val fragment = ProgressDialogFragment.newInstance(false, null)

        // commitAllowingStateLoss lets the dialog be added even after the activity state has been
        // saved.
        supportFragmentManager.beginTransaction().
            add(fragment, progressDialogTag).commitAllowingStateLoss()
      }

      // Stored before the request so that updateScanCodeHint below already sees the new page.
      currentPage = position
      val isPayPage = position == payPageIndex

      // Tell the server about our new preferences.
      val responseHandler = ApiResponseHandler()
      // Only the first field is set: selecting page 1 sends true and page 0 sends false.
      val preference = PaymentPreference(isPayPage, null, null, null)
      // PUT to apps/payment_preference, with the preference serialized by
      // PaymentPreferenceJsonFactory as the body.
      ApiRequest(applicationContext, HttpMethod.PUT, "v15", "apps/payment_preference", null,
          PaymentPreferenceJsonFactory().toRequestSerializer(preference), responseHandler).let {
        // The request and a PaymentPreferenceRefreshCallback built on the same request are handed
        // to LevelUpWorkerFragment, and the reply is handled in that callback.
        LevelUpWorkerFragment.addAllowingStateLoss(supportFragmentManager, it,
            FullScreenTutorialDialogFragment.PaymentPreferenceRefreshCallback(it))
      }
      updateScanCodeHint()
    }

    override fun onPageScrollStateChanged(state: Int) {}
  }

  /**
   * Ignores both incoming flags and always forwards false, false to the superclass.
   */
  override fun onAccessTokenError(flag: Boolean, otherFlag: Boolean) {
    return super.onAccessTokenError(false, false)
  }

  /**
   * Stores the new lock state for pages built later, then pushes it to each page the current
   * adapter returns.
   */
  override fun setCodeOverlayShown(isLocked: Boolean) {
    appLocked = isLocked
    val pager = viewPager
    val adapter = pager.adapter as FragmentPagerAdapter?
    if (adapter != null) {
      val count = adapter.count
      // 0..count - 1 covers every page: 0..1 for the two-page adapter and 0..0 for the single-page
      // one.
      for (i  in 0..count - 1) {
        // With TwoQRCodeAdapter this returns the live, weakly held page, and setAppLocked
        // re-renders that page only when its lock state actually changes.
        val fragment = adapter.getItem(i) as WLLevelUpCodeFragmentImpl
        fragment.setAppLocked(isLocked)
      }
    }

  }
  /**
   * Looks up the tip selector by its class-name tag; it returns null when none has been added, and
   * every caller checks for that.
   */
  fun  getTipSelectorFragment(): AbstractTipSelectorFragment? {
    return supportFragmentManager.findFragmentByTag(
            WLCustomTipSelectorFragmentImpl::class.java.name) as AbstractTipSelectorFragment?
  }

  fun getViewPager(): ViewPager {
    return viewPager
  }


/**
 * Subscribes to payment eligibility updates and requests the data the code screen needs.
 */
fun subscribeToPaymentToken() {
  // distinctUntilChanged drops repeated eligibility values, so the requests below run once per
  // change; the handler runs on the main thread because it works with supportFragmentManager.
  disposables.add(tokenRepository.observePaymentEligibility()
          .distinctUntilChanged()
          .observeOn(schedulerProvider.mainThread())
          .subscribe { isPaymentEligibleUser ->

            if (isPaymentEligibleUser != null) {
              // A null value skips both branches but still reaches the payment_token step below.
              if (isPaymentEligibleUser) {
                // Only when getUserState() returns 3 is the user refreshed before the other requests are
                // sent.
                if (3 == getUserState()) {
                  val responseHandler = ApiResponseHandler()
                  // GET users, with the reply handled by UserRefreshCallback tagged with its own
                  // class name.
                  ApiRequest(applicationContext.applicationContext, HttpMethod.GET, "v15",
                          "users", null, null, responseHandler)
                          .let {
                            LevelUpWorkerFragment.addAllowingStateLoss(supportFragmentManager, it,
                                    UserRefreshCallback(
                                            it,
                                            UserRefreshCallback::class.java.name))
                          }
                }
                // GET permissions_requests, with the reply handled by
                // PermissionsRequestLaunchCallback.
                ApiRequest(applicationContext.applicationContext, HttpMethod.GET, "v15",
                        "permissions_requests", null, null, ApiResponseHandler())
                        .let { LevelUpWorkerFragment.addAllowingStateLoss(supportFragmentManager, it,
                                PermissionsRequestLaunchCallback()) }

                // GET payment_method, with the reply handled by PaymentMethodRefreshCallback and a
                // PaymentMethodListener built on this activity.
                ApiRequest(applicationContext, HttpMethod.GET, "v15",
                        "payment_method", null, null, ApiResponseHandler()).let {
                  LevelUpWorkerFragment.addAllowingStateLoss(supportFragmentManager, it,
                          PaymentMethodRefreshCallback(it, false,
                                  PaymentMethodListener(this@WLLevelUpCodeActivityB)))
                }
              } else {
                // An ineligible user is sent to NotPaymentEligibleActivity, and cancelling that
                // screen finishes this one through onActivityResult.
                showNotPaymentEligible(null)
              }
            }

            // Runs for every emission, whether eligible, ineligible or null, but only once until
            // onResume clears the flag.
            if (!tokenRequested) {
              tokenRequested = true
              val responseHandler = ApiResponseHandler()
              ApiRequest(
                      applicationContext,
                      HttpMethod.GET,
                      "v15",
                      "payment_token",
                      null,
                      null,
                      responseHandler
              ).let {
                // The eligibility value becomes the callback's isOptional: true suppresses the
                // error dialog on failure, while false or null (stored as false) leaves it on.
                LevelUpWorkerFragment.addAllowingStateLoss(supportFragmentManager,
                        it,
                        FullScreenTutorialDialogFragment.PaymentTokenRefreshCallback(
                                it,
                                FullScreenTutorialDialogFragment.PaymentTokenRefreshCallback::class.java.name,
                                isPaymentEligibleUser
                        )
                )
              }
            }

          })
}

  /**
   * Sends the user to a NotPaymentEligible page.
   */
  fun showNotPaymentEligible(error: Error?) {
    // Open NotPaymentEligibleActivity: send back result to this activity after finish.
    val intent = FragmentKeyUtils.createIntent(this,
            getString(R.string.levelup_activity_not_payment_eligible))
    // The error may be null, as it is when called from subscribeToPaymentToken;
    // PaymentTokenRefreshCallback passes the first error of a not-found response.
    intent.putExtra(NotPaymentEligibleActivity.errorExtraKey, error)
    // This request code lets onActivityResult finish this activity when that screen returns
    // RESULT_CANCELED.
    startActivityForResult(intent, RequestCode.NOT_PAYMENT_ELIGIBLE.code)
  }
  /**
   * Sets the hint text, top icon and padding for currentPage and fades the tip selector in or out;
   * a currentPage of -1, before setupViewPager runs, falls into the else branch.
   */
  fun updateScanCodeHint() {
    if (currentPage == payPageIndex ) {
      scanCodeTextView.text = getString(R.string.levelup_scan_to_earn_rewards)
      scanCodeTextView.setCompoundDrawablesWithIntrinsicBounds(
              /* left = */ 0,
              /* top = */ R.drawable.levelup_ic_scan_code_loyalty,
              /* right = */ 0,
              /* bottom = */ 0)
      scanCodeTextView.setPadding(0,scanCodeTextView.resources.getDimensionPixelSize(R.dimen.margin_5),0,0)
      val fragment = getTipSelectorFragment()
      if (fragment != null) {
        // Committed allowing state loss because this runs from onPageSelected and setupViewPager,
        // which can be reached from request callbacks.
        val transaction  = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
        transaction.hide(fragment)
        transaction.commitAllowingStateLoss()
      }
    } else {
      scanCodeTextView.text = getString(R.string.levelup_scan_to_earn_rewards_and_pay)
      scanCodeTextView.setPadding(0,scanCodeTextView.resources.getDimensionPixelSize(R.dimen.margin_5),0,0)
      scanCodeTextView.setCompoundDrawablesWithIntrinsicBounds(
              /* left = */ 0,
              /* top = */ R.drawable.levelup_ic_scan_code_pay,
              /* right = */ 0,
              /* bottom = */ 0)
      val fragment = getTipSelectorFragment()
      if (fragment != null) {
        val transaction  = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
        transaction.show(fragment)
        transaction.commitAllowingStateLoss()
      }
    }
  }

  /**
   * Shows the loyalty prompt and hides the tip selector whatever currentPage is, uses a smaller
   * top padding (margin_2) than updateScanCodeHint, and leaves currentPage unchanged.
   */
  fun showLoyaltyScanPrompt() {
    scanCodeTextView.text = scanCodeTextView.resources.getString(R.string.levelup_scan_to_earn_rewards)
    scanCodeTextView.setCompoundDrawablesWithIntrinsicBounds(
            /* left = */ 0,
            /* top = */ R.drawable.levelup_ic_scan_code_loyalty,
            /* right = */ 0,
            /* bottom = */ 0)
    scanCodeTextView.setPadding(0,scanCodeTextView.resources.getDimensionPixelSize(R.dimen.margin_2),0,0)
    val fragment = getTipSelectorFragment()
    if (fragment != null) {
      val transaction = supportFragmentManager.beginTransaction()
      transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
      transaction.hide(fragment)
      transaction.commitAllowingStateLoss()
    }
  }

  /**
   * Installs the two-page adapter if it is not already set, picks the start page from
   * paymentToken, dismisses any progress dialog and refreshes the hint;
   * PaymentPreferenceRefreshCallback also calls it after a failed update.
   */
  fun setupViewPager() {
    // The listener is detached while currentItem is set, so this programmatic page change does not
    // run onPageSelected or send another preference request.
    viewPager.removeOnPageChangeListener(pageChangeListener)
    // An existing TwoQRCodeAdapter is kept along with its page fragments; only another adapter
    // type, or no adapter, is replaced.
    if (viewPager.adapter !is TwoQRCodeAdapter) {
      viewPager.adapter = TwoQRCodeAdapter(supportFragmentManager)
    }

    // Defaults to page 0; a token with forceTwoTouchInStore true starts on payPageIndex (1), and a
    // null token stays on 0.
    currentPage = 0

    if (paymentToken?.forceTwoTouchInStore == true ) {
      currentPage = payPageIndex
    }


    viewPager.currentItem = currentPage
    viewPager.addOnPageChangeListener(pageChangeListener)

    // Closes a dialog that onPageSelected may have left open, e.g. after
    // PaymentPreferenceRefreshCallback reports an error.
    val fragment = supportFragmentManager.findFragmentByTag(progressDialogTag) as DialogFragment?
    fragment?.dismiss()

    updateScanCodeHint()

  }

  /**
   * A cancel from the logged-out landing screen or the not-eligible screen also closes this
   * screen; every other result goes to the superclass.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    if ((requestCode == RequestCode.LOGGED_OUT_LANDING.code || requestCode == RequestCode.NOT_PAYMENT_ELIGIBLE.code)
            && resultCode == Activity.RESULT_CANCELED) {
      finish()
    } else {
      super.onActivityResult(requestCode, resultCode, data)
    }
  }
  /**
   * The tip selector gets the first chance to consume Back; the activity handles it only when the
   * selector is absent or returns false.
   */
  override fun onBackPressed() {
    val fragment = getTipSelectorFragment()
    if (fragment != null && fragment.handleBackPressed()) {
      return
    }
    super.onBackPressed()
  }
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // FLAG_SECURE keeps the payment code out of screenshots and recent-apps thumbnails.
    window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
    title = getString(R.string.levelup_title_code)
    setContentView(R.layout.levelup_activity_code_b)
    // The shared layout's seek bar belongs to the SDK's screen, which its fragment casts its
    // activity to: the app's screen places no tip selector.
    supportFragmentManager.findFragmentByTag(LevelUpCodeActivityB.TipSelectorFragmentImpl::class.java.name)
        ?.let { supportFragmentManager.beginTransaction().remove(it).commitNow() }
    backgroundImage = findViewById<View>(R.id.levelup_code_screen_background_image) as ImageView
    // The result is discarded; the lookup only makes a missing code_screen_background fail at once
    // with MissingViewException.
    findViewById<View>(R.id.code_screen_background) ?: throw MissingViewException(
            this, R.id.code_screen_background)
    // A missing view raises MissingViewException naming the absent id.
    scanCodeTextView = findViewById<View>(R.id.scan_code_text) as TextView?
            ?: throw MissingViewException(this, R.id.scan_code_text)
    viewPager = findViewById<View>(R.id.view_pager) as ViewPager?
            ?: throw MissingViewException(this, R.id.view_pager)

    // Only set the layered background while the background image is visible.
    if (backgroundImage.visibility == View.VISIBLE) {
      // The two layers are drawn in array order, with the second drawn over the first.
      backgroundDrawable = LayerDrawable(arrayOf<Drawable?>(
            ContextCompat.getDrawable(this, R.drawable.levelup_activity_code_b_background),
            getDrawable(R.drawable.levelup_activity_code_b_background_2)))
      backgroundImage.setImageDrawable(backgroundDrawable)
    }

    // Separate the pages and let the neighbouring pages show at the sides.
    val pageMargin = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            pageMarginDp.toFloat(),
            resources.displayMetrics
    ).toInt()

    viewPager.clipToPadding = false
    viewPager.pageMargin = pageMargin
    // Each page is narrowed by twice the margin on both sides, and with clipToPadding false the
    // neighbouring pages draw inside that padding.
    viewPager.setPadding(pageMargin * 2, 0, pageMargin * 2, 0)

    // Both repositories are lateinit and must be assigned here before onResumeFragments or
    // subscribeToPaymentToken read them, or those throw UninitializedPropertyAccessException.
    configRepository = ConfigRepository(ComponentHolder.get().configDataSource(),
            schedulerProvider)

    tokenRepository = PaymentSourceRepository(ComponentHolder.get().paymentSourceApi(),
            schedulerProvider)

    // Only on a first launch: on recreation the FragmentManager restores the permission fragment,
    // so here the saved token is read back instead.
    if (savedInstanceState == null) {

      val fragment = SystemPermissionFragment()
      val arguments = Bundle()
      // Passes the location permissions together with the rationale text to show.
      fragment.putPermissionArguments(arguments,
              LocationRepository.REQUIRED_PERMISSIONS.toTypedArray(),
              getText(R.string.levelup_system_permission_rationale_geo_location))

      supportFragmentManager.beginTransaction()
              .add(fragment, SystemPermissionFragment::class.java.name)
              .commit()
    } else {
      paymentToken = savedInstanceState.getParcelable(paymentTokenStateKey)
    }

    // Shows the Up arrow only when an action bar exists.
    val actionBar = supportActionBar
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true)
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // dispose is final, and anything added afterwards is disposed at once, so it runs only when
    // the activity is destroyed.
    disposables.dispose()

  }

  override fun onPause() {
    super.onPause()
    // clear, unlike dispose, leaves the container usable, so onResumeFragments can subscribe again
    // after a pause.
    disposables.clear()

  }

  override fun onResume() {
    super.onResume()
    // Lets the next eligibility emission issue a fresh payment_token request.
    tokenRequested = false
    val tipSelector = getTipSelectorFragment()
    // Each resume resets the tip selector to no tip, as onUserLeaveHint also does.
    tipSelector?.selectNoTip()
  }

  override fun onResumeFragments() {
    super.onResumeFragments()
    // Adds the crash-reporting user info fragment, tagged by its class name, on each fragment
    // resume while crash reporting is enabled.
    if (CrashReporting.isEnabled()) {
      supportFragmentManager.beginTransaction()
              .add(CrashlyticsUserInfoSetupFragment(), CrashlyticsUserInfoSetupFragment::class.java.name)
              .commit()
    }

    val responseHandler = ApiResponseHandler()
    val apiKey = ApiHeaders.getApiKey(this)
    // The app id string is parsed with toInt, so a non-numeric id throws NumberFormatException
    // here.
    val appId = FragmentKeyUtils.getAppId(this).toInt()
    val queryParams = HashMap<String, String>()
    queryParams["api_key"] = apiKey
    // GET white_label_apps/<appId> with api_key as a query parameter, e.g. app id 42 gives
    // white_label_apps/42; AppConstantsRefreshCallback handles the reply.
    ApiRequest(applicationContext, HttpMethod.GET, "v15",
            FragmentKeyUtils.format("%s/%d", "white_label_apps", appId), queryParams, null, responseHandler).let {
      LevelUpWorkerFragment.add(supportFragmentManager, it, AppConstantsRefreshCallback(it, AppConstantsRefreshCallback::class.java.name))
    }

    // take(1) hands only the current config state to ConfigConsumer each time fragments resume,
    // then the subscription completes.
    disposables.add(configRepository.observeState()
            .take(1)
            .observeOn(schedulerProvider.mainThread())
            .subscribe(ConfigConsumer(this)))
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Stores null when no token is set, and onCreate then restores null.
    outState.putParcelable(paymentTokenStateKey, paymentToken)

  }

  /**
   * Forwards every touch to each page so that its keep-screen-on idle timer restarts; a page that
   * is not resumed ignores it.
   */
  public override fun onUserInteraction() {
    super.onUserInteraction()
    val pager = viewPager
    val adapter = pager.adapter as FragmentPagerAdapter?
    if (adapter != null) {
      val count = adapter.count
      for (i  in 0..count - 1) {
        // Cast through UserInteractionAware, which WLLevelUpCodeFragmentImpl, the only page type
        // either adapter creates, implements.
        val fragment = adapter.getItem(i) as UserInteractionAware
        fragment.notifyUserInteraction()
      }
    }
  }

  override fun onUserLeaveHint() {
    super.onUserLeaveHint()
    // Leaving the app, e.g. by pressing Home, resets the tip to none.
    getTipSelectorFragment()?.selectNoTip()

  }

  /**
   * Full-screen tutorial overlay, which also holds the two request callbacks that the activity
   * uses.
   */
  class FullScreenTutorialDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
      // Empty container used as the dialog's first content; the DialogFragment then places the
      // view from onCreateView into this dialog.
      val container = ConstraintLayout(requireActivity())
      container.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.MATCH_PARENT)

      // Make the tutorial overlay cover the whole screen.
      return object : Dialog(requireActivity()) {

        init {
          requestWindowFeature(Window.FEATURE_NO_TITLE)
          setContentView(container)

          val window = window
          if (null != window) {
            window.setBackgroundDrawable(
                    resources.getDrawable(R.drawable.levelup_code_screen_overlay_tutorial_background,
                            null))
            // MATCH_PARENT in both directions so the overlay fills the screen.
            window.setLayout(
              WindowManager.LayoutParams.MATCH_PARENT,
              WindowManager.LayoutParams.MATCH_PARENT)

            val view = window.decorView
            // Hides the status and navigation bars and lays content out behind them; IMMERSIVE
            // keeps them hidden until the user swipes them back.
            view.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
              or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
              or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
              or View.SYSTEM_UI_FLAG_IMMERSIVE
              or View.SYSTEM_UI_FLAG_FULLSCREEN)
          }
        }
      }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
      val overlay = inflater.inflate(R.layout.levelup_code_screen_overlay_tutorial, container, false)

      // The cancel button on the prompt dismisses the overlay.
      val skip = overlay.findViewById<ImageButton>(R.id.levelup_code_screen_overlay_tutorial_prompt_cancel)
      skip.setOnClickListener(object : View.OnClickListener {
        override fun onClick(view: View?) {
          this@FullScreenTutorialDialogFragment.dismiss()
        }
      })

      return overlay

    }

    override fun onDestroyView() {
      super.onDestroyView()
    }

    /**
     * Callback for the payment_token request: a not-found reply with errors sends the user to the
     * not-eligible screen, other errors go to the superclass, and the error dialog is allowed only
     * when isOptional is false.
     */
    class PaymentTokenRefreshCallback : AbstractPaymentTokenRefreshCallback {
      private var isOptional = false
      constructor(request: ApiRequest, refreshFragmentTag: String, isOptional: Boolean?) : super(request, refreshFragmentTag) {
        // A null eligibility value is stored as false, which leaves the error dialog enabled.
        this.isOptional = isOptional ?: false
      }


      override fun handleErrorResponse(activity: FragmentActivity, errorResponse: ApiResponse, flag: Boolean) {
        // Both conditions are needed, since errors[0] is read only when errors exist; a 404 with
        // no errors falls through to the default handling.
        if (ResponseStatus.ERROR_NOT_FOUND == errorResponse.status && errorResponse.hasErrors()) {
          // The cast requires the reply to reach this activity type; any other activity would
          // throw ClassCastException.
          val paymentTypeActivityB = activity as WLLevelUpCodeActivityB
          paymentTypeActivityB.showNotPaymentEligible(errorResponse.errors[0])
          return
        }

        super.handleErrorResponse(activity, errorResponse, flag)
      }

      override fun shouldShowErrorDialog(activity: FragmentActivity, errorResponse: ApiResponse, flag: Boolean): Boolean {
        return !isOptional
      }
      /**
       * Writes the superclass fields and then isOptional as 1 or 0; the Parcel constructor reads
       * that last int after super(source) has read the rest, so both orders must stay in step.
       */
      override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(request, flags)
        dest.writeString(refreshFragmentTag)
        dest.writeInt((if (this.retryable) 1 else 0))
        dest.writeInt((if (this.isOptional) 1 else 0))
      }
      constructor(source: Parcel) : super(source) {
        isOptional = source.readInt() == 1
      }
      companion object {

        @JvmField
        val CREATOR : Parcelable.Creator<PaymentTokenRefreshCallback>  = AbstractParcelableLevelUpWorkerCallback.creatorFor(PaymentTokenRefreshCallback::class.java)
      }

    }

        /**
         * Callback for the payment preference PUT; it never shows an error dialog.
         */
        class PaymentPreferenceRefreshCallback : AbstractRetryingRefreshCallback<Parcelable> {
          constructor(request: ApiRequest) : super(request, PaymentPreferenceRefreshCallback::class.java.name) {}

          constructor(source: Parcel) : super(source) {}

          /**
           * After the default error handling, setupViewPager resets the pager, its page and the
           * hint, and it dismisses the progress dialog.
           */
          override fun handleErrorResponse(activity: FragmentActivity, errorResponse: ApiResponse, flag: Boolean) {
            super.handleErrorResponse(activity, errorResponse, flag)

            (activity as WLLevelUpCodeActivityB).setupViewPager()
          }

          /**
           * On success only the progress dialog is closed, because parseResponse has already
           * stored the preference.
           */
          override fun onSuccess(activity: FragmentActivity, result: Parcelable, flag: Boolean) {
            val paymentPreference = result as PaymentPreference
            val codeActivity = activity as WLLevelUpCodeActivityB
            val fragment = codeActivity.supportFragmentManager.findFragmentByTag(codeActivity.progressDialogTag) as DialogFragment?
            fragment?.dismiss()
          }

          override fun parseResponse(context: Context, response: ApiResponse): Parcelable {
            // A missing body becomes a ResponseException, so the request counts as failed.
            val data = response.body ?: throw LevelUpWorkerFragment.ResponseException(response, null)
            val factory = PaymentPreferenceJsonFactory()
            val paymentPreference = factory.from(data) as PaymentPreference
            // The server's preference is stored locally before it is returned to onSuccess().
            ComponentHolder.get().paymentPreferenceStorage().insertOrReplace(paymentPreference)
            return paymentPreference
          }

          override fun shouldShowErrorDialog(activity: FragmentActivity, errorResponse: ApiResponse, flag: Boolean): Boolean {
            return false
          }

          companion object {

            @JvmField
            val CREATOR : Parcelable.Creator<PaymentPreferenceRefreshCallback>  = AbstractParcelableLevelUpWorkerCallback.creatorFor(
                    PaymentPreferenceRefreshCallback::class.java)
          }
        }

  }

  /**
   * Tip selector that re-encodes the first page's code whenever a new tip value is chosen.
   */
  class WLCustomTipSelectorFragmentImpl() : WLCustomTipSelectorFragment() {
    override fun setTip(customTipValue: Int) {
      super.setTip(customTipValue)
      val activity = requireActivity() as WLLevelUpCodeActivityB
      // Acts only with the two-page adapter; with a single page or no adapter, only super.setTip
      // runs.
      if (activity.viewPager.adapter is TwoQRCodeAdapter) {
        val adapter = activity.viewPager.adapter as TwoQRCodeAdapter
        // The tip always goes to the page at position 0.
        val fragment = adapter.getItem(0) as WLLevelUpCodeFragmentImpl
        // For example, 15 becomes PercentageTip(15) when percentTippingEnabled is set and
        // USCentTip(15) otherwise.
        var tip = if (percentTippingEnabled) PercentageTip(customTipValue) else USCentTip(customTipValue)
        // Skips the redraw when the page is detached or the tip equals the current one.
        if (fragment.activity != null && tip != fragment.tip) {
          fragment.tip = tip
          fragment.refreshCode()
        }
      }

    }

    override fun onViewDestroyed() {
    }

    override fun onDestroyView() {
      super.onDestroyView()

    }
  }

    /**
     * One code page that holds the payment token from its loader, the tip and the lock state, and
     * redraws through refreshCode whenever any of them changes.
     */
    class WLLevelUpCodeFragmentImpl : WLAbstractQrCodeFragment(), AppLockListener, UserInteractionAware {


      /**
       * Set in onCreate from saved state or to a zero tip, and replaced by
       * WLCustomTipSelectorFragmentImpl.setTip.
       */
      var tip: Tip<*>? = null
      /**
       * The [com.meldelia.levelup.core.model.PaymentToken] we should use for loading barcodes.
       */
      private var paymentToken: PaymentToken? = null
      /**
       * Loader id passed to initLoader in onResume, taken once per instance from LoaderIdProvider.
       */
      private val loaderId = LoaderIdProvider.nextId()
      /**
       * Maximum value of the system screen brightness setting.
       */
      private val maxBrightness = 255

      /**
       * Brightness target (0 - 1) that we'd like to set on the screen while this page is in view.
       */
      private val targetBrightness = 0.75f

      /**
       * [Bundle] key for storing the app's locked status.
       */
      private val appLockedStateKey =
          FragmentKeyUtils.getStateKey(WLLevelUpCodeFragmentImpl::class.java, "mIsAppLocked")

      private val tipStateKey = FragmentKeyUtils.getStateKey(WLLevelUpCodeFragmentImpl::class.java,
          "mTip")

      private var isAppLocked = true

      /**
       * Replaced in onCreate by the configured code color.
       */
      private var codeColor: Int = Color.WHITE


      /**
       * Builds the code string from the token data, the color and the tip; used both for the
       * visible code and for preloading other tip values.
       */
      fun encodeCode(paymentToken: PaymentToken, color: Int, tip: Tip<*>):
          String {
        return LevelUpCode.encodeLevelUpCode(paymentToken.data, color, tip)
      }

      /**
       * Reload the entire list of barcodes.
       */
      fun refreshCode() {
        if (view == null) {
          // The view is not yet initialized, abort.
          return
        }

        // Stays false unless every input is ready, so the code view is hidden while locked or
        // while the token or tip is missing.
        var isCodeShown = false

        val currentTip = tip
        val currentPaymentToken = paymentToken

        if (isAppLocked || currentPaymentToken == null || currentTip == null) {
          // Something changed that means we should bail on rendering the barcodes.
        } else {
          val encoded = encodeCode(currentPaymentToken, codeColor, currentTip)
          mCodeView.setCode(encoded, mCodeLoader)

          // Preloads the code for each tip value from getTipValues except the current one, so
          // those codes are loaded ahead of a tip change.
          for (amount in FragmentKeyUtils.getTipValues(requireContext(), currentTip)) {
            if (currentTip.value != amount) {
              mCodeLoader.preload(encodeCode(currentPaymentToken, codeColor,
                  currentTip.withValue(amount)))
            }
          }

          isCodeShown = true
        }

        // Shows or hides the code view according to whether a code was set above.
        setCodeVisible(isCodeShown)
      }
      /**
       * true, from onResume: adds the idle-timeout keep-screen-on child if absent and may raise
       * brightness; false, from onPause: removes that child and hands brightness back to the
       * system.
       */
      fun setScreenOnAndBrightness(shouldBeOn: Boolean) {

        val keepScreenOnFragment = childFragmentManager.
            findFragmentByTag(KeepScreenOnFragment::class.java.name)
            as KeepScreenOnFragment?

        if (shouldBeOn) {
          if (keepScreenOnFragment == null) {
            val keepScreenOnFragmentNew = KeepScreenOnFragment()

            // The screen is kept on until 10 minutes pass without interaction; notifyUserInteraction() resets that
            // timer.
            keepScreenOnFragmentNew.putTimeoutArguments(Bundle(),
                    MINUTES.toMillis(10))
            childFragmentManager.beginTransaction()
                    .add(keepScreenOnFragmentNew,
                            KeepScreenOnFragment::class.java.name)
                    .commitAllowingStateLoss()
          }

          var isScreenAutoBrightness = false
          var originalScreenBrightness: Float

          try {
            // Mode 1 is automatic brightness, and in that mode the target is applied whatever the
            // manual level is.
            isScreenAutoBrightness = 1 == Settings.System
                    .getInt(requireContext().contentResolver, "screen_brightness_mode")

            val originalIntegerBrightness = Settings.System.getInt(requireContext().contentResolver,
                    "screen_brightness")

            // Normalized to 0..1: 128/255 ≈ 0.50 is below 0.75, so the target applies, while
            // 230/255 ≈ 0.90 leaves the brightness alone.
            originalScreenBrightness = originalIntegerBrightness.toFloat() / maxBrightness

          } catch (e: Settings.SettingNotFoundException) {
            // If either read fails, the level counts as 0, so 0.75 is applied.
            originalScreenBrightness = 0f
          }

          // Brightness is only raised, never lowered: the target applies under auto brightness or
          // when the manual level is below 0.75.
          if (isScreenAutoBrightness || targetBrightness > originalScreenBrightness) {
            val layout = requireActivity().window.attributes
            layout.screenBrightness = targetBrightness
          }
        } else {
          if (keepScreenOnFragment != null) {
            childFragmentManager.beginTransaction().remove(keepScreenOnFragment).commitAllowingStateLoss()
          }
          val activity = requireActivity()
          val layout = activity.window.attributes
          // -1 is BRIGHTNESS_OVERRIDE_NONE, which returns the window to the user's brightness.
          layout.screenBrightness = -1f
        }
      }

      /**
       * Redraws only when the lock state actually changes, so repeated calls from
       * setCodeOverlayShown do no extra work.
       */
      override fun setAppLocked(isLocked: Boolean) {
        FragmentKeyUtils.verify()

        if (isAppLocked != isLocked) {
          isAppLocked = isLocked
          refreshCode()
        }
      }
      /**
       * Restarts the idle timer of the keep-screen-on child, if one exists.
       */
      override fun notifyUserInteraction() {
        if (!isResumed) {
          // We don't care about interaction unless we're on screen.
          return
        }

        val keepScreenOnFragment =  childFragmentManager.
                findFragmentByTag(KeepScreenOnFragment::class.java.name)
                as KeepScreenOnFragment?

        keepScreenOnFragment?.resetIdleTimer()
      }
      override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (null != savedInstanceState) {
          // A missing key defaults to locked.
          isAppLocked = savedInstanceState.getBoolean(appLockedStateKey, true)
          tip = savedInstanceState.getParcelable(tipStateKey)
        } else {
          // Default to a zero tip of the configured tip type.
          tip = if (resources.getBoolean(R.bool.levelup_is_percent_tipping_enabled)) {
            PercentageTip(0)
          } else {
            USCentTip(0)
          }
        }

        // The color is read on every create and is not part of the saved state.
        codeColor = (FragmentKeyUtils.getCodeColor(requireContext()))
      }
      override fun onCreateView(
              inflater: LayoutInflater,
              container: ViewGroup?,
              savedInstanceState: Bundle?
      ): View = inflater.inflate(R.layout.levelup_fragment_code, container, false)


      override fun onPause() {
        super.onPause()
        setScreenOnAndBrightness(false)

      }
      override fun onResume() {
        super.onResume()
        setScreenOnAndBrightness(true)
        // initLoader reuses an existing loader with this id, so a resume gets that loader's token
        // instead of starting a new load.
        LoaderManager.getInstance(this)
                .initLoader(
                        loaderId,
                        null,
                        loaderCallbacks)
      }

      override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The lock state and tip survive recreation; the token is not saved, because the loader
        // supplies it again.
        outState.putBoolean(appLockedStateKey, isAppLocked)
        outState.putParcelable(tipStateKey, tip)
      }

      override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The code starts hidden until refreshCode has everything it needs.
        setCodeVisible(false)
      }

      override fun onDestroyView() {
        super.onDestroyView()

      }

      inner class PaymentTokenLoaderCallbacks : LoaderManager.LoaderCallbacks<PaymentToken> {
          /**
           * Ignored while the activity is finishing; otherwise a new or different token replaces
           * the stored one and triggers a redraw, and an equal one is skipped.
           */
          override fun onLoadFinished(loader: Loader<PaymentToken>, paymentToken: PaymentToken?) {
            val activity = requireActivity()
            if (!activity.isFinishing) {

              if (this@WLLevelUpCodeFragmentImpl.paymentToken == null ||
                      this@WLLevelUpCodeFragmentImpl.paymentToken != paymentToken) {
                this@WLLevelUpCodeFragmentImpl.paymentToken = paymentToken
                this@WLLevelUpCodeFragmentImpl.refreshCode()
              }
            }
          }

          override fun onCreateLoader(id: Int, args: Bundle?): Loader<PaymentToken> {
            val applicationContext = requireContext().applicationContext

            // Built on the application context, so the loader holds no reference to the activity.
            return PaymentTokenLoader(applicationContext)
          }

          override fun onLoaderReset(loader: Loader<PaymentToken>) {
          }

      }


      /**
       * Initialized with the instance, so it exists before onResume passes it to initLoader.
       */
      private val loaderCallbacks = PaymentTokenLoaderCallbacks()

      /**
       * Child fragment that sets FLAG_KEEP_SCREEN_ON while resumed and clears it once the idle
       * timeout fires.
       */
      class KeepScreenOnFragment : AbstractIdleTimeoutFragment() {
        // Clears the flag on the activity window, so the screen may sleep again until the next
        // resume.
        override fun onIdleTimeout() {
          requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        override fun onResume() {
          super.onResume()
          // The keep-screen-on flag is set again on each resume, because onIdleTimeout() may have cleared it.
          requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }

        override fun onDestroyView() {
          super.onDestroyView()
        }

      }
    }

}
