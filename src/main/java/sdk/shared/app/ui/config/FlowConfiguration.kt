package sdk.shared.app.ui.config

import app.client.sdk.storage.PreferenceStore

/** Which variant of a flow the app runs, read from the app's stored settings. */
class FlowConfiguration(@JvmField val settings: PreferenceStore) {

    /** The settings' keys. */
    object Keys {
        /** The map's flow: "legacy" opens a location's menu without updating the cart. */
        const val MAP_FLOW = "com.meldelia.levelup.core.map_flow"
    }
}
