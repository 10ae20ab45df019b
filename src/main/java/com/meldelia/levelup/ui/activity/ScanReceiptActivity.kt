/*
 * Lets the user photograph a receipt and enter address, order id, date-time, subtotal and total,
 * then sends it on to a submission screen. The camera writes into a MediaStore URI kept in
 * photoUri. On a good capture result, a GET request for the receipt endpoint is handed to
 * LevelUpWorkerFragment with UrlUploadRequestCallback, and uploadPhoto reads the image into
 * photoBytes and starts a ContentUploadTask that reports to uploadCallback. The companion helpers
 * read and write the activity's fields, and updateSubmitButton enables submit only when every
 * field and the photo bytes are present. A successful submission result finishes this activity
 * with RESULT_OK.
 */
package com.meldelia.levelup.ui.activity

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.provider.MediaStore
import android.text.InputFilter
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.meldelia.levelup.core.model.Location
import com.meldelia.levelup.ui.callback.AbstractRetryingRefreshCallback
import com.meldelia.levelup.ui.callback.AbstractUrlsUploadCallback
import com.meldelia.levelup.ui.databinding.LevelupActivityScanReceiptBinding
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment
import com.meldelia.levelup.ui.fragment.dialog.ProgressDialogFragment

import client.util.common.base.helpers.FragmentKeyUtils
import lib.client.sdk.core.net.AbstractRequest
import base.app.core.api.request.ApiClient
import com.client.core.net.api.ApiRequest
import com.loyalty.app.core.net.ApiResponse
import com.meldelia.levelup.core.net.ApiResponseHandler
import app.levelup.sdk.core.api.ContentUploadTask
import app.levelup.sdk.core.api.ContentUploadTaskLauncher
import com.meldelia.levelup.core.net.HttpMethod
import com.meldelia.levelup.core.net.RequestUtils
import com.meldelia.levelup.core.net.datasource.ApiDataSource as AppConstantsApiDataSource
import com.meldelia.levelup.data.repository.AppConstantsRepository
import com.meldelia.levelup.domain.usecase.UseCaseFunction as AppConstantsLoader
import com.meldelia.levelup.domain.usecase.GetAppConstantsParams as AppConstantsParams
import com.meldelia.levelup.domain.usecase.GetAppConstantsUseCase as AppConstantsUseCase
import app.levelup.sdk.navigation.extras.Destinations
import app.android.core.util.intent.IntentExtras
import app.levelup.sdk.navigation.extras.LocationExtras
import app.levelup.sdk.scheduler.LevelUpSchedulerFactory
import com.app.sdk.scheduler.SchedulerProvider
import app.levelup.sdk.ui.R
import app.levelup.sdk.ui.activity.AddressClickListener
import app.levelup.sdk.ui.activity.AmountTextWatcher
import app.levelup.sdk.ui.activity.AmountTouchListener
import app.levelup.sdk.ui.activity.AppConstantsSubscriber
import app.client.sdk.ui.activity.BaseActivity as BaseLevelUpActivity
import app.levelup.sdk.ui.activity.CaptureClickListener
import app.levelup.sdk.ui.activity.DateTimeClickListener
import app.levelup.sdk.ui.activity.DateTimeFocusListener
import app.levelup.sdk.ui.activity.ShowPhotoRunnable
import app.levelup.sdk.ui.activity.SubmitButtonTextWatcher
import app.levelup.sdk.ui.activity.SubmitClickListener
import app.levelup.sdk.ui.base.navigation.intent.launcher.ActivityLauncher
import app.levelup.sdk.ui.capture.CaptureRequestListener
import com.meldelia.levelup.ui.util.LoaderIdProvider

import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.LinkedHashSet
import java.util.Locale

import rx.Observable

/**
 * Activity for receipt scanning.
 */
class ScanReceiptActivity : BaseLevelUpActivity(), CaptureRequestListener {

    /**
     * Built in onCreate from an ApiResponseHandler, ApiClient, data source and repository chain,
     * so it must not be read before onCreate has run.
     */
    lateinit var appConstantsUseCase: AppConstantsUseCase
    /**
     * Inflated in onCreate; every view getter below reads through it, so none of them may be used
     * earlier.
     */
    lateinit var binding: LevelupActivityScanReceiptBinding
    /**
     * Set by uploadPhoto only once a non-blank url and etag arrive, and saved and restored across
     * instance state under imageUrlKey.
     */
    var imageUrl: String? = null
    /**
     * Full image contents read from photoUri in uploadPhoto; updateSubmitButton keeps submit
     * disabled while this is null.
     */
    var photoBytes: ByteArray? = null
    /**
     * Content URI that the camera app writes the full-size image into; it is saved in
     * onSaveInstanceState so onActivityResult can still find it if the activity is recreated while
     * the camera is open.
     */
    var photoUri: Uri? = null
    /**
     * Holds the app constants subscription from onCreate; onPause clears it, which unsubscribes it
     * so no result reaches a paused activity.
     */
    val subscriptions = rx.subscriptions.CompositeSubscription()
    val schedulers: SchedulerProvider = LevelUpSchedulerFactory.getSchedulers()
    /**
     * Shared by both picker listeners: the date listener fills year, month and day, then the time
     * listener adds hour and minute to the same instance before formatting.
     */
    val calendar: Calendar = Calendar.getInstance()
    val integerSet: MutableSet<Int> = LinkedHashSet()
    /**
     * First step of date-time entry: after storing the date it opens the time picker at 0:00 in
     * 12-hour mode, so the text is only filled once both pickers finish.
     */
    var dateSetListener: DatePickerDialog.OnDateSetListener = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, monthOfYear)
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)

        val dialog = TimePickerDialog(this, timeSetListener, 0, 0, false)

        // Cancelling the time picker passes dateTimeText to FragmentKeyUtils.resetField, so a date
        // alone never produces a value.
        dialog.setOnCancelListener {
            FragmentKeyUtils.resetField(dateTimeText)
        }

        dialog.show()
    }
    var timeSetListener: TimePickerDialog.OnTimeSetListener = TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute ->
        val format = SimpleDateFormat(dateTimeFormat, Locale.US)
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
        calendar.set(Calendar.MINUTE, minute)

        dateTimeText.text = (format.format(calendar.time))

        // Re-checks the submit button, because setting the text here may complete the last
        // required field.
        updateSubmitButton(this)

        // Moves the user straight on to the next input after the date-time.
        subtotalText.requestFocus()
    }

    val addressText: EditText
        get() = binding.levelupScanReceiptAddressText

    val dateTimeText: TextView
        get() = binding.levelupScanReceiptDateTimeText

    /**
     * Pattern read from resources on each access, used by the time listener to render
     * calendar.time.
     */
    private val dateTimeFormat: String
        get() = resources.getString(R.string.levelup_scan_receipt_date_time_format)

    /**
     * Read from the launch intent's LocationExtras on every access; onCreate uses its name to
     * pre-fill the address field.
     */
    val location: Location
        get() = IntentExtras.getExtra(intent, LocationExtras::class.java).location

    val orderIdText: EditText
        get() = binding.levelupScanReceiptOrderIdText

    val subtotalText: EditText
        get() = binding.levelupScanReceiptTransactionSubtotal

    val totalText: EditText
        get() = binding.levelupScanReceiptTransactionTotal

    /**
     * The upload callback may arrive off the main thread, so both branches post their UI work
     * through runOnUiThread.
     */
    val uploadCallback = object : ContentUploadTask.Callback {
        override fun onUploadComplete(success: Boolean) {
            if (success) {
                // The photo is shown only when bytes were read; a success without bytes changes
                // nothing.
                if (photoBytes != null) {
                    runOnUiThread(ShowPhotoRunnable(this@ScanReceiptActivity))
                }
            } else {
                runOnUiThread {
                    Toast.makeText(
                        applicationContext, R.string.levelup_scan_receipt_upload_photo_error,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Copied into a local val so the null check also smart-casts for the rest of the branch.
        val scannerTools = photoUri
        if (requestCode == captureRequestCode && resultCode == Activity.RESULT_OK
            && scannerTools != null) {

                // Built only after a good capture with a known URI; the response is handled
                // through UrlUploadRequestCallback, tagged with its class name, when
                // LevelUpWorkerFragment runs it.
                val request = ApiRequest(
                    applicationContext, HttpMethod.GET, "v15", resources.getString(R.string.levelup_scan_receipt_endpoint),
                    null, null, ApiResponseHandler())
                LevelUpWorkerFragment.add(supportFragmentManager, request, UrlUploadRequestCallback(
                    request, UrlUploadRequestCallback::class.java.name))
        } else if (requestCode == submitRequestCode && resultCode == Activity.RESULT_OK) {
            // The submission screen reported success, so this screen passes RESULT_OK back with
            // its own launch intent and closes.
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = LevelupActivityScanReceiptBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Only imageUrl and photoUri survive recreation; photoBytes always starts as null here.
        if (savedInstanceState != null) {
            imageUrl = savedInstanceState.getString(imageUrlKey)
            photoUri = savedInstanceState.getParcelable(photoUriKey)
        }

        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setTitle(null)
            actionBar.elevation = 0f
        }

        addressText.setText(location.name)

        // Appends AllCaps to the existing filters instead of replacing them, so any filters
        // already on the field stay in force.
        orderIdText.filters = orderIdText.filters.plus(InputFilter.AllCaps())

        if (photoBytes != null) {
            runOnUiThread(ShowPhotoRunnable(this@ScanReceiptActivity))
        }

        addressText.setOnClickListener(AddressClickListener(this))
        dateTimeText.onFocusChangeListener = DateTimeFocusListener(this)
        dateTimeText.setOnClickListener(DateTimeClickListener(this))
        subtotalText.setOnTouchListener((AmountTouchListener(subtotalText)))
        subtotalText.addTextChangedListener(AmountTextWatcher(this, subtotalText))
        // Every required text field gets a SubmitButtonTextWatcher, so any edit can re-enable or
        // disable submit.
        subtotalText.addTextChangedListener(SubmitButtonTextWatcher(this))
        totalText.setOnTouchListener((AmountTouchListener(totalText)))
        totalText.addTextChangedListener(AmountTextWatcher(this, totalText))
        totalText.addTextChangedListener(SubmitButtonTextWatcher(this))
        addressText.addTextChangedListener(SubmitButtonTextWatcher(this))
        orderIdText.addTextChangedListener(SubmitButtonTextWatcher(this))
        binding.levelupScanReceiptCaptureButton.setOnClickListener(CaptureClickListener(this))
        binding.levelupScanReceiptSubmitButton.setOnClickListener(SubmitClickListener(this))

        val useCaseHandler =  ApiResponseHandler()
        val schedulerProvider = ApiClient(this, useCaseHandler)
        val requestFactory = AppConstantsApiDataSource(this, schedulerProvider)

        val appScheduler = AppConstantsRepository(requestFactory)
        appConstantsUseCase = AppConstantsUseCase(appScheduler)

        // Wraps the app id and API key in one Observable, loads the constants through the use case
        // on the background scheduler, and hands the result to AppConstantsSubscriber on the main
        // scheduler.
        subscriptions.add(Observable.just(AppConstantsParams(FragmentKeyUtils.getAppId(this), RequestUtils.getApiKey(this)))
            .flatMap(AppConstantsLoader(appConstantsUseCase))
            .subscribeOn(schedulers.backgroundScheduler())
            .observeOn(schedulers.mainScheduler())
            .subscribe(AppConstantsSubscriber(this))
        )
    }

    override fun onPause() {
        super.onPause()
        // Only the subscription added in onCreate is held here, and clearing it stops its result
        // from being delivered after the pause.
        subscriptions.clear()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putString(imageUrlKey, imageUrl)
        outState.putParcelable(photoUriKey, photoUri)
    }

    override fun onCaptureRequested() {
        launchCamera()
    }

    fun launchCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // With no app to handle image capture the method returns at once, leaving photoUri
        // unchanged and starting nothing.
        if (intent.resolveActivity(packageManager) == null) {
            return
        }

        // Inserting an empty JPEG row into external MediaStore yields the content URI passed as
        // EXTRA_OUTPUT, so the camera saves the full image there instead of returning only a
        // thumbnail.
        val values = ContentValues(1)
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        photoUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)

        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
        startActivityForResult(intent, captureRequestCode)
    }


    fun stripFormatting(str: String): String {
        // Removes every match of the decimal-format regex from resources; for example, if it
        // matches non-digits, "$12.34" becomes "1234".
        return Regex(resources.getString(R.string.levelup_scan_receipt_decimal_format)).replace(str, "")
    }

    /**
     * Lifecycle observer that triggers the capture button once storage
     * and camera permissions have been granted.
     */
    class FragmentObserver(
        val activity: Activity
    ) : DefaultLifecycleObserver {

        /**
         * Runs on every resume, and clicks the capture button itself only when both storage and
         * camera permissions are already granted.
         */
        override fun onResume(owner: LifecycleOwner) {
            if (hasStoragePermission(activity as ScanReceiptActivity) && hasCameraPermission(activity as ScanReceiptActivity)) {
                    (activity as ScanReceiptActivity).binding.levelupScanReceiptCaptureButton.callOnClick()
            }
        }
    }

    /**
     * Callback for the receipt scan request; opens the submission screen on success
     * and shows an error otherwise.
     */
    class ReceiptScanRequestCallback(
        val request: AbstractRequest, val string: String
    ) : AbstractRetryingRefreshCallback<Parcelable?>(request, string) {

        /**
         * On failure the response goes to handleErrorResponse and then a generic error toast is
         * shown; on success the submission screen is opened.
         */
        override fun onResult(activity: FragmentActivity, response: ApiResponse, data: Parcelable?, firstResponse: Boolean) {
            if (!response.isSuccessful()) {
                handleErrorResponse(
                    activity, response, firstResponse)
            }

            if (response.isSuccessful()) {
                // Opens the submission screen with submitRequestCode, so its result comes back
                // through the second branch of onActivityResult.
                postScanSuccess(activity as ScanReceiptActivity)
            } else {
                Toast.makeText(
                    activity, R.string.levelup_generic_error, Toast.LENGTH_LONG).show()
            }
        }

        override fun onRequestFinished(activity: FragmentActivity) {
            ProgressDialogFragment.dismissProgress(activity.supportFragmentManager)
        }

        override fun onRequestStarted(activity: FragmentActivity) {
            val fragmentManager = activity.supportFragmentManager
            // Looks up the dialog by its class-name tag first, so repeated starts never stack a
            // second progress dialog.
            if (fragmentManager.findFragmentByTag(ProgressDialogFragment::class.java.name) == null) {
                ProgressDialogFragment.newInstance(false, R.string.levelup_progress_dialog_default_text).show(fragmentManager,
                    ProgressDialogFragment::class.java.name)
            }
        }

        class ReceiptScanRequestCallbackCreator : Parcelable.Creator<ReceiptScanRequestCallback> {

            override fun createFromParcel(source: Parcel): ReceiptScanRequestCallback {
                // Reads the request, then the string, matching the order writeToParcel uses; a
                // null from either read throws here.
                return ReceiptScanRequestCallback(source.readParcelable<AbstractRequest>(ReceiptScanRequestCallback::class.java.classLoader)!!,
                    source.readString()!!
                )
            }

            override fun newArray(size: Int): Array<ReceiptScanRequestCallback?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The field order must stay in step with createFromParcel in
            // ReceiptScanRequestCallbackCreator.
            dest.writeParcelable(request, flags)
            dest.writeString(string)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ReceiptScanRequestCallback> = ReceiptScanRequestCallbackCreator()
        }
    }

    class UrlUploadRequestCallback(
        val request: AbstractRequest, val string: String
    ) : AbstractUrlsUploadCallback<Parcelable?>(request, string) {

        class UrlUploadRequestCallbackCreator() : Parcelable.Creator<UrlUploadRequestCallback> {

            override fun createFromParcel(source: Parcel): UrlUploadRequestCallback {
                // Same read order as writeToParcel below: the request first, then the string.
                return UrlUploadRequestCallback(source.readParcelable<AbstractRequest>(UrlUploadRequestCallback::class.java.classLoader)!!,
                    source.readString()!!
                )
            }

            override fun newArray(size: Int): Array<UrlUploadRequestCallback?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(request, flags)
            dest.writeString(string)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<UrlUploadRequestCallback> = UrlUploadRequestCallbackCreator()
        }
    }

    companion object {
        /**
         * Both codes come from LoaderIdProvider.nextId(), which lets onActivityResult tell the
         * camera result from the submission result.
         */
        @JvmField
        val captureRequestCode = LoaderIdProvider.nextId()
        @JvmField
        val submitRequestCode = LoaderIdProvider.nextId()
        /**
         * Bundle keys built by FragmentKeyUtils from this class and a suffix, used for the save
         * and restore of imageUrl and photoUri.
         */
        @JvmField
        val imageUrlKey: String = FragmentKeyUtils.getExtraKey(ScanReceiptActivity::class.java, "image_url")
        @JvmField
        val photoUriKey: String = FragmentKeyUtils.getExtraKey(ScanReceiptActivity::class.java, "photo_uri")

        @JvmStatic
        fun hasStoragePermission(activity: ScanReceiptActivity): Boolean {
            return androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        }

        @JvmStatic
        fun formatAmount(activity: ScanReceiptActivity, amountString: String): String {
            // Works in whole cents: stripped "1234" parses to 1234.0 and is formatted as 1234 *
            // 0.01 = 12.34 using the currency pattern resource.
            val strippedAmount = activity.stripFormatting(amountString)
            val amount: Double = if (strippedAmount.isNotEmpty()) {
                strippedAmount.toDouble()
            } else {
                0.0
            }


            // Zero, negative or empty input (empty parses as 0.0) returns the default total text
            // instead of a formatted amount.
            return if (amount > 0) {
                val formatter = NumberFormat.getCurrencyInstance(Locale.US) as DecimalFormat
                formatter.applyPattern(activity.resources.getString(R.string.levelup_scan_receipt_currency_format))
                formatter.format(amount * 0.01)
            } else {
                activity.resources.getString(R.string.levelup_faq_missed_points_total_default)
            }
        }

        @JvmStatic
        fun uploadPhoto(activity: ScanReceiptActivity, url: String?, etag: String?) {
            // Reads the whole image into memory, and use closes the stream afterwards; a null
            // stream leaves photoBytes as it was.
            activity.contentResolver.openInputStream(activity.photoUri!!)?.use { `is` ->
                activity.photoBytes = `is`.readBytes()
            }

            // A missing or blank url or etag ends the upload with an error toast; the bytes read
            // above are still kept in photoBytes.
            if (url == null || url.isBlank() || etag == null || etag.isBlank()) {
                Toast.makeText(
                    activity, R.string.levelup_scan_receipt_upload_photo_error, Toast.LENGTH_LONG
                ).show()
                return
            }

            activity.imageUrl = url
            val request = ContentUploadTask(activity.photoBytes!!, etag, activity.uploadCallback)
            // Runs the upload on AsyncTask's executor, so uploadCallback is invoked away from the
            // calling thread.
            AsyncTask.execute(ContentUploadTaskLauncher(request))
        }

        @JvmStatic
        fun hasCameraPermission(activity: ScanReceiptActivity): Boolean {
            return androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        }


        @JvmStatic
        fun updateSubmitButton(activity: ScanReceiptActivity) {
            // Both amounts are stripped before the checks, so formatted text such as "$12.34" is
            // tested as its bare digits.
            val subtotal = activity.stripFormatting(activity.subtotalText.text.toString())
            val total = activity.stripFormatting(activity.totalText.text.toString())

            // Submit is enabled only when address, order id and date-time are non-empty, both
            // amounts are non-blank and above zero, and photo bytes have been read.
            activity.binding.levelupScanReceiptSubmitButton.isEnabled = !TextUtils.isEmpty(activity.addressText.text)
                    && !TextUtils.isEmpty(activity.orderIdText.text)
                    && !TextUtils.isEmpty(activity.dateTimeText.text)
                    && !subtotal.isBlank()
                    && subtotal.toDouble() > 0
                    && !total.isBlank()
                    && total.toDouble() > 0
                    && activity.photoBytes != null
        }

        @JvmStatic
        fun postScanSuccess(activity: ScanReceiptActivity) {
            ActivityLauncher.from(activity).startForResult(Destinations.RECEIPT_SUBMISSION, submitRequestCode)
        }
    }
}
