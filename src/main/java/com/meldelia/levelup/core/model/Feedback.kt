package com.meldelia.levelup.core.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * An individual question answer.
 *
 * @property comment an optional comment about the answer.
 * @property questionText the question text.
 * @property rating the rating.
 */
@Parcelize
data class Feedback constructor(val comment: String? = null, val questionText: String = "", val rating: Int = 0) :
        Parcelable
