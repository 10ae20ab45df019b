/*
 * Opens the camera on a loader thread and keeps the opened camera for later starts. onStartLoading
 * hands back the held camera, or opens one when there is none. onCanceled releases a camera that
 * finished opening after a cancel, and onReset releases the held one. A camera reaches the scanner
 * only while the loader is started.
 */
package common.app.core.scan.camera.ui.loader;

import android.content.Context;
import android.hardware.Camera;

import androidx.annotation.Nullable;
import androidx.loader.content.AsyncTaskLoader;

/**
 * Opens the device's back camera for the scanner; null when it cannot be had (none, or in use).
 * The camera is released when the loader is reset.
 */
public final class CameraLoader extends AsyncTaskLoader<Camera> {

    /**
     * The last opened camera, kept so a restart reuses it instead of opening again.
     */
    @Nullable
    private Camera camera;

    public CameraLoader(final Context context) {
        super(context);
    }

    @Nullable
    @Override
    public Camera loadInBackground() {
        try {
            // Camera.open gives the first back-facing camera, or null when there is none. It
            // throws when the camera is in use or fails to open, which also becomes null.
            return Camera.open();
        } catch (final RuntimeException e) {
            return null;
        }
    }

    @Override
    public void deliverResult(@Nullable final Camera data) {
        // Kept even while stopped, so the next start delivers it without reopening.
        camera = data;
        if (isStarted()) {
            super.deliverResult(data);
        }
    }

    @Override
    protected void onStartLoading() {
        if (camera != null) {
            deliverResult(camera);
        } else {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        // Stopping cancels an open still in progress; the held camera stays open.
        cancelLoad();
    }

    @Override
    public void onCanceled(@Nullable final Camera data) {
        // A camera that opened after a cancel is released unless it is the held one, so it is not
        // left open.
        if (data != null && data != camera) {
            data.release();
        }
    }

    @Override
    protected void onReset() {
        onStopLoading();
        if (camera != null) {
            // The preview callback is cleared before release, and the field is nulled so a later
            // start opens the camera again.
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }
}
