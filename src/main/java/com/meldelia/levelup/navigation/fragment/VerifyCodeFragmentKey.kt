package com.meldelia.levelup.navigation.fragment

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * The code step of the phone verification: what the flow's router was opened with and the phone
 * number the code was sent to, which its view model verifies.
 */
@Parcelize
class VerifyCodeFragmentKey(
    @JvmField val routerParameter: Parcelable?,
    @JvmField val viewModelParameter: String
) : FragmentKey
