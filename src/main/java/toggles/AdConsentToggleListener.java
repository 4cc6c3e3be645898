package toggles;

import android.widget.CompoundButton;

import fr.m6.m6replay.feature.gdpr.model.ConsentDetails;
import fr.m6.m6replay.fragment.settings.AdsToggleObserver;
import fr.m6.m6replay.fragment.settings.SettingsPreferencesFragment;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The ad-targeting consent switch of the preferences screen: sends the new consent, as
 * SectionCheckedListener does for the personalization one, unless an update is being undone.
 */
public final class AdConsentToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsPreferencesFragment fragment;
    public final int kind;

    public AdConsentToggleListener(SettingsPreferencesFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!fragment.pendingConsentUpdate) {
            fragment.viewModel.updateConsents(new ArrayList<>(Collections.singletonList(
                    new ConsentDetails(ConsentDetails.Type.AD_TARGETING, isChecked, ConsentDetails.Form.EXPLICIT))))
                    .subscribe(new AdsToggleObserver(fragment));
        }
    }
}
