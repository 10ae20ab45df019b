package common.app.core.navigation.args

import common.app.core.ui.feature.faq.model.FaqQuestion
import kotlinx.android.parcel.Parcelize

/** The FAQ answer screen's arguments: the question whose answer it shows. */
@Parcelize
class FaqContactArgs(@JvmField val contactInfo: FaqQuestion) : ScreenArgs

/** The FAQ feedback form's arguments: the question the feedback is about (null: the FAQ). */
@Parcelize
class FaqFeedbackArgs(@JvmField val question: FaqQuestion?) : ScreenArgs
