package common.app.core.scan.camera.ui.widget;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

/**
 * Shows the scanner camera's preview; {@link #camera} runs the preview of the camera set.
 */
public final class CameraPreviewView extends SurfaceView implements SurfaceHolder.Callback {

    /** The preview of the camera shown. */
    public final Preview camera = new Preview();

    private boolean surfaceReady;

    public CameraPreviewView(@NonNull final Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    /** Shows the camera's preview, or none for null. */
    public void setCamera(@Nullable final Camera newCamera) {
        // The old camera's preview stops before the swap, so it no longer draws to the surface.
        camera.pause();
        camera.current = newCamera;
        // Without a surface, the preview starts in surfaceCreated.
        if (surfaceReady) {
            camera.start(getHolder());
        }
    }

    @Override
    public void surfaceCreated(@NonNull final SurfaceHolder holder) {
        surfaceReady = true;
        camera.start(holder);
    }

    @Override
    public void surfaceChanged(@NonNull final SurfaceHolder holder, final int format,
            final int width, final int height) {
        // The preview restarts after a size or format change.
        camera.pause();
        camera.start(holder);
    }

    @Override
    public void surfaceDestroyed(@NonNull final SurfaceHolder holder) {
        // Cleared so that a later setCamera waits for the next surface.
        surfaceReady = false;
        camera.pause();
    }

    /** The preview of the camera the view shows. */
    public static final class Preview {

        @Nullable
        Camera current;

        void start(final SurfaceHolder holder) {
            if (current == null) {
                return;
            }
            try {
                // The display must be set before startPreview, or no frames are shown.
                current.setPreviewDisplay(holder);
                current.startPreview();
            } catch (final IOException | RuntimeException e) {
                // The camera went away; the scanner shows no preview.
            }
        }

        /** Stops the preview until the view shows it again. */
        public void pause() {
            if (current != null) {
                current.stopPreview();
            }
        }
    }
}
