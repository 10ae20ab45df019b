package sdk.android.core.ui.screen.readytime.di

import android.view.LayoutInflater
import android.view.ViewGroup
import app.main.core.ui.widget.binder.DeveloperMenuBinder
import com.meldelia.levelup.ui.screen.readytimepicker.di.ReadyTimePickerModuleList
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import sdk.android.core.ui.screen.readytime.view.ReadyTimePickerViewBinder
import sdk.android.core.ui.screen.readytime.viewmodel.ReadyTimePickerViewModel
import java.util.Date

/** The ready time picker's view model and view binder. */
object ReadyTimePickerModuleDeclaration : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.viewModel { (readyTimes: List<Date>, selected: Date?, timeZone: String?) ->
            ReadyTimePickerViewModel(readyTimes, selected, timeZone)
        }
        module.factory<DeveloperMenuBinder>(ReadyTimePickerModuleList.qualifier) {
                (inflater: LayoutInflater, container: ViewGroup?) ->
            ReadyTimePickerViewBinder(inflater, container)
        }
    }
}
