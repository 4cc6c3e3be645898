/*
 * Fills a button group with a submit button and then a cancel button, both built from the same
 * form factory.
 */
package hu.welnovik.android.rtlmost.feature.form.data

import form.dsl.ButtonGroupBuilder
import kotlin.jvm.internal.Lambda

class HorizontalButtonGroup(
    private val formFactory: HuMobileFormFactory
) : Lambda<Unit>(1), Function1<ButtonGroupBuilder, Unit> {
    override fun invoke(builder: ButtonGroupBuilder) {
        builder.addButton(SubmitButtonField(formFactory))
        builder.addButton(CancelButtonField(formFactory))
    }
}
