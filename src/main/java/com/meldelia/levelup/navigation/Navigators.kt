package com.meldelia.levelup.navigation

import android.app.Activity
import app.mobile.sdk.navigation.host.NavigationHost
import client.util.common.base.helpers.FragmentKeyUtils

/** The navigator that shows fragment screens in the activity's container with the id. */
fun Activity.contentNavigator(containerId: Int): NavigationHost = FragmentKeyUtils.getNavigator(this, containerId)
