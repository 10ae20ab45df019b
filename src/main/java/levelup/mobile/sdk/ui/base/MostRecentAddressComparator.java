package levelup.mobile.sdk.ui.base;

import com.meldelia.levelup.core.model.UserAddress;

import java.util.Comparator;

/**
 * Orders the user's addresses most recent first. The platform API numbers addresses in the order
 * they are added, so the most recent one has the highest id.
 */
public final class MostRecentAddressComparator implements Comparator<UserAddress> {

    @Override
    public int compare(final UserAddress first, final UserAddress second) {
        // The arguments are swapped to sort in descending order. Long.compare avoids the overflow
        // that subtracting ids could cause.
        return Long.compare(second.getId(), first.getId());
    }
}
