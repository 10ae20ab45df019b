package app.client.base.core.code.loader;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A {@link CodeLoader} that makes images with a generator on one background thread and keeps them
 * in a cache, so a code is drawn once.
 */
public final class CachingCodeLoader implements CodeLoader {

    private final CodeGenerator generator;
    private final CodeBitmapCache cache;
    /**
     * One daemon thread: codes are drawn one at a time in the order asked, so a load after a
     * preload of the same code finds its image. The thread does not keep the process alive.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        final Thread thread = new Thread(runnable, "code-loader");
        thread.setDaemon(true);
        return thread;
    });
    private final Handler main = new Handler(Looper.getMainLooper());

    public CachingCodeLoader(final CodeGenerator generator, final CodeBitmapCache cache) {
        this.generator = generator;
        this.cache = cache;
    }

    @Override
    public void preload(final String code) {
        executor.execute(() -> image(code));
    }

    @Override
    public void load(final String code, final Callback callback) {
        // A cached image goes to the callback at once, on the caller's thread, without a post.
        final Bitmap cached = cache.get(code);
        if (cached != null) {
            callback.onCodeLoaded(code, cached);
            return;
        }
        executor.execute(() -> {
            final Bitmap image = image(code);
            // Posted to the main thread, as the callback interface promises.
            main.post(() -> callback.onCodeLoaded(code, image));
        });
    }

    /** The cached image, or a new one (on the loader's thread). */
    private Bitmap image(final String code) {
        // Checked again on the loader thread, since a preload queued earlier may have made it
        // meanwhile.
        Bitmap image = cache.get(code);
        if (image == null) {
            image = generator.generate(code);
            cache.put(code, image);
        }
        return image;
    }
}
