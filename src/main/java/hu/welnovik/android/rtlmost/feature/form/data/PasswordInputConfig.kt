/*
 * Single shared object passed to the form builder for the password input field; invoking it
 * changes nothing on the password builder.
 */
package hu.welnovik.android.rtlmost.feature.form.data

import form.dsl.PasswordInputFieldBuilder
import kotlin.jvm.internal.Lambda

object PasswordInputConfig : Lambda<Unit>(1), Function1<PasswordInputFieldBuilder, Unit> {
    override fun invoke(builder: PasswordInputFieldBuilder) {
        // Keeps the field's default configuration.
    }
}
