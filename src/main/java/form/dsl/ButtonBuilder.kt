/*
 * Builds a FormButton from the title, a style that starts as PRIMARY and a required action, then
 * attaches the onClick callback, which stays a no-op unless the block sets one.
 */
package form.dsl

import com.obnomex.feature.form.data.FormDslErrorException
import com.obnomex.feature.form.domain.model.FormAction
import com.obnomex.feature.form.domain.model.FormButtonStyle
import com.obnomex.feature.form.domain.model.item.field.FormButton

class ButtonBuilder : TitledFieldBuilder() {
    var url: String? = null
    var style: FormButtonStyle = FormButtonStyle.PRIMARY
    var action: FormAction? = null
    var onClick: () -> Unit = ButtonNoOpAction

    override fun build(): FormButton = FormButton(
        title = title,
        description = null,
        style = style,
        action = action
            ?: throw FormDslErrorException(
                ButtonBuilder::class.java.simpleName,
                "A required parameter of the builder has not been set"
            )
    ).apply {
        onClickSideEffect = onClick
    }

    /**
     * Shared default callback, so a button built without onClick does nothing when clicked.
     */
    private object ButtonNoOpAction : () -> Unit {
        override fun invoke() {
            // no-op
        }
    }
}
