package com.meldelia.levelup.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.meldelia.levelup.core.model.campaign.Campaign;

import client.util.common.base.helpers.FragmentKeyUtils;

import lib.shared.base.config.CacheIdSetting;
import lib.shared.base.config.ConfigReader;
import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;
import app.core.sdk.ui.loader.CampaignLoader;
import com.meldelia.levelup.ui.util.LoaderIdProvider;

/**
 * Abstract assimilation screen.
 */
public abstract class AbstractAssimilationFragment extends AbstractContentFragment {
    /**
     * The ID used when launching the Campaign content loader.
     */
    public static final int campaignLoaderId = LoaderIdProvider.nextId();

    /**
     * Argument key for whether to allow the user to skip.
     */
    public static final String allowSkipKey =
            FragmentKeyUtils.getArgumentKey(AbstractAssimilationFragment.class, "mAllowSkip");

    /**
     * A runnable used to call {@link #onContinue()}.
     */
    public final class ContinueRunnable implements Runnable {

        @Override
        public void run() {
            onContinue();
        }
    }

    /**
     * An {@link android.view.View.OnClickListener} used to delegate button actions via their IDs.
     */
    public final class ButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(@NonNull final View view) {
            switch (view.getId()) {
                case android.R.id.button1: {
                    onContinue();
                    break;
                }
                case android.R.id.button2: {
                    onSkip();
                    break;
                }

                default: {
                    break;
                }
            }
        }
    }

    /**
     * Loader callbacks for the current campaign.
     */
    public final class CampaignLoaderCallbacks implements LoaderManager.LoaderCallbacks<Campaign> {

        @NonNull
        @Override
        public Loader<Campaign> onCreateLoader(final int id, @Nullable final Bundle cacheIdBundle) {
            // The cache ID is read from config on each loader creation, so a changed setting takes
            // effect the next time the loader is created.
            final int cacheId = ConfigReader.getInt(requireContext(), new CacheIdSetting());
            return new CampaignLoader(requireContext(), cacheId);
        }

        @Override
        public void onLoadFinished(
                @NonNull final Loader<Campaign> loader, @Nullable final Campaign data) {
            // A result that arrives while the activity is finishing is dropped, so nothing is
            // bound to a screen that is going away.
            if (requireActivity().isFinishing()) {
                return;
            }

            final int id = loader.getId();

            // A null campaign leaves the progress view up; content is only revealed once a
            // campaign has been bound.
            if (data != null) {
                bindCampaign(AbstractAssimilationFragment.this, data);
                setContentShown(true);
            }
        }

        @Override
        public void onLoaderReset(@NonNull final Loader<Campaign> loader) {
            //No-op.
        }
    }

    /**
     * Flag for {@link #setAllowSkip(Bundle, boolean)}.
     */
    public boolean allowSkip;

    /**
     * Sets the bundle argument for whether to offer a button for the user to skip the process.
     *
     * @param arguments the arguments to set on this fragment and to tag the setting onto.
     * @param allowSkip {@code true} to show the button.
     */
    public void setAllowSkip(
            @NonNull final Bundle arguments, final boolean allowSkip) {
        // The arguments are set before the flag is written, so the fragment holds the same bundle
        // that receives the skip value.
        super.setArguments(arguments);
        arguments.putBoolean(allowSkipKey, allowSkip);
    }

    @Override
    public void onAttach(@NonNull final Context context) {
        super.onAttach(context);

        final Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments the flag keeps its field default of false, so the skip button
            // stays hidden.
            allowSkip = arguments.getBoolean(allowSkipKey, false);
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing no bundle is fine because the callbacks ignore their bundle and take the cache
        // ID from config.
        LoaderManager.getInstance(this)
                .initLoader(campaignLoaderId, null, new CampaignLoaderCallbacks());
    }

    /**
     * Called when the fragment is binding the current campaign to the fragment.
     *
     * @param abstractAssimilationFragment The fragment.
     * @param data The campaign to bind.
     */
    public static void bindCampaign(@NonNull final AbstractAssimilationFragment abstractAssimilationFragment, @NonNull final Campaign data) {
        final View view = abstractAssimilationFragment.getView();

        // With no view yet, binding does nothing.
        if (view != null) {
            final TextView textView = (TextView) view.findViewById(android.R.id.text1);
            // Newlines in the offer text become line breaks before the text is handed on as HTML,
            // since HTML would otherwise fold them into spaces.
            textView.setText(FragmentKeyUtils.fromHtml(data.getOfferHtml().replace("\n", "<br/>")));

            final View loyaltyField = view.findViewById(Id.levelup_registration_loyalty);
            FragmentKeyUtils.focusAndShowKeyboard(loyaltyField);
        }
    }

    /**
     * Called when the continue button has been pressed.
     */
    public void onContinue() {

    }

    @Override
    public View onCreateView(
            final LayoutInflater inflater, final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(Layout.levelup_fragment_assimilation, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(
                android.R.id.button1).setOnClickListener(new ButtonClickListener());

        final EditText edit = (EditText) view.findViewById(Id.levelup_registration_loyalty);
        // The loyalty field's action triggers the same continue path as the first button.
        FragmentKeyUtils.setImeDoneAction(edit, new ContinueRunnable());

        final View container = view.findViewById(Id.levelup_registration_skip);
        final View skipButton = container.findViewById(android.R.id.button2);

        // This reads the flag set in onAttach, which runs before the view is created.
        container.setVisibility(allowSkip ? View.VISIBLE : View.GONE);

        skipButton.setOnClickListener(new ButtonClickListener());
        // The content starts hidden behind progress until the campaign loads.
        setContentShown(false);
    }

    /**
     * Called when the skip button has been pressed.
     */
    public void onSkip() {

    }
}
