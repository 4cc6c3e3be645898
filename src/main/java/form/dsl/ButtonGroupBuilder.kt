/*
 * Collects buttons and social login buttons into one LinearFormItemGroup laid out in the chosen
 * orientation, which is vertical by default. Each add call runs its block and builds the button at
 * once, so a missing required setting throws there, in call order.
 */
package form.dsl

import com.obnomex.feature.form.domain.model.FormItem
import com.obnomex.feature.form.domain.model.LinearFormItemGroup
import form.Orientation

@FormDslMarker
class ButtonGroupBuilder : FormItemBuilder() {

    val items: MutableList<FormItem> = mutableListOf()
    var orientation: Orientation = Orientation.VERTICAL

    fun addButton(block: ButtonBuilder.() -> Unit) {
        val builder = ButtonBuilder()
        builder.block()
        items += builder.build()
    }

    fun addSocialLoginButton(block: SocialLoginButtonBuilder.() -> Unit) {
        val builder = SocialLoginButtonBuilder()
        builder.block()
        items += builder.build()
    }

    override fun build(): FormItem = LinearFormItemGroup(
        items = items,
        formItemGroupOrientation = orientation
    )
}
