/*
 * Shows a password field as a read-only profile view built in code, with the item title as its
 * hint and a change-password button label. Pressing the button reports the item itself to the
 * value-changed listener. No layout is inflated, and the parent gravity is not applied to the
 * view.
 */
package app.form.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.form.switchgroup.SimpleFormItemFactory
import hu.welnovik.android.rtlmost.R
import app.widget2.ProfilePasswordView
import com.obnomex.feature.form.domain.model.FormAction
import com.obnomex.feature.form.domain.model.FormItem
import com.obnomex.feature.form.domain.model.item.field.PasswordDisplayField

internal class PasswordDisplayItemFactory : SimpleFormItemFactory<PasswordDisplayField> {

    override fun getMargin(formItem: PasswordDisplayField, context: Context): Int {
        return context.resources.getDimensionPixelSize(R.dimen.marginVertical_formItem_textInputLayout)
    }

    override fun createView(
        parent: ViewGroup,
        formItem: PasswordDisplayField,
        parentGravity: Int,
        onFormItemValueChangedListener: (FormItem) -> Unit,
        onFormItemClickListener: (FormAction) -> Unit,
    ): View {

        return ProfilePasswordView(parent.context).apply {
            hint = formItem.title
            buttonText = context.getText(R.string.accountInformation_passwordChange_action)
            // The value-changed listener, not the click listener, receives the button press, and
            // the item is passed to it unchanged.
            setOnButtonClickListener {
                onFormItemValueChangedListener.invoke(formItem)
            }
        }
    }
}
