package com.meldelia.levelup.ui.activity;

import android.os.Bundle;

import com.meldelia.levelup.ui.databinding.LevelupActivityEditCreditCardsBinding;
import com.meldelia.levelup.ui.fragment.PaymentMethodMultiCardFragment;

import app.client.sdk.ui.activity.BaseActivity;

/**
 * The user's cards, opened by the settings' payment methods row
 * ({@code levelup_activity_edit_cards}): the card list with its make-default and remove options
 * and the add button ({@link PaymentMethodMultiCardFragment}) in the screen's frame.
 */
public class EditCreditCardsActivity extends BaseActivity {

    /**
     * Set in onCreate; null before it.
     */
    public LevelupActivityEditCreditCardsBinding binding;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = LevelupActivityEditCreditCardsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // After recreation the fragment manager restores the list.
        if (null == savedInstanceState) {
            // The root view's id is the container, so the layout's root must have an id; the class
            // name is the tag.
            getSupportFragmentManager().beginTransaction()
                    .add(binding.getRoot().getId(), new PaymentMethodMultiCardFragment(),
                            PaymentMethodMultiCardFragment.class.getName())
                    .commit();
        }
    }
}
