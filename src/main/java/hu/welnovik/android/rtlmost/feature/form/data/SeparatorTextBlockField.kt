/*
 * Turns a text block into a separator-styled heading whose text is the email registration title
 * from the registration resource provider.
 */
package hu.welnovik.android.rtlmost.feature.form.data

import form.dsl.TextBlockFieldBuilder
import form.style.TextStyle
import kotlin.jvm.internal.Lambda

class SeparatorTextBlockField(
    private val formFactory: HuMobileFormFactory
) : Lambda<Unit>(1), Function1<TextBlockFieldBuilder, Unit> {
    override fun invoke(builder: TextBlockFieldBuilder) {
        builder.style = TextStyle.SEPARATOR
        builder.title = formFactory.registerResourceProvider.emailRegisterTitle()
    }
}
