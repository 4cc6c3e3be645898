/*
 * Single shared object passed to the form builder for the newsletter opt-out checkbox; invoking it
 * sets nothing on the checkbox builder.
 */
package hu.welnovik.android.rtlmost.feature.form.data

import form.dsl.CheckboxProfileFieldBuilder
import kotlin.jvm.internal.Lambda

object NewsletterOptOutCheckboxConfig : Lambda<Unit>(1), Function1<CheckboxProfileFieldBuilder, Unit> {
    override fun invoke(builder: CheckboxProfileFieldBuilder) {
        // Keeps the field's default configuration.
    }
}
