package com.meldelia.levelup.model.form

import com.meldelia.levelup.core.model.UserAddress
import com.meldelia.levelup.core.net.api.UserAddressPostBody

/** What the user typed into the delivery address form. */
data class DeliveryAddressForm(
    val locality: String,
    val nickname: String,
    val businessInformation: String,
    val deliveryInstructions: String,
    val region: String,
    val streetAddress: String,
    val extendedAddress: String,
    val postalCode: String
) {
    /** The new address to post, a delivery address; optional parts left empty are left out. */
    fun toPostBody() = UserAddressPostBody(
        addressType = UserAddress.AddressType.DELIVERY,
        extendedAddress = extendedAddress.ifBlank { null },
        locality = locality,
        nickname = nickname.ifBlank { null },
        businessInformation = businessInformation.ifBlank { null },
        deliveryInstructions = deliveryInstructions.ifBlank { null },
        postalCode = postalCode,
        region = region,
        streetAddress = streetAddress
    )
}
