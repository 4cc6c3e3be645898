/*
 * Makes a social-login button navigate to the Facebook social-login destination, carrying along
 * the value fields this object was built with.
 */
package hu.welnovik.android.rtlmost.feature.form.data

import com.obnomex.feature.form.domain.model.NavigationAction
import com.obnomex.feature.form.domain.model.RegisterFormDestination
import com.obnomex.feature.form.domain.model.item.field.ValueField
import com.obnomex.feature.form.domain.model.item.field.socialogin.SocialProvider
import form.dsl.SocialLoginButtonBuilder
import kotlin.jvm.internal.Lambda

class FacebookSocialButtonField(
    private val fields: List<ValueField<*>>
) : Lambda<Unit>(1), Function1<SocialLoginButtonBuilder, Unit> {
    override fun invoke(builder: SocialLoginButtonBuilder) {
        // Only the action is set here; VerticalButtonGroup wraps this in FacebookSocialButtonBlock
        // before adding it.
        builder.action =
            NavigationAction.NavigateToScreen(
                RegisterFormDestination.SocialLogin(SocialProvider.FACEBOOK, fields))
    }
}
