/*
 * Carries the completed order screen's starting point through a Parcel as one of two nested
 * subclasses. Each subclass writes a kind tag first, then its fields. CREATOR reads the tag and
 * rebuilds the matching subclass, so the order of writes and reads must stay in step.
 */
package app.client.core.ui.screen.completedorder.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.meldelia.levelup.core.model.orderahead.CompletedOrder;
import com.meldelia.levelup.core.model.orderahead.OrderConveyance;

/**
 * What the completed order screen shows: an order already read ({@link Order}), or the order at a
 * status URL, to be read ({@link Fulfillment}).
 */
public abstract class CompletedOrderArgument implements Parcelable {

    /**
     * Written as the first int of each parcel; CREATOR tells the subclasses apart by it.
     */
    private static final int KIND_ORDER = 0;
    private static final int KIND_FULFILLMENT = 1;

    public static final Creator<CompletedOrderArgument> CREATOR =
            new Creator<CompletedOrderArgument>() {
                @Override
                public CompletedOrderArgument createFromParcel(final Parcel source) {
                    // Any tag other than KIND_ORDER is read as a Fulfillment.
                    if (source.readInt() == KIND_ORDER) {
                        return new Order(CompletedOrder.CREATOR.createFromParcel(source));
                    }
                    // Reads the fields in the order Fulfillment writes them: the URL, then the
                    // enum's name, which valueOf turns back into the constant.
                    return new Fulfillment(source.readString(),
                            OrderConveyance.FulfillmentType.valueOf(source.readString()));
                }

                @Override
                public CompletedOrderArgument[] newArray(final int size) {
                    return new CompletedOrderArgument[size];
                }
            };

    /**
     * The private constructor keeps the subclasses to the two nested ones.
     */
    private CompletedOrderArgument() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** An order already read. */
    public static final class Order extends CompletedOrderArgument {
        /** The order. */
        @NonNull
        public final CompletedOrder order;

        public Order(@NonNull final CompletedOrder order) {
            this.order = order;
        }

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            dest.writeInt(KIND_ORDER);
            // The order's own parcel form follows the tag, and CompletedOrder.CREATOR reads it
            // back.
            order.writeToParcel(dest, flags);
        }
    }

    /** The order at a status URL, with how it is fulfilled. */
    public static final class Fulfillment extends CompletedOrderArgument {
        /** The order's status URL. */
        @NonNull
        public final String orderUrl;
        /** How the order is fulfilled. */
        @NonNull
        public final OrderConveyance.FulfillmentType fulfillmentType;

        public Fulfillment(@NonNull final String orderUrl,
                @NonNull final OrderConveyance.FulfillmentType fulfillmentType) {
            this.orderUrl = orderUrl;
            this.fulfillmentType = fulfillmentType;
        }

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            dest.writeInt(KIND_FULFILLMENT);
            dest.writeString(orderUrl);
            // The enum is stored by name, so renaming a constant makes its parcels unreadable.
            dest.writeString(fulfillmentType.name());
        }
    }
}
