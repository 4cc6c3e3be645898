/*
 * Creates a full-width social login button whose theme style and label depend on the form item's
 * provider. A click passes the item's action to the form's click listener. The button's vertical
 * margin is taken from the button dimension resource.
 */
package app.form.view

import android.content.Context
import com.obnomex.feature.form.domain.model.FormAction
import android.view.View
import android.view.ViewGroup
import app.form.switchgroup.SimpleFormItemFactory
import hu.welnovik.android.rtlmost.R.attr as AttrIds
import app.resources4.DimenResources as DimenIds
import app.library.strings.LibraryStringResources
import app.ui.decoratedtext.TextDecorationButton
import com.obnomex.feature.form.domain.model.FormItem
import com.obnomex.feature.form.domain.model.item.field.socialogin.SocialLoginButton
import com.obnomex.feature.form.domain.model.item.field.socialogin.SocialProvider

internal class SocialLoginFormItemFactory : SimpleFormItemFactory<SocialLoginButton> {

    override fun getMargin(formItem: SocialLoginButton, context: Context): Int {
        return context.resources.getDimensionPixelSize(DimenIds.marginVertical_formItem_button)
    }

    override fun createView(
        parent: ViewGroup,
        formItem: SocialLoginButton,
        marginEnd: Int,
        onFormItemValueChangedListener: (FormItem) -> Unit,
        onFormItemClickListener: (FormAction) -> Unit
    ): View {
        val context = parent.context
        // Used as an expression, the when must cover every SocialProvider, so a new provider fails
        // compilation here and at the label choice below until both are extended.
        val style = when (formItem.provider) {
            SocialProvider.GOOGLE -> AttrIds.socialButtonGoogleStyle
            SocialProvider.FACEBOOK -> AttrIds.socialButtonFacebookStyle
            SocialProvider.APPLE -> AttrIds.socialButtonAppleStyle
        }
        // The provider's theme attribute is passed as defStyleAttr, so the active theme supplies
        // the button's style.
        val button = TextDecorationButton(
            context,
            attrs = null,
            defStyleAttr = style
        )
        button.setText(
            when (formItem.provider) {
                SocialProvider.GOOGLE -> LibraryStringResources.account_socialNetworkGoogleContinue_action
                SocialProvider.FACEBOOK -> LibraryStringResources.account_socialNetworkFacebookContinue_action
                SocialProvider.APPLE -> LibraryStringResources.account_socialNetworkAppleContinue_action
            }
        )
        // The button fills the parent's width and wraps its height.
        val layoutParam = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        button.layoutParams = layoutParam
        // A click reports the button's action, which names the chosen provider.
        button.setOnClickListener { onFormItemClickListener(formItem.action) }
        return button
    }
}
