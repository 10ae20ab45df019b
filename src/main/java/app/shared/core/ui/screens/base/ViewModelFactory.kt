package app.shared.core.ui.screens.base

/** Makes a screen's view model with the given creator, the first time the screen asks for it. */
typealias ViewModelFactory = sdk.android.core.ui.screen.common.ViewModelFactory
