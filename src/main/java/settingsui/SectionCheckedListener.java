/*
 * Handles a settings toggle, chosen by section. Section 0 saves the parental-control preference
 * and, when AppSettings.listener is set, applies it at once by switching the rating mode and
 * clearing the cached folders and programs. Any other section sends a personalization consent
 * update unless one is already pending, and PersonalizeToggleObserver handles the result.
 */
package settingsui;

import android.content.Context;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

import app.analytics.ListenerBroadcaster;
import app.data.FolderCache;
import app.data.ProgramCache;
import app.policy.ContentRatingInitializer;
import app.res3.StringResources;
import app.ui2.AppSettings;

import fr.m6.m6replay.feature.gdpr.model.ConsentDetails;

import fr.m6.m6replay.fragment.settings.PersonalizeToggleObserver;
import fr.m6.m6replay.fragment.settings.SettingsPreferencesFragment;

import java.util.ArrayList;
import java.util.Collections;

public final class SectionCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsPreferencesFragment fragment;
    public final int section;

    public SectionCheckedListener(SettingsPreferencesFragment fragment, int section) {
        this.section = section;
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	switch (this.section) {
            case 0:
	        Context context = fragment.getContext();
                // apply writes the preference in the background rather than blocking the caller.
                PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(
                        context.getString(StringResources.settings_parameters_parental_control_key),
                        isChecked
                ).apply();
		
                if (AppSettings.listener != null) {
                    ContentRatingInitializer.manager.useSecondary = isChecked;
                    // Both caches are emptied so later loads do not reuse content from before the
                    // switch.
                    FolderCache.caches.clear();
                    ProgramCache.clearCaches();
                    ListenerBroadcaster.INSTANCE.trackNetworkState(isChecked);
                }
		break;

            default:
                // While pendingConsentUpdate is true, the change is dropped rather than queued.
                if (!fragment.pendingConsentUpdate) {
                    fragment.viewModel.updateConsents(new ArrayList<>(
                            Collections.singletonList(new ConsentDetails(ConsentDetails.Type.PERSONALIZATION, isChecked, ConsentDetails.Form.EXPLICIT)))
                    ).subscribe(new PersonalizeToggleObserver(fragment));
                }
		break;
        }
    }
}
