/*
 * Sets up a link-styled privacy button, labelled from the privacy string resource, that opens a
 * URL instead of moving to a form screen.
 */
package hu.welnovik.android.rtlmost.feature.form.data

import com.obnomex.feature.form.domain.model.FormButtonStyle
import com.obnomex.feature.form.domain.model.NavigationAction
import form.dsl.ButtonBuilder
import hu.welnovik.android.rtlmost.R
import kotlin.jvm.internal.Lambda

class PrivacyLinkButtonField(
    private val formFactory: HuMobileFormFactory
) : Lambda<Unit>(1), Function1<ButtonBuilder, Unit> {
    override fun invoke(builder: ButtonBuilder) {
        builder.title = formFactory.context.getString(R.string.all_privacy_text)
        builder.style = FormButtonStyle.LINK
        // The URL is read from the factory config under the accountPrivacyUrl key each time invoke
        // runs.
        builder.action = NavigationAction.OpenUrl(formFactory.config.get("accountPrivacyUrl"))
    }
}
