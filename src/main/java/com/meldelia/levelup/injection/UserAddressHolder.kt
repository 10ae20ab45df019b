package com.meldelia.levelup.injection

import com.meldelia.levelup.core.model.UserAddress

/**
 * The address a screen was opened with, handed to its view model as a parameter; null when there
 * is none (a new address is being made).
 */
class UserAddressHolder(val userAddress: UserAddress?)
