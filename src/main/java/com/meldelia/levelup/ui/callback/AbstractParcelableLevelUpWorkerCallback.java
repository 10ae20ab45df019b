package com.meldelia.levelup.ui.callback;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.client.sdk.ui.worker.WorkerCallback;
import app.generated.tools.outline.OutlineSupport;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;

/**
 * This class provides a convenience wrapper for the standard creator pattern. Subclasses must
 * override calls to {@link WorkerCallback#processResponse(Context, ApiResponse)} and
 * {@link WorkerCallback#onResult(FragmentActivity, ApiResponse, Parcelable, boolean)},
 * which handles parsing and post processing of the response, respectively.
 * <p>
 * Subclasses should be sure to declare a static final CREATOR field, and should make a call to
 * {@link #creatorFor(java.lang.Class)} and pass in the sub class for this callback. Additionally,
 * a public parcel constructor must be declared. If the superclass (this class) needs any data
 * passed to it in the parcel, it should be initialized in the parcelable constructor. All data
 * stored to the state bundle must be writable to a {@link android.os.Parcel}. Example usage:
 * </p>
 *
 * <pre>
 * &#64;SuppressLint(&quot;ParcelCreator&quot;)
 * public class SimpleParcelableLevelUpWorkerCallback extends
 *         AbstractParcelableLevelUpWorkerCallback&lt;Parcelable&gt; {
 *
 *     protected static final Creator&lt;SimpleParcelableLevelUpWorkerCallback&gt; CREATOR =
 *             creatorFor(SimpleParcelableLevelUpWorkerCallback.class);
 *
 *     public SimpleParcelableLevelUpWorkerCallback() {
 *         super();
 *     }
 *
 *     public SimpleParcelableLevelUpWorkerCallback(Parcel in) {
 *         super(in);
 *     }
 *
 *     &#064;Override
 *     public Parcelable processResponse(Context context, ApiResponse httpResponse) {
 *         // parse the data into a data model (in this example, Parcelable).
 *         return new Parcelable() { }
 *     }
 *
 *     &#064;Override
 *     public void onResult(FragmentActivity activity, ApiResponse httpResponse,
 *             Parcelable result, boolean isCached) {
 *         // do some post processing of the returned data
 *     }
 * }
 * </pre>
 *
 * @param <T> The type of response that will be returned.
 */
@SuppressLint("ParcelCreator")
@SuppressWarnings("PMD.AbstractClassWithoutAbstractMethod")
public abstract class AbstractParcelableLevelUpWorkerCallback<T extends Parcelable> implements
        WorkerCallback<T> {
    /**
     * This method generates a parcelable creator for the argument. This must be called from the
     * subclass and cannot be called from this class since {@link WorkerCallback}s are
     * deserialized based on the class name they are saved into a {@link Parcel} with.
     *
     * @param clazz the class to create a {@link Creator} for. This must contain a public parcel
     *        constructor.
     * @param <T> the callback class type.
     * @return the parcelable creator.
     */
    @NonNull
    public static <T extends WorkerCallback<?>> Creator<T> creatorFor(
            @NonNull final Class<T> clazz) {
        // Subclasses must call this with their own class, because the callback is recreated from
        // the class name written to the parcel.
        return new ParcelableCreator<>(clazz);
    }

    /**
     * Required to allow parcelable creator to be declared in subclasses.
     *
     * @param in The parcel in stream.
     */
    public AbstractParcelableLevelUpWorkerCallback(@NonNull final Parcel in) {
    }

    /**
     * Default constructor.
     */
    public AbstractParcelableLevelUpWorkerCallback() {
    }

    /**
     * Nothing is written here. Subclasses that hold state must write it and read it back in their
     * Parcel constructor in the same order.
     */
    @Override
    @SuppressWarnings("checkstyle:HiddenField")
    public void writeToParcel(@NonNull final Parcel out, final int flags) {
        // Empty.
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final class ParcelableCreator<T extends WorkerCallback<?>> implements Creator<T> {
        public final Class<T> mClass;
        public final Constructor<T> mConstructor;

        public ParcelableCreator(@NonNull final Class<T> clazz) {
            mClass = clazz;

            try {
                // getDeclaredConstructor finds only a constructor declared on clazz itself, so
                // every concrete subclass needs its own.
                mConstructor = mClass.getDeclaredConstructor(Parcel.class);
            } catch (final NoSuchMethodException e) {
                throw new RuntimeException(OutlineSupport.classMessage(mClass, new StringBuilder(),
                        " must declare a public Parcel constructor."), e);
            }

            // This is set before the checks, so the isAccessible check below passes after this
            // call.
            mConstructor.setAccessible(true);

            // Non-public constructors are rejected even though setAccessible would allow calling
            // them.
            if (!Modifier.isPublic(mConstructor.getModifiers())) {
                throw new RuntimeException(OutlineSupport.classMessage(mClass, new StringBuilder(),
                        " must declare a public Parcel constructor."));
            }

            if (!mConstructor.isAccessible()) {
                throw new RuntimeException(OutlineSupport.classMessage(mClass, new StringBuilder(),
                        " must declare an accessible Parcel constructor."));
            }
        }

        @NonNull
        @Override
        public T createFromParcel(@NonNull final Parcel source) {
            try {
                // Any failure inside the constructor is rethrown unchecked, so a corrupt parcel
                // crashes instead of yielding null.
                return mConstructor.newInstance(source);
            } catch (final IllegalAccessException | IllegalArgumentException | InstantiationException
                    | InvocationTargetException e) {
                throw new RuntimeException(e);
            }
        }

        @Nullable
        @Override
        public T[] newArray(final int size) {
            @SuppressWarnings("unchecked")
            // The array types match, so we can safely cast here.
            final T[] array = (T[]) Array.newInstance(mClass, size);
            return array;
        }
    }
}
