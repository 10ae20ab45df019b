/*
 * Builds a ScanReceipt from the scan screen's fields when submit is tapped, writes it by hand into
 * a JSON body nested under receipt_scan, and queues the POST through a worker fragment, whose
 * callback receives the answer.
 */
package app.levelup.sdk.ui.activity

import android.view.View
import app.client.sdk.navigation.destination.MissedPointsClaim
import com.app.sdk.core.api.JsonRequestBody
import com.client.core.net.api.ApiRequest
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.meldelia.levelup.core.model.ScanReceipt
import com.meldelia.levelup.core.net.HttpMethod
import com.meldelia.levelup.ui.activity.ScanReceiptActivity
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment

/**
 * The receipt's submit button: sends the scanned receipt (the location, order number, date and
 * time, subtotal in cents, the uploaded photo's URL, the campaign it is credited to and the
 * user's missed points description as its reason) to `POST v15/receipt_scans`.
 */
class SubmitClickListener(private val activity: ScanReceiptActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        // A missing reason extra or image URL becomes an empty string instead of null. The
        // campaign list is empty when the app constants named no campaign, and the location id is
        // narrowed to Int.
        val receipt = ScanReceipt(
            campaignIds = activity.integerSet.toList(),
            locationId = activity.location.id.toInt(),
            checkIdentifier = activity.orderIdText.text.toString(),
            scanReason = activity.intent.getStringExtra(MissedPointsClaim.EXTRA_REASON).orEmpty(),
            receiptAt = activity.calendar.time,
            subtotal = activity.stripFormatting(activity.subtotalText.text.toString()),
            imageUrl = activity.imageUrl.orEmpty()
        )
        val campaignIds = JsonArray()
        receipt.campaignIds.forEach { campaignIds.add(it) }
        val scan = JsonObject()
        scan.add("campaign_ids", campaignIds)
        scan.addProperty("location_id", receipt.locationId)
        scan.addProperty("check_identifier", receipt.checkIdentifier)
        scan.addProperty("scan_reason", receipt.scanReason)
        // The date and the amount in cents come from ScanReceipt's receiptDate and subtotalInt,
        // not from the raw calendar time and subtotal passed in.
        scan.addProperty("receipt_date", receipt.receiptDate)
        scan.addProperty("subtotal_amount", receipt.subtotalInt)
        scan.addProperty("image_url", receipt.imageUrl)
        val body = JsonObject()
        body.add("receipt_scan", scan)

        val request = ApiRequest(activity.applicationContext, HttpMethod.POST, "v15", "receipt_scans",
            null, JsonRequestBody(body))
        // The worker fragment runs the request on the activity's fragment manager, and the
        // callback's class name serves as its tag.
        LevelUpWorkerFragment.add(activity.supportFragmentManager, request,
            ScanReceiptActivity.ReceiptScanRequestCallback(request,
                ScanReceiptActivity.ReceiptScanRequestCallback::class.java.name))
    }
}
