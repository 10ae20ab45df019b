package levelup.lib.core.ui.screen.favoriteorders.dependencies

import android.content.Context

/** What the favorite order rows need: their context and where a tapped row's position goes. */
class FavoriteOrdersDependencies(val context: Context, val onSelected: (Int) -> Unit)
