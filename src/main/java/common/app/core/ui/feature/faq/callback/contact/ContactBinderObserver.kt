/*
 * An observer that hands each question it gets to the answer screen's binder to render.
 */
package common.app.core.ui.feature.faq.callback.contact

import androidx.lifecycle.Observer
import app.main.core.ui.widget.binder.DeveloperMenuBinder
import common.app.core.ui.feature.faq.model.FaqQuestion

/** Shows the answer screen's question in its binder. */
class ContactBinderObserver(private val binder: DeveloperMenuBinder) : Observer<FaqQuestion> {
    override fun onChanged(question: FaqQuestion) {
        // Renders on every change, including a repeat of the same question.
        binder.render(question)
    }
}
