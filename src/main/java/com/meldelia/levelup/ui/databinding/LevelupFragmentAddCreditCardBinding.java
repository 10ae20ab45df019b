/*
 * Inflates the add-credit-card form, a ScrollView, and confirms ten child views exist: card
 * number, CVV, expiration date, nickname and ZIP fields, a one-order-only checkbox, a PCI text, a
 * content LinearLayout, a button and a link text. Each lookup uses either a platform ID from
 * android.R.id or an app ID from the generated Id class. The first view not found aborts with a
 * NullPointerException naming that ID. Only the root ScrollView is stored, so any child must be
 * found again from getRoot().
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

/**
 * A view binding for the {@code levelup_fragment_add_credit_card} layout.
 */
public final class LevelupFragmentAddCreditCardBinding implements ViewBinding {
    /**
     * The top-level view.
     */
    @NonNull
    public final ScrollView rootView;


    /**
     * Only the top-level view is kept; the other views are required to exist.
     *
     * @param rootView The top-level view.
     */
    public LevelupFragmentAddCreditCardBinding(@NonNull final ScrollView rootView,
                                               @NonNull final Button buttonParam,
                                               @NonNull final EditText ccAddCardNumberParam,
                                               @NonNull final EditText ccAddCvvParam,
                                               @NonNull final EditText ccAddExpirationDateParam,
                                               @NonNull final EditText ccAddNicknameParam,
                                               @NonNull final CheckBox ccAddOneOrderOnlyParam,
                                               @NonNull final TextView ccAddPciTextParam,
                                               @NonNull final EditText ccAddZipParam,
                                               @NonNull final LinearLayout contentParam,
                                               @NonNull final TextView linkParam) {
        super();
        // Only the root is assigned. The ten child arguments have already been found and cast by
        // inflate, but are dropped here.
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the stored ScrollView.
        return rootView;
    }

    @NonNull
    public static LevelupFragmentAddCreditCardBinding inflate(@NonNull final LayoutInflater inflater) {
        // Inflates with no parent, so the root gets default layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LevelupFragmentAddCreditCardBinding inflate(@NonNull final LayoutInflater inflater,
                                                              @Nullable final ViewGroup parent, final boolean attachToParent) {
        // parent, when given, is used only to build the root's layout params; nothing is attached
        // by this call.
        @NonNull final View view =
                inflater.inflate(Layout.levelup_fragment_add_credit_card, parent, false);

        // Attaching needs a non-null parent; with a null parent and attachToParent true, addView
        // throws NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }

        // The button uses the platform ID android.R.id.button2 rather than an app ID, so the
        // layout must declare it as @android:id/button2.
        @Nullable final View buttonView = view.findViewById(android.R.id.button2);

        // Lookups run in constructor-argument order and the first null stops the method. If the
        // view was attached above, it stays in parent after the throw.
        if (buttonView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources()
                    .getResourceName(android.R.id.button2));
        }

        // A view that has the right ID but the wrong widget type passes this null check and fails
        // later, at the cast in the constructor call.
        @Nullable final View ccAddCardNumberView = view.findViewById(Id.levelup_cc_add_card_number);

        if (ccAddCardNumberView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources()
                    .getResourceName(Id.levelup_cc_add_card_number));
        }

        @Nullable final View ccAddCvvView = view.findViewById(Id.levelup_cc_add_cvv);

        if (ccAddCvvView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources()
                    .getResourceName(Id.levelup_cc_add_cvv));
        }

        @Nullable final View ccAddExpirationDateView = view.findViewById(Id.levelup_cc_add_expiration_date);

        if (ccAddExpirationDateView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources()
                    .getResourceName(Id.levelup_cc_add_expiration_date));
        }

        @Nullable final View ccAddNicknameView = view.findViewById(Id.levelup_cc_add_nickname);

        if (ccAddNicknameView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources()
                    .getResourceName(Id.levelup_cc_add_nickname));
        }

        @Nullable final View ccAddOneOrderOnlyView = view.findViewById(Id.levelup_cc_add_one_order_only);

        if (ccAddOneOrderOnlyView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources()
                    .getResourceName(Id.levelup_cc_add_one_order_only));
        }

        @Nullable final View ccAddPciTextView = view.findViewById(Id.levelup_cc_add_pci_text);

        if (ccAddPciTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources()
                    .getResourceName(Id.levelup_cc_add_pci_text));
        }

        @Nullable final View ccAddZipView = view.findViewById(Id.levelup_cc_add_zip);

        if (ccAddZipView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources()
                    .getResourceName(Id.levelup_cc_add_zip));
        }

        @Nullable final View contentView = view.findViewById(Id.levelup_fragment_content);

        if (contentView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources()
                    .getResourceName(Id.levelup_fragment_content));
        }

        // The link text is looked up under the platform ID android.R.id.text2.
        @Nullable final View linkView = view.findViewById(android.R.id.text2);

        if (linkView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources()
                    .getResourceName(android.R.id.text2));
        }

        // Casts run left to right only after all ten checks pass. For example, a card-number field
        // declared as a plain TextView instead of an EditText would throw ClassCastException here.
        return new LevelupFragmentAddCreditCardBinding((ScrollView) view,
                (Button) buttonView,
                (EditText) ccAddCardNumberView,
                (EditText) ccAddCvvView,
                (EditText) ccAddExpirationDateView,
                (EditText) ccAddNicknameView,
                (CheckBox) ccAddOneOrderOnlyView,
                (TextView) ccAddPciTextView,
                (EditText) ccAddZipView,
                (LinearLayout) contentView,
                (TextView) linkView);
    }

}
