package com.meldelia.levelup.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.meldelia.levelup.app.scan.ui.fragment.AbstractScanFragment;
import com.meldelia.levelup.ui.databinding.LevelupFragmentScanBinding;

import app.client.sdk.ui.activity.BaseActivity;
import app.levelup.sdk.ui.LevelUpStringRes;
import common.app.core.scan.camera.ui.feedback.ScanFeedbackHelper;

/**
 * Scans a code with the camera ({@link ScanFragment}); a code read is kept for the claim screen,
 * which it opens.
 */
public class ScanActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation; afterwards the fragment manager restores the scanner. It fills
        // the window's content view.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new ScanFragment(), ScanFragment.class.getName())
                    .commit();
        }
    }

    /**
     * The camera preview in {@code levelup_fragment_scan}; it plays the scan feedback once, for
     * the first code read.
     */
    public static class ScanFragment extends AbstractScanFragment {

        /** Whether a code was read already. */
        public boolean hasStarted;

        /**
         * Null until onCreate.
         */
        @Nullable
        public ScanFeedbackHelper scanSoundHelper;

        @Override
        public void onCreate(@Nullable final Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A new helper for each fragment instance, built with the fragment's context.
            scanSoundHelper = new ScanFeedbackHelper(requireContext());
        }

        @Override
        public View onCreateView(@NonNull final LayoutInflater inflater,
                @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
            // attachToRoot is false because the fragment manager adds the view to the container
            // itself.
            return LevelupFragmentScanBinding.inflate(inflater, container, false).getRoot();
        }
    }

    /** Says that the camera cannot be opened; the scanner closes with it. */
    public static class CameraBasicDialogFragment extends DialogFragment {

        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
            return new AlertDialog.Builder(requireActivity())
                    .setTitle(LevelUpStringRes.levelup_scan_camera_error_title)
                    .setMessage(LevelUpStringRes.levelup_scan_camera_error_message)
                    .setPositiveButton(android.R.string.ok, null)
                    .create();
        }

        @Override
        public void onDismiss(@NonNull final DialogInterface dialog) {
            super.onDismiss(dialog);
            // Null once the fragment is detached; then there is no screen to close.
            if (getActivity() != null) {
                // Any dismissal, whether OK, back or a tap outside, closes the whole scanner
                // screen.
                getActivity().finish();
            }
        }
    }
}
