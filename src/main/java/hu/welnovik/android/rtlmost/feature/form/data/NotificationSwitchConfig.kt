/*
 * Single shared object passed to the form builder for the notification switch field; invoking it
 * sets no property on the builder.
 */
package hu.welnovik.android.rtlmost.feature.form.data

import form.dsl.NotificationSwitchFieldBuilder
import kotlin.jvm.internal.Lambda

object NotificationSwitchConfig : Lambda<Unit>(1), Function1<NotificationSwitchFieldBuilder, Unit> {
    override fun invoke(builder: NotificationSwitchFieldBuilder) {
        // Keeps the field's default configuration.
    }
}
