package hu.welnovik.android.rtlmost.feature.form.data

import com.obnomex.feature.form.domain.model.item.field.ValueField
import form.dsl.ButtonGroupBuilder
import socialbuttons.FacebookSocialButtonBlock
import kotlin.jvm.internal.Lambda

class VerticalButtonGroup(
    private val fields: List<ValueField<*>>
) : Lambda<Unit>(1), Function1<ButtonGroupBuilder, Unit> {
    override fun invoke(builder: ButtonGroupBuilder) {
        val facebookSocialButton = FacebookSocialButtonField(fields)
        // Social buttons go through the Facebook block (which sets the provider), not addButton,
        // because they use SocialLoginButtonBuilder instead of ButtonBuilder.
        builder.addSocialLoginButton(FacebookSocialButtonBlock(facebookSocialButton))
    }
}
