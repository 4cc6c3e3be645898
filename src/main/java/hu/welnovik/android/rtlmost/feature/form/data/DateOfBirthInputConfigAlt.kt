/*
 * A second shared object whose body is as empty as DateOfBirthInputConfig's, so either one
 * produces the same date-of-birth field.
 */
package hu.welnovik.android.rtlmost.feature.form.data

import form.dsl.DateOfBirthProfileFieldBuilder
import kotlin.jvm.internal.Lambda

object DateOfBirthInputConfigAlt : Lambda<Unit>(1), Function1<DateOfBirthProfileFieldBuilder, Unit> {
    override fun invoke(builder: DateOfBirthProfileFieldBuilder) {
        // Keeps the field's default configuration.
    }
}
