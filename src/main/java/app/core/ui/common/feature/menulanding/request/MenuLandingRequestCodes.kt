package app.core.ui.common.feature.menulanding.request

/** The request codes of the screens the menu landing opens for a result. */
object MenuLandingRequestCodes {
    /** The delivery address choice. */
    const val ADDRESS_REQUEST_CODE = 4001

    /** The location picker. */
    const val LOCATION_REQUEST_CODE = 4002
}
