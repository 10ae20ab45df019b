package app.android.core.util.intent

import android.os.Parcelable
import app.android.core.environment.Environment
import kotlinx.android.parcel.Parcelize

/** The environment to switch to, an extra of the environment switcher's intent. */
@Parcelize
data class EnvironmentExtra(@JvmField val environment: Environment) : Parcelable
