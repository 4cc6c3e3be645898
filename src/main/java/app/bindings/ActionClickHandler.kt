/*
 * Hands a clicked FormAction to the view's state-change listener as a navigation action; does
 * nothing if no listener is set.
 */
package app.bindings

import com.obnomex.feature.form.domain.model.FormAction
import com.obnomex.feature.form.presentation.FormContainerView

class ActionClickHandler(
    private val view: FormContainerView,
) : (FormAction) -> Unit {
    override fun invoke(action: FormAction) {
        view.onFormItemStateChangeListener?.onNavigationAction(action)
    }
}
