package hu.welnovik.android.rtlmost.feature.form.data

import form.dsl.EmailInputFieldBuilder
import kotlin.jvm.internal.Lambda

class EmailInputConfig(
    private val email: String
) : Lambda<Unit>(1), Function1<EmailInputFieldBuilder, Unit> {
    override fun invoke(builder: EmailInputFieldBuilder) {
        // The given email is the input's starting value (the builder's placeholder).
        builder.placeholder = email
    }
}
