/*
 * Builds an ExtendedSwitch for any form item that is also a SwitchFormItem. Title, description and
 * initial state come from the item, and toggling writes the new state back into the item before
 * passing it to the value-changed listener. Every such item gets the same vertical margin from a
 * dimension resource, and the click listener is not used.
 */
package app.form.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import app.form.switchgroup.SimpleFormItemFactory
import com.obnomex.feature.form.domain.model.FormAction
import com.obnomex.feature.form.domain.model.FormItem
import com.obnomex.feature.form.domain.model.item.field.SwitchFormItem
import com.obnomex.tornado.molecule.ExtendedSwitch
import hu.welnovik.android.rtlmost.R

/**
 * The two bounds let one renderer read switch properties and still hand the same object to
 * listeners typed as FormItem.
 */
class SwitchFormItemRenderer<T> : SimpleFormItemFactory<T> where T : FormItem, T : SwitchFormItem {

    override fun createView(
        parent: ViewGroup,
        formItem: T,
        gravity: Int,
        onFormItemValueChangedListener: (value: FormItem) -> Unit,
        onFormItemClickListener: (action: FormAction) -> Unit
    ): View {
        val extendedSwitch = ExtendedSwitch(parent.context)
        extendedSwitch.setTitle(formItem.title)
        extendedSwitch.setDescription(formItem.description)
        // A stored value wins over isChecked(): a value of false with isChecked() true shows the
        // switch off, and only a null value falls back to isChecked().
        extendedSwitch.setChecked(formItem.value ?: formItem.isChecked())
        // The listener is attached after the initial setChecked, so setting the starting state
        // cannot reach it.
        extendedSwitch.onSwitchClickListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
            // Copies the switch's new state into the item before notifying, so the listener
            // sees the new value.
            formItem.value = isChecked
            onFormItemValueChangedListener(formItem)
        }

        return extendedSwitch
    }

    override fun getMargin(formItem: T, context: Context): Int {
        // The margin does not depend on formItem.
        return context.resources.getDimensionPixelSize(R.dimen.marginVertical_formItem_extendedSwitch)
    }
}
