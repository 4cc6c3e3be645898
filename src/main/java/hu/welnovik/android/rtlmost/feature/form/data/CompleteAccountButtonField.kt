/*
 * Sets up a primary button that submits the form, with its label taken from the profile-complete
 * action string resource.
 */
package hu.welnovik.android.rtlmost.feature.form.data

import com.obnomex.feature.form.domain.model.CompleteAccountFormDestination
import com.obnomex.feature.form.domain.model.FormButtonStyle
import com.obnomex.feature.form.domain.model.NavigationAction
import com.obnomex.feature.form.domain.model.SubmissionAction
import form.dsl.ButtonBuilder
import hu.welnovik.android.rtlmost.R
import kotlin.jvm.internal.Lambda

class CompleteAccountButtonField(
    private val formFactory: HuMobileFormFactory
) : Lambda<Unit>(1), Function1<ButtonBuilder, Unit> {
    override fun invoke(builder: ButtonBuilder) {
        builder.title = formFactory.context.getString(R.string.account_profileComplete_action)
        builder.style = FormButtonStyle.PRIMARY
        // Unlike SubmitButtonField, which calls Submit() with no arguments, this submission
        // carries a navigation to the complete-account next-step destination.
        builder.action = SubmissionAction.Submit(
            navigation = NavigationAction
                .NavigateToScreen(CompleteAccountFormDestination.CompleteAccountNextStep)
        )
    }
}
