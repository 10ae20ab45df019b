package common.app.core.ui.feature.faq.callback.feedback

import androidx.lifecycle.Observer
import app.main.core.ui.widget.binder.DeveloperMenuBinder
import com.meldelia.levelup.ui.architecture.router.DeveloperMenuViewModel
import com.meldelia.levelup.ui.screen.faq.view.feedback.FaqFeedbackFragment
import com.meldelia.levelup.ui.screen.faq.view.feedback.FeedbackServiceFactory
import common.app.core.ui.feature.faq.model.FaqAction
import common.app.core.ui.feature.faq.viewmodel.feedback.FeedbackState
import org.koin.core.parameter.DefinitionParameters

/** Sends the message the user typed in the feedback form (the binder's event). */
class FeedbackBinderListener(private val fragment: FaqFeedbackFragment) : DeveloperMenuBinder.BinderListener {
    override fun onEvent(source: DeveloperMenuBinder, event: Any) {
        // The binder's event is the typed message; any other type throws ClassCastException.
        FaqFeedbackFragment.getViewModel(fragment).submit(event as String)
    }
}

/** Shows each state of the feedback form in its binder. */
class FeedbackBinderObserver(private val binder: DeveloperMenuBinder) : Observer<FeedbackState> {
    override fun onChanged(state: FeedbackState) {
        binder.render(state)
    }
}

/** Hands the feedback form's actions (sent) to the form's navigation router. */
class FeedbackEventObserver(private val fragment: FaqFeedbackFragment) : Observer<FaqAction> {
    /**
     * Unchecked: the service's action type is not verified at runtime here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(action: FaqAction) {
        (fragment.service.value as DeveloperMenuViewModel<FaqAction>).navigate(action)
    }
}

/** The injection parameters of the feedback form's service, from its factory, when Koin asks. */
class FeedbackParametersDefinition(private val factory: FeedbackServiceFactory) : () -> DefinitionParameters {
    /**
     * As with the FAQ screen, the factory's parameters are cast to DefinitionParameters.
     */
    override fun invoke(): DefinitionParameters = factory.parameters.invoke() as DefinitionParameters
}
