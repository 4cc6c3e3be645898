/*
 * Single shared object passed to the form builder for the date-of-birth field; invoking it sets no
 * builder property.
 */
package hu.welnovik.android.rtlmost.feature.form.data

import form.dsl.DateOfBirthProfileFieldBuilder
import kotlin.jvm.internal.Lambda

object DateOfBirthInputConfig : Lambda<Unit>(1), Function1<DateOfBirthProfileFieldBuilder, Unit> {
    override fun invoke(builder: DateOfBirthProfileFieldBuilder) {
        // Keeps the field's default configuration.
    }
}
