/*
 * Handles a switch change for one of two fragments, chosen by kind. Kind 1 sends an UpdateNorreMex
 * effect carrying the new checked state into the NorreMex view model's effects stream. Any other
 * kind stores the push-notification setting through AppSettings, using the fragment's context.
 */
package settings;

import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import app.norremex.ui.NorreMexFragment;
import app.ui2.AppSettings;

import fr.m6.m6replay.feature.norremex.presentation.NorreMexViewModel;
import fr.m6.m6replay.fragment.BaseFragment;
import fr.m6.m6replay.fragment.settings.SettingsPreferencesFragment;

public final class SettingsToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final BaseFragment fragment;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (this.kind) {
            case 1: {
                NorreMexFragment norreMexFragment = (NorreMexFragment) this.fragment;
                norreMexFragment.getViewModel().getEffects()
                        .onNext(new NorreMexViewModel.Effect.UpdateNorreMex(isChecked));
                return;
            }
            default: {
                Fragment settingsFragment = (SettingsPreferencesFragment) this.fragment;
                AppSettings.setPushNotificationEnabled(settingsFragment.getContext(), isChecked);
                return;
            }
        }
    }

    /**
     * Kind 1 needs a NorreMexFragment; any other kind needs a SettingsPreferencesFragment, or the
     * cast fails on the first change.
     */
    public SettingsToggleListener(BaseFragment baseFragment, int kind) {
        this.kind = kind;
        this.fragment = baseFragment;
    }
}
