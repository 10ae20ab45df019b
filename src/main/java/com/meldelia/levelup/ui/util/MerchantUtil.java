package com.meldelia.levelup.ui.util;

import android.content.Context;

import client.util.common.base.helpers.FragmentKeyUtils;

/**
 * The merchant app this build is.
 */
public final class MerchantUtil {

    private MerchantUtil() {
    }

    /** The id the platform knows this white-label app by. */
    public static long getMerchantId(final Context context) {
        // The merchant id is the app id that FragmentKeyUtils reports for this context.
        return FragmentKeyUtils.getAppId(context);
    }
}
