/*
 * Calls the settings fragment's updateHeader each time its fragment back stack changes, whether by
 * push or by pop.
 */
package settingsui;

import androidx.fragment.app.FragmentManager;

import fr.m6.m6replay.fragment.settings.SettingsFragment;

public final class BackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final SettingsFragment fragment;

    public BackStackListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBackStackChanged() {
        fragment.updateHeader();
    }
}
