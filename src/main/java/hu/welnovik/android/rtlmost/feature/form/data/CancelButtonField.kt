/*
 * Sets up a secondary-styled cancel button, with its label taken from the app's string resources
 * through the factory's context.
 */
package hu.welnovik.android.rtlmost.feature.form.data

import com.obnomex.feature.form.domain.model.CancelAction
import com.obnomex.feature.form.domain.model.FormButtonStyle
import form.dsl.ButtonBuilder
import hu.welnovik.android.rtlmost.R
import kotlin.jvm.internal.Lambda

class CancelButtonField(
    private val formFactory: HuMobileFormFactory
) : Lambda<Unit>(1), Function1<ButtonBuilder, Unit> {
    override fun invoke(builder: ButtonBuilder) {
        builder.title = formFactory.context.getString(R.string.form_cancelButton_title)
        builder.style = FormButtonStyle.SECONDARY
        // HorizontalButtonGroup adds this button after the submit button.
        builder.action = CancelAction.Cancel
    }
}
