/*
 * Passes a changed FormItem to the view's state-change listener; does nothing when no listener is
 * set.
 */
package app.bindings

import com.obnomex.feature.form.domain.model.FormItem
import com.obnomex.feature.form.presentation.FormContainerView

class ItemClickHandler(
    private val view: FormContainerView,
) : (FormItem) -> Unit {
    override fun invoke(item: FormItem) {
        view.onFormItemStateChangeListener?.onItemStateChanged(item)
    }
}
