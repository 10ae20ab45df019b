package com.meldelia.levelup.core.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.client.base.core.code.loader.CodeLoader;

/**
 * Shows the image of a payment code.
 */
public final class LevelUpCodeView extends AppCompatImageView {

    /** The code shown or being loaded; an image of an older code that arrives late is dropped. */
    private String code;

    /**
     * The two-argument constructor lets the layout inflater create this view from XML.
     */
    public LevelUpCodeView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /** Told when the view starts and ends loading the image of a code. */
    public interface OnCodeLoadListener {
        void onCodeLoad(boolean isLoading);
    }

    private OnCodeLoadListener onCodeLoadListener;

    /** Sets the listener told of loading, or null for none. */
    public void setOnCodeLoadListener(final OnCodeLoadListener listener) {
        onCodeLoadListener = listener;
    }

    /** Shows the code, its image made by the loader. */
    public void setCode(final String code, final CodeLoader loader) {
        this.code = code;
        // The listener hears true before the load starts, so a loader that answers at once still
        // gives true, then false.
        if (onCodeLoadListener != null) {
            onCodeLoadListener.onCodeLoad(true);
        }
        loader.load(code, (loaded, image) -> {
            // An image for a code that was since replaced is dropped without a false; the newer
            // code's own callback sends it.
            if (loaded.equals(this.code)) {
                setImageBitmap(image);
                if (onCodeLoadListener != null) {
                    onCodeLoadListener.onCodeLoad(false);
                }
            }
        });
    }
}
