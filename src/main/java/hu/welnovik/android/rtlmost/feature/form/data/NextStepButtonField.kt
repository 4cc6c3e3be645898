/*
 * Sets up a primary button, labelled from the next-button string resource. Its action moves to the
 * next internal step instead of submitting the form as SubmitButtonField does.
 */
package hu.welnovik.android.rtlmost.feature.form.data

import com.obnomex.feature.form.domain.model.FormButtonStyle
import com.obnomex.feature.form.domain.model.InternalNavigationAction
import form.dsl.ButtonBuilder
import hu.welnovik.android.rtlmost.R
import kotlin.jvm.internal.Lambda

class NextStepButtonField(
    private val formFactory: HuMobileFormFactory
) : Lambda<Unit>(1), Function1<ButtonBuilder, Unit> {
    override fun invoke(builder: ButtonBuilder) {
        builder.title = formFactory.context.getString(R.string.form_nextButton_title)
        builder.style = FormButtonStyle.PRIMARY
        builder.action = InternalNavigationAction.NextStep
    }
}
