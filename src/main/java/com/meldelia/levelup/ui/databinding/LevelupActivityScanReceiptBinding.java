/*
 * Binds the receipt scan layout. inflate looks up the eight required children under the ScrollView
 * root and throws a NullPointerException naming the first one that is absent; otherwise it returns
 * an object whose final fields give typed access to each view. The children are checked in a fixed
 * order, capture button first and submit button last, so only the earliest missing one is
 * reported.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the receipt scan layout: under a ScrollView root, the capture button and the
 * photo, the address, date and time, order id, subtotal and total fields and the submit button.
 */
public final class LevelupActivityScanReceiptBinding implements ViewBinding {

  /**
   * The layout's root view, which getRoot returns.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Button levelupScanReceiptCaptureButton;

  @NonNull
  public final ImageView levelupScanReceiptPhoto;

  @NonNull
  public final EditText levelupScanReceiptAddressText;

  /**
   * Typed as a TextView, unlike the EditText fields around it.
   */
  @NonNull
  public final TextView levelupScanReceiptDateTimeText;

  @NonNull
  public final EditText levelupScanReceiptOrderIdText;

  @NonNull
  public final EditText levelupScanReceiptTransactionSubtotal;

  @NonNull
  public final EditText levelupScanReceiptTransactionTotal;

  @NonNull
  public final Button levelupScanReceiptSubmitButton;

  /**
   * Public, so a binding can also be built from views found by other means; all nine arguments are
   * stored without checks.
   */
  public LevelupActivityScanReceiptBinding(@NonNull ScrollView rootView,
      @NonNull Button levelupScanReceiptCaptureButton,
      @NonNull ImageView levelupScanReceiptPhoto,
      @NonNull EditText levelupScanReceiptAddressText,
      @NonNull TextView levelupScanReceiptDateTimeText,
      @NonNull EditText levelupScanReceiptOrderIdText,
      @NonNull EditText levelupScanReceiptTransactionSubtotal,
      @NonNull EditText levelupScanReceiptTransactionTotal,
      @NonNull Button levelupScanReceiptSubmitButton) {
    this.rootView = rootView;
    this.levelupScanReceiptCaptureButton = levelupScanReceiptCaptureButton;
    this.levelupScanReceiptPhoto = levelupScanReceiptPhoto;
    this.levelupScanReceiptAddressText = levelupScanReceiptAddressText;
    this.levelupScanReceiptDateTimeText = levelupScanReceiptDateTimeText;
    this.levelupScanReceiptOrderIdText = levelupScanReceiptOrderIdText;
    this.levelupScanReceiptTransactionSubtotal = levelupScanReceiptTransactionSubtotal;
    this.levelupScanReceiptTransactionTotal = levelupScanReceiptTransactionTotal;
    this.levelupScanReceiptSubmitButton = levelupScanReceiptSubmitButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupActivityScanReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attaching, which leaves the root without layout parameters
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupActivityScanReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the root's layout parameters; attaching is done separately below,
    // so attachToParent set to true requires a non-null parent.
    View rootView = inflater.inflate(Layout.levelup_activity_scan_receipt, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Each lookup stores its id here first, so after a break this names the view that was not
    // found.
    int id;
    // A labeled block: any failed lookup breaks out to the error that follows it, and the return
    // inside ends the method only when all eight views are found.
    missingId: {
      id = Id.levelup_scan_receipt_capture_button;
      Button levelupScanReceiptCaptureButton = rootView.findViewById(id);
      if (levelupScanReceiptCaptureButton == null) {
        break missingId;
      }

      // E.g. if the capture button is found but the photo is not, id now holds the photo's id and
      // the break reports it.
      id = Id.levelup_scan_receipt_photo;
      ImageView levelupScanReceiptPhoto = rootView.findViewById(id);
      if (levelupScanReceiptPhoto == null) {
        break missingId;
      }

      id = Id.levelup_scan_receipt_address_text;
      EditText levelupScanReceiptAddressText = rootView.findViewById(id);
      if (levelupScanReceiptAddressText == null) {
        break missingId;
      }

      id = Id.levelup_scan_receipt_date_time_text;
      TextView levelupScanReceiptDateTimeText = rootView.findViewById(id);
      if (levelupScanReceiptDateTimeText == null) {
        break missingId;
      }

      id = Id.levelup_scan_receipt_order_id_text;
      EditText levelupScanReceiptOrderIdText = rootView.findViewById(id);
      if (levelupScanReceiptOrderIdText == null) {
        break missingId;
      }

      id = Id.levelup_scan_receipt_transaction_subtotal;
      EditText levelupScanReceiptTransactionSubtotal = rootView.findViewById(id);
      if (levelupScanReceiptTransactionSubtotal == null) {
        break missingId;
      }

      id = Id.levelup_scan_receipt_transaction_total;
      EditText levelupScanReceiptTransactionTotal = rootView.findViewById(id);
      if (levelupScanReceiptTransactionTotal == null) {
        break missingId;
      }

      // The last check; reaching the return after it means no view was missing.
      id = Id.levelup_scan_receipt_submit_button;
      Button levelupScanReceiptSubmitButton = rootView.findViewById(id);
      if (levelupScanReceiptSubmitButton == null) {
        break missingId;
      }

      // The root is cast to ScrollView, so the layout's root must be one or a ClassCastException
      // is thrown.
      return new LevelupActivityScanReceiptBinding((ScrollView) rootView, levelupScanReceiptCaptureButton, levelupScanReceiptPhoto, levelupScanReceiptAddressText, levelupScanReceiptDateTimeText, levelupScanReceiptOrderIdText, levelupScanReceiptTransactionSubtotal, levelupScanReceiptTransactionTotal, levelupScanReceiptSubmitButton);
    }
    // Resolves the failing id to its full resource name, of the form package:type/entry, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
