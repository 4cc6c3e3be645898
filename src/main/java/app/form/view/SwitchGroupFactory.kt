/*
 * Keeps a group of switches and its header switch in step. After any item change, the item
 * listener recomputes the header and only updates it when its state flips. The group listener
 * copies the header's value to every item, sets each switch and reports each item in turn. Switch
 * views are found by tag, so each one must be tagged with its form item.
 */
package app.form.view

import android.view.ViewGroup
import app.form.switchgroup.AbstractSwitchFormItemGroupRenderer
import com.obnomex.feature.form.domain.model.FormItem
import com.obnomex.feature.form.domain.model.item.field.SwitchFormItem
import com.obnomex.tornado.molecule.ExtendedSwitch

public class SwitchGroupFactory(
) : AbstractSwitchFormItemGroupRenderer() {

    override fun createItemChangeListener(
        parent: ViewGroup,
        headerItem: SwitchFormItem,
        items: List<SwitchFormItem>,
        listener: (FormItem) -> Unit
    ): (FormItem) -> Unit {
        return { item ->
            // The header is checked only when every item of the group is checked
            val isChecked = items.all { it.value ?: it.isChecked() }
            if (headerItem.value != isChecked) {
                headerItem.value = isChecked
                parent.findViewWithTag<ExtendedSwitch>(headerItem).setChecked(isChecked)
            }
            listener(item)
        }
    }

    override fun createGroupChangeListener(
        parent: ViewGroup,
        items: List<SwitchFormItem>,
        listener: (FormItem) -> Unit
    ): (FormItem) -> Unit {
        return { headerItem ->
            items.forEach { formItem ->
                formItem.value = (headerItem as SwitchFormItem).value
                parent.findViewWithTag<ExtendedSwitch>(formItem)
                    .setChecked(headerItem.value == true)
                listener(formItem)
            }
        }
    }
}
