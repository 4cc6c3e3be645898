/*
 * Simulates a press on the form's submit or next-step button when the two given items are equal.
 * The buttons are found in the view's current items. The button's own click side effect runs, then
 * the listener is told about the submission.
 */
package app.bindings

import com.obnomex.feature.form.domain.model.FormItem
import com.obnomex.feature.form.domain.model.InternalNavigationAction
import com.obnomex.feature.form.domain.model.LinearFormItemGroup
import com.obnomex.feature.form.domain.model.SubmissionAction
import com.obnomex.feature.form.domain.model.item.field.FormButton
import com.obnomex.feature.form.presentation.FormContainerView

class SubmitButtonLookup(
    private val view: FormContainerView,
    private val firstItem: FormItem,
    private val secondItem: FormItem?,
) : () -> Unit {
    override fun invoke() {
        // Only equal items proceed. Since firstItem is non-null, a null secondItem never matches.
        if (firstItem == secondItem) {
            val formValueFormatter = view.formItems
            if (formValueFormatter != null) {
                val buttons = formValueFormatter.filterIsInstance<FormButton>()
                val groups = formValueFormatter.filterIsInstance<LinearFormItemGroup>()
                // Only one level of grouping is flattened, so buttons in groups nested inside
                // groups are not searched.
                val fields = groups.flatMap { it.items }
                val formValuesSerializer = fields.filterIsInstance<FormButton>()
                // Clicks the first button that submits the form or goes to the next step
                val submitButton = (buttons + formValuesSerializer).firstOrNull {
                    val action = it.action
                    action is SubmissionAction || action is InternalNavigationAction.NextStep
                }
                if (submitButton != null) {
                    // The side effect runs before the listener is notified. If no button matches,
                    // neither step happens.
                    submitButton.onClickSideEffect.invoke()
                    view.onFormItemStateChangeListener?.onSubmissionAction(submitButton.action)
                }
            }
        }
    }
}
