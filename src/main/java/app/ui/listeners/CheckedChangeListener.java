/*
 * Routes one checked-change callback to one of three behaviours, chosen by the int `kind` given at
 * construction, with `target` cast to the type that behaviour expects. The three behaviours are
 * forwarding a chip's check change to its listeners, saving a device-settings flag, and switching
 * an edited profile between kid and adult. `kind` and `target` must match, or the cast inside
 * `onCheckedChanged` throws ClassCastException.
 */
package app.ui.listeners;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;
import com.google.android.material.internal.MaterialCheckable;

import fr.m6.m6replay.feature.devicesettings.DeviceSettingsFragment;
import fr.m6.m6replay.feature.devicesettings.DeviceSettingsPreferencesManager;
import fr.m6.m6replay.feature.profiles.data.model.Profile;
import fr.m6.m6replay.feature.settings.profiles.presentation.edit.EditProfileFragment;
import fr.m6.m6replay.feature.settings.profiles.presentation.edit.EditProfileViewModel;

import app.res3.StringResources;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // kind picks the owner of this listener: 0 = Chip, 1 = device settings, otherwise profile editing
        switch(this.kind) {
            case 0: {
                Chip chip = (Chip) target;
                // The internal listener runs first and is given the chip as source; the user
                // listener runs second and is given the incoming button. Either may be null and is
                // then skipped.
                MaterialCheckable.OnCheckedChangeListener<Chip> checkedStateListener = chip.onCheckedChangeListenerInternal;
                if (checkedStateListener != null) {
                    checkedStateListener.onCheckedChanged(chip, isChecked);
                }
                CompoundButton.OnCheckedChangeListener userListener = chip.onCheckedChangeListener;
                if (userListener != null) {
                    userListener.onCheckedChanged(button, isChecked);
                }
                break;
            }
            case 1: {
                DeviceSettingsFragment fragment = (DeviceSettingsFragment) target;
                DeviceSettingsPreferencesManager deviceSettingsPreferencesManager = fragment.deviceSettingsPreferencesManager;
                // The preference key is read from a string resource through the manager's context,
                // and `apply` saves it asynchronously, so a read straight after may briefly see
                // the old value.
                SharedPreferences.Editor editor = deviceSettingsPreferencesManager.getPreferences().edit();
                editor.putBoolean(deviceSettingsPreferencesManager.context.getString(StringResources.device_settings_limit_widevine_l3_key),
                        isChecked);
                editor.apply();
                break;
            }
            default: {
                EditProfileFragment fragment = (EditProfileFragment) target;
                EditProfileViewModel model = fragment.getViewModel();
                Profile.Type type;
                if (isChecked) {
                    type = Profile.Type.KID;
                } else {
                    type = Profile.Type.ADULT;
                }
                // The view model is only updated when the type really changes. For example,
                // checking the box while the profile is already KID triggers no `setProfileType`
                // call.
                if (model.getState().profile.type != type) {
                    model.setProfileType(type);
                }
                break;
            }
        }
    }

    /**
     * Arguments come in the order target then kind, the reverse of the field order.
     */
    public CheckedChangeListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
