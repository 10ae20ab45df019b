/*
 * A loader that takes one camera preview frame at a time and decodes it with zxing until a code is
 * read. Starting asks the camera for a single preview callback. That callback stores the frame and
 * forces a background load. A frame with no code yields null, which deliverResult turns into a
 * request for the next frame instead of a result.
 */
package common.app.core.scan.camera.ui.loader;

import android.content.Context;
import android.hardware.Camera;

import androidx.annotation.Nullable;
import androidx.loader.content.AsyncTaskLoader;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/**
 * Reads a code from the camera's preview: it takes the camera's next preview frame and decodes it
 * (zxing); a frame without a code makes it wait for the next one, so it delivers only a code read.
 */
public final class DecodeLoader extends AsyncTaskLoader<Result> {

    @Nullable
    private final Camera camera;

    @Nullable
    private byte[] frame;

    private int frameWidth;

    private int frameHeight;

    public DecodeLoader(final Context context, @Nullable final Camera camera) {
        super(context);
        this.camera = camera;
    }

    @Override
    protected void onStartLoading() {
        waitForFrame();
    }

    private void waitForFrame() {
        if (camera == null) {
            return;
        }
        // The size is read on each request, since the frame's bytes are laid out by the current
        // preview size.
        final Camera.Size size = camera.getParameters().getPreviewSize();
        frameWidth = size.width;
        frameHeight = size.height;
        // A one-shot callback gives one frame per decode, so frames do not pile up while one is
        // decoding.
        camera.setOneShotPreviewCallback((data, previewCamera) -> {
            frame = data;
            forceLoad();
        });
    }

    @Nullable
    @Override
    public Result loadInBackground() {
        final byte[] data = frame;
        if (data == null) {
            return null;
        }
        // The whole frame is the crop, from 0,0 and not mirrored; a 640x480 preview decodes all
        // 640x480 pixels.
        final PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, frameWidth,
                frameHeight, 0, 0, frameWidth, frameHeight, false);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (final ReaderException e) {
            // No code in this frame: null makes deliverResult wait for another frame.
            return null;
        }
    }

    @Override
    public void deliverResult(@Nullable final Result data) {
        // Null never reaches the listener; it restarts the wait instead.
        if (data == null) {
            waitForFrame();
        } else if (isStarted()) {
            super.deliverResult(data);
        }
    }

    @Override
    protected void onStopLoading() {
        // Cancels any decode in progress.
        cancelLoad();
    }
}
