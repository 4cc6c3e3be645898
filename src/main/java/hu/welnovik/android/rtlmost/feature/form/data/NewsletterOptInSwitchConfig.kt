/*
 * Single shared object passed to the form builder for the newsletter opt-in switch; invoking it
 * sets nothing on the switch builder.
 */
package hu.welnovik.android.rtlmost.feature.form.data

import form.dsl.SwitchProfileFieldBuilder
import kotlin.jvm.internal.Lambda

object NewsletterOptInSwitchConfig : Lambda<Unit>(1), Function1<SwitchProfileFieldBuilder, Unit> {
    override fun invoke(builder: SwitchProfileFieldBuilder) {
        // Keeps the field's default configuration.
    }
}
