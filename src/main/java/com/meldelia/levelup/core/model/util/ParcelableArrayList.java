package com.meldelia.levelup.core.model.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;

/**
 * An {@link ArrayList} of {@link Parcelable} elements that is itself {@link Parcelable}. The
 * parcel holds the element count followed by each element; subclasses name the
 * {@link Parcelable.Creator} that reads an element back.
 *
 * @param <T> the element type.
 */
public abstract class ParcelableArrayList<T extends Parcelable> extends ArrayList<T>
        implements Parcelable {

    /**
     * Fixed so serialized forms stay compatible when this class changes.
     */
    private static final long serialVersionUID = -3412196367826473186L;

    /**
     * Constructor holding the given elements, in their iteration order.
     *
     * @param elements the elements of the list.
     */
    protected ParcelableArrayList(final Collection<T> elements) {
        // ArrayList copies the elements, so later changes to the collection do not show here.
        super(elements);
    }

    /**
     * Constructor for Parcelable implementations: reads the count and then that many elements
     * with {@link #getCreator()}, so subclasses must return a creator that does not depend on
     * their own fields.
     *
     * @param source the source parcel.
     */
    protected ParcelableArrayList(final Parcel source) {
        super();
        final int size = source.readInt();
        // A negative count gives an empty list: ensureCapacity ignores it and the loop does not
        // run.
        ensureCapacity(size);
        // Called from within construction, before the subclass's field initializers have run.
        final Parcelable.Creator<T> creator = getCreator();
        for (int i = 0; i < size; i++) {
            add(creator.createFromParcel(source));
        }
    }

    /**
     * @return the creator that reads one element from a parcel.
     */
    public abstract Parcelable.Creator<T> getCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Count first, then each element, the order the Parcel constructor reads.
        dest.writeInt(size());
        for (final T element : this) {
            // Elements go without class names, so each is read back by the single creator from
            // getCreator().
            element.writeToParcel(dest, flags);
        }
    }
}
