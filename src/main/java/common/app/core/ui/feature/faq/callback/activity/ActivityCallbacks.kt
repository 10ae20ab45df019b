package common.app.core.ui.feature.faq.callback.activity

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import app.main.core.ui.widget.binder.DeveloperMenuBinder
import com.meldelia.levelup.ui.R
import com.meldelia.levelup.ui.screen.faq.view.activity.ServiceFactory
import com.meldelia.levelup.ui.screen.faq.view.topic.FaqTopicFragment
import common.app.core.ui.feature.faq.viewmodel.activity.FaqHostEvent
import org.koin.core.parameter.DefinitionParameters

/** Shows each state of the FAQ screen in its binder. */
class ActivityBinderObserver<T>(private val binder: DeveloperMenuBinder) : Observer<T> {
    override fun onChanged(state: T) {
        binder.render(state)
    }
}

/**
 * Carries out the FAQ load's outcome in the activity: once the topics are there the topic list
 * goes into the screen's content (unless it is there already); a failed load says why and ends
 * the screen.
 */
class ActivityEventObserver<T>(private val activity: FragmentActivity) : Observer<T> {
    override fun onChanged(event: T) {
        when (event) {
            is FaqHostEvent.TopicsLoaded -> if (activity.supportFragmentManager.findFragmentById(R.id.content) == null) {
                activity.supportFragmentManager.beginTransaction().add(R.id.content, FaqTopicFragment()).commit()
            }
            is FaqHostEvent.LoadFailed -> {
                // The load's error is shown before the screen ends.
                Toast.makeText(activity, event.message, Toast.LENGTH_LONG).show()
                activity.finish()
            }
        }
    }
}

/** The injection parameters of the FAQ screen's service, from its factory, when Koin asks. */
class ActivityParametersDefinition(private val factory: ServiceFactory) : () -> DefinitionParameters {
    /**
     * The cast expects the factory's parameters to yield DefinitionParameters; anything else
     * throws ClassCastException.
     */
    override fun invoke(): DefinitionParameters = factory.parameters.invoke() as DefinitionParameters
}
