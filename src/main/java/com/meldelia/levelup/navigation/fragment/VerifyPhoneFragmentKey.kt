package com.meldelia.levelup.navigation.fragment

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * The phone number step of the phone verification: its index in the flow, whether Back is
 * blocked, and what the flow's router was opened with.
 */
@Parcelize
class VerifyPhoneFragmentKey(
    @JvmField val step: Int,
    @JvmField val backBlocked: Boolean,
    @JvmField val routerParameter: Parcelable?
) : FragmentKey
