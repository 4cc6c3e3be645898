/*
 * Sets up a primary button, labelled from the submit-button string resource, that submits the form
 * with no navigation argument. HorizontalButtonGroup places it before the cancel button.
 */
package hu.welnovik.android.rtlmost.feature.form.data

import com.obnomex.feature.form.domain.model.FormButtonStyle
import com.obnomex.feature.form.domain.model.SubmissionAction
import form.dsl.ButtonBuilder
import hu.welnovik.android.rtlmost.R
import kotlin.jvm.internal.Lambda

class SubmitButtonField(
    private val formFactory: HuMobileFormFactory
) : Lambda<Unit>(1), Function1<ButtonBuilder, Unit> {
    override fun invoke(builder: ButtonBuilder) {
        builder.title = formFactory.context.getString(R.string.form_submitButton_title)
        builder.style = FormButtonStyle.PRIMARY
        builder.action = SubmissionAction.Submit()
    }
}
