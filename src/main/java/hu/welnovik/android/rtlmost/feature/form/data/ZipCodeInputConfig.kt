/*
 * Single shared object passed to the form builder for the zip code text input; invoking it sets no
 * property on the builder.
 */
package hu.welnovik.android.rtlmost.feature.form.data

import form.dsl.TextInputProfileFieldBuilder
import kotlin.jvm.internal.Lambda

object ZipCodeInputConfig : Lambda<Unit>(1), Function1<TextInputProfileFieldBuilder, Unit> {
    override fun invoke(builder: TextInputProfileFieldBuilder) {
        // Keeps the field's default configuration.
    }
}
