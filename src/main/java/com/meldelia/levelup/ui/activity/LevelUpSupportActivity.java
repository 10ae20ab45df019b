package com.meldelia.levelup.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import app.sdk.core.ui.ArrayResources;
import shared.client.sdk.ui.Dimens;
import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;
import client.sdk.ui.base.Strings;
import app.client.sdk.ui.activity.BaseActivity;
import shared.sdk.core.ui.activity.SupportSubmitClickListener;
import com.meldelia.levelup.core.model.SupportFaq;
import com.meldelia.levelup.ui.callback.AbstractSubmitRequestCallback;
import com.meldelia.levelup.ui.databinding.LevelupActivityLevelupSupportBinding;
import com.meldelia.levelup.ui.databinding.LevelupFaqSupportBottomDialogConfirmationBinding;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import client.util.common.base.helpers.FragmentKeyUtils;

import java.util.Arrays;
import java.util.List;

/**
 * The Activity which lets users submit a support ticket, optionally about an FAQ.
 */
public class LevelUpSupportActivity extends BaseActivity {

    /**
     * Always null.
     */
    public static final LevelUpSupportActivity NONE = null;

    /**
     * The FAQ Extra key.
     */
    public static final String FAQ_EXTRA_KEY =
            FragmentKeyUtils.getExtraKey(LevelUpSupportActivity.class, "faq");

    /**
     * The spinner's first position is shown as a blank row in the drop-down, so index 0 means no
     * category picked.
     */
    public int selectedCategoryIndex;

    public LevelupActivityLevelupSupportBinding binding;

    public BottomSheetDialog bottomConfirmationDialog;

    /**
     * Callback for the support ticket submit request that shows the confirmation dialog on
     * success.
     */
    public static class SupportTicketSubmitCallback extends
            AbstractSubmitRequestCallback<Parcelable> {

        @Override
        public void onSuccess(
                final FragmentActivity activity, final Parcelable result,
                final boolean isCache) {

            ((LevelUpSupportActivity) activity).showConfirmationDialog();
        }

        /**
         * Required to satisfy {@link Parcelable}.
         *
         * @return a bitmask indicating the set of special object types marshalled by the
         *         {@code Parcelable}
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(final Parcel parcel, final int flags) {
            // The callback has no state, so a single marker int is written; createFromParcel
            // treats any nonzero value as present.
            parcel.writeInt(1);
        }

        public static final Parcelable.Creator CREATOR =
                new ParcelCreator();

        /**
         * Parcel creator for this call back.
         */
        public static final class ParcelCreator implements
                Parcelable.Creator {

            @Override
            public final Object createFromParcel(
                    final Parcel in) {
                // A zero marker gives null instead of a callback.
                return in.readInt() != 0 ? new SupportTicketSubmitCallback() : null;
            }

            @Override
            public final Object[] newArray(final int size) {
                return new SupportTicketSubmitCallback[size];
            }
        }
    }

    public final AdapterView.OnItemSelectedListener categorySelectedListener =
            new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(final AdapterView<?> parent, final View view, final int position,
                                   final long id) {
            // Record the position
            selectedCategoryIndex = position;
        }

        @Override
        public void onNothingSelected(final AdapterView<?> parent) {
        }
    };

    public final Spinner getCategorySpinner() {
        return binding.categorySpinner;
    }

    /**
     * Sets up the dialog that is displayed when the 'Submit' button is
     * clicked.
     */
    public void setUpConfirmationDialog() {
        //setup click on the submit button
        binding.submitButton.setOnClickListener(new SupportSubmitClickListener(this));

        // The dialog is built once here and reused; showConfirmationDialog needs this to have run
        // in onCreate first.
        bottomConfirmationDialog = new BottomSheetDialog(this, 0);

        final LevelupFaqSupportBottomDialogConfirmationBinding dialogBinding =
                LevelupFaqSupportBottomDialogConfirmationBinding.inflate(getLayoutInflater(),
                        null, false);

        dialogBinding.confirmationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                bottomConfirmationDialog.dismiss();

                // The result is RESULT_OK with the intent this activity was started with, so the
                // caller gets back its own extras.
                setResult(RESULT_OK, getIntent());
                finish();
            }
        });

        bottomConfirmationDialog.setContentView(dialogBinding.getRoot());
        // Not cancelable, so the only way out is the confirmation button, which ends the activity.
        bottomConfirmationDialog.setCancelable(false);
    }

    /**
     * Shows up the {@link #bottomConfirmationDialog}.
     */
    public void showConfirmationDialog() {
        bottomConfirmationDialog.show();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding =  LevelupActivityLevelupSupportBinding.inflate(getLayoutInflater());

        setContentView(binding.rootView);

        final ActionBar ab = getSupportActionBar();

        if (ab != null) {
            ab.setTitle(Strings.levelup_title_faq_levelup_support);
            //all we want to do now is set the correct elevation.
            ab.setElevation(getResources().getDimension(Dimens.levelup_support_actionbar_elevation));
        }

        final SupportFaq supportFaq;

        final Intent i = getIntent();

        // The FAQ is optional; with no extras the header keeps its layout defaults.
        if (i != null && i.getExtras() != null) {
            supportFaq = i.getExtras().getParcelable(FAQ_EXTRA_KEY);
        } else {
            supportFaq = null;
        }

        if (supportFaq != null) {
            binding.faqHeaderTitle.setText(supportFaq.getQuestion());
            binding.faqHeaderText.setText(Strings.levelup_faq_support_header_text);
        }

        final String[] categoryTexts = getResources().getStringArray(ArrayResources
                .levelup_ticket_category_key_values);

        final CategoryAdapter adapter = new CategoryAdapter(this,
                Arrays.asList(categoryTexts), Layout.levelup_ticket_category_item);
        adapter.setDropDownViewResource(Layout.levelup_ticket_category_item);

        getCategorySpinner().setAdapter(adapter);
        getCategorySpinner().setOnItemSelectedListener(categorySelectedListener);

        setUpConfirmationDialog();
    }

    /** show an empty view as the 1st item in the drop down */
    public static class CategoryAdapter extends ArrayAdapter<CharSequence> {
        /**
         * Creates a new {@code CategoryAdapter} with the specified {@code resource}.
         * @param c the activities context
         * @param categories the list of categories to populate this adapter with
         * <p>
         * @param resource the resource ID for a layout file containing a layout to use when
         *            instantiating views.
         */
        @SuppressWarnings("unchecked")
        public CategoryAdapter(final Context c,
                final List<? extends CharSequence> categories,
                final int resource) {
            // Each row's text goes into the category_text view inside the given layout; the
            // unchecked cast is fine here because the adapter only reads the list.
            super(c, resource, Id.category_text, (List<CharSequence>) categories);
        }

        /** returns a blank view for the 1st item */
        @Override
        public View getDropDownView(final int position, final View convertView,
                                    final ViewGroup parent) {

            final View v;

            if (0 == position) {
                // Position 0 drops down as an empty plain View, so the first category is never
                // offered as a choice there.
                v = new View(getContext());
            } else {
                /* let base class handle */
                v = super.getDropDownView(position, null, parent);
            }

            return v;
        }
    }
}
