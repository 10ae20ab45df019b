package com.meldelia.levelup.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import client.sdk.ui.base.Strings;
import lib.sdk.base.ui.feature.permissions.SuspiciousTouchFragment;

/** A {@link Button} that ignores touches while its window is obscured and reports them. */
public final class SecureButton extends Button {

    /** The current listener, if any. */
    @Nullable
    public OnSuspiciousTouchListener mSuspiciousTouchListener;

    /**
     * Instantiates a new view.
     *
     * @see Button#Button(Context)
     */
    public SecureButton(@NonNull final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onFilterTouchEventForSecurity(@NonNull final MotionEvent event) {
        // The system sets this flag when another window covered this one at the time of the touch.
        if ((event.getFlags() & MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0) {
            // We've detected a suspicious touch event, so simply eat this touch event.
            final OnSuspiciousTouchListener listener = mSuspiciousTouchListener;
            // Only ACTION_DOWN shows the toast, so one gesture gives one message and not one for
            // each move.
            if (event.getAction() == MotionEvent.ACTION_DOWN && listener != null) {
                // The cast assumes every listener is a SuspiciousTouchFragment; any other
                // implementation throws ClassCastException.
                final SuspiciousTouchFragment suspiciousTouch = (SuspiciousTouchFragment) listener;
                final Context context = suspiciousTouch.fragment.requireContext();
                final Fragment fragment = suspiciousTouch.fragment;
                Toast.makeText(context,
                        fragment.getString(
                                Strings.levelup_connected_apps_permissions_request_suspicious_touch_toast_format,
                                fragment.getString(Strings.app_name)), Toast.LENGTH_LONG).show();
            }
            // Returning false drops the whole event, so the button never sees any obscured touch.
            return false;
        }

        return super.onFilterTouchEventForSecurity(event);
    }

    /**
     * Sets the {@link OnSuspiciousTouchListener} that will find out if someone tries suspicious
     * things.
     *
     * @param listener the new listener
     */
    public void setOnSuspiciousTouchListener(@Nullable final OnSuspiciousTouchListener listener) {
        mSuspiciousTouchListener = listener;
    }

    /**
     * Listener that is told when a suspicious touch has occurred.
     */
    public interface OnSuspiciousTouchListener {
    }
}
