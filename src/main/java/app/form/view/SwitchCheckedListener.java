/*
 * Applies a switch's checked state to its form item and reports the change. On each toggle it
 * compares the new state with the item's stored value and, only when they differ, stores it,
 * refreshes the switch's description and calls the value-changed listener with the item.
 */
package app.form.view;

import kotlin.jvm.internal.Intrinsics;

import android.widget.CompoundButton;

import com.obnomex.feature.form.domain.model.FormItem;
import com.obnomex.feature.form.domain.model.item.field.SwitchFormItem;
import com.obnomex.tornado.molecule.ExtendedSwitch;


import kotlin.jvm.functions.Function1;

public final class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final FormItem formItem;
    public final ExtendedSwitch switchView;
    public final Function1 listener;

    public SwitchCheckedListener(FormItem formItem, ExtendedSwitch switchView, Function1 listener) {
        this.formItem = formItem;
        this.switchView = switchView;
        this.listener = listener;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        FormItem formItem = this.formItem;
        ExtendedSwitch switchView = this.switchView;
        Function1 listener = this.listener;
        Intrinsics.checkNotNullParameter(formItem, "$formItem");
        Intrinsics.checkNotNullParameter(switchView, "$this_apply");
        Intrinsics.checkNotNullParameter(listener, "$onFormItemValueChangedListener");
        // The form item must be a SwitchFormItem, or the cast throws on the first toggle.
        SwitchFormItem switchFormItem = (SwitchFormItem) formItem;
        // An unchanged value does nothing, so setting the same checked state again triggers no
        // listener call.
        if (!Intrinsics.areEqual(switchFormItem.getValue(), isChecked)) {
            switchFormItem.setValue(isChecked);
            // The description is read after setValue, so the switch shows the description the item
            // gives for its new value.
            switchView.setDescription(switchFormItem.getDescription());
            // The listener runs last and receives the item already holding the new value.
            listener.invoke(formItem);
        }
    }
}
