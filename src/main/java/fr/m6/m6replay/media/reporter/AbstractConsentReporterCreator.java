package fr.m6.m6replay.media.reporter;

import fr.m6.m6replay.feature.gdpr.model.ConsentDetails;
import fr.m6.m6replay.feature.gdpr.model.DeviceConsent;

/**
 * Base of the reporter creators whose factories need device consents: a factory is used only when
 * every consent it requires is given in the device consent the creator was last told of. Until
 * it is told of one, every consent counts as refused.
 */
public abstract class AbstractConsentReporterCreator {
    private DeviceConsent mDeviceConsent;

    public void setDeviceConsent(DeviceConsent deviceConsent) {
        mDeviceConsent = deviceConsent;
    }

    protected boolean canCreate(ConsentRequirement consentRequirement) {
        for (ConsentDetails.Type type : consentRequirement.getConsentRequirement()) {
            if (!isConsentGiven(type)) {
                return false;
            }
        }
        return true;
    }

    private boolean isConsentGiven(ConsentDetails.Type type) {
        if (mDeviceConsent == null) {
            return false;
        }
        for (ConsentDetails details : mDeviceConsent.getConsentDetails()) {
            if (details.getType() == type) {
                return details.getConsent();
            }
        }
        return false;
    }
}
