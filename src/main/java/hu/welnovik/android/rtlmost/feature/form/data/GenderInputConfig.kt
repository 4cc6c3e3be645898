/*
 * Single shared object passed to the form builder for the gender profile field; invoking it
 * changes no builder property.
 */
package hu.welnovik.android.rtlmost.feature.form.data

import form.dsl.GenderProfileFieldBuilder
import kotlin.jvm.internal.Lambda

object GenderInputConfig : Lambda<Unit>(1), Function1<GenderProfileFieldBuilder, Unit> {
    override fun invoke(builder: GenderProfileFieldBuilder) {
        // Keeps the field's default configuration.
    }
}
