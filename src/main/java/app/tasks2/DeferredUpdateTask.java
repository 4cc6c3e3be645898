/*
 * Bundles one of two deferred reporting jobs into an RxJava Action and runs it when run is called.
 * The constructor used decides which job it is. Kind 0 reports a tagging success for every profile
 * field on a screen. Kind 1 may first tag a device-consent update, then passes the consent to a
 * consumer.
 */
package app.tasks2;

import analytics.ProfileFieldsTaggingPlan;
import com.obnomex.feature.authentication.data.common.repository.DefaultProfileFieldsRepository;
import com.obnomex.feature.consent.device.domain.usecase.DefaultUpdateDeviceConsentUseCase;
import com.obnomex.feature.form.domain.model.item.field.profile.ProfileField;

import fr.m6.m6replay.feature.gdpr.model.DeviceConsent;

import java.util.List;

public final class DeferredUpdateTask implements io.reactivex.functions.Action {
    /**
     * Set only by the constructors, to 0 for the profile-fields job or 1 for the consent job; run
     * treats every value other than 0 as the consent job.
     */
    public final int kind;
    public final String screenName;
    /**
     * Untyped slots whose meaning depends on kind and which run casts back: for kind 0 they hold
     * the field list and the repository, for kind 1 the use case and the consent.
     */
    public final Object first;
    public final Object second;

    public DeferredUpdateTask(List list, DefaultProfileFieldsRepository defaultProfileFieldsRepository, String fromScreen) {
        this.kind = 0;
        this.first = list;
        this.second = defaultProfileFieldsRepository;
        this.screenName = fromScreen;
    }

    public DeferredUpdateTask(String screenName, DefaultUpdateDeviceConsentUseCase defaultUpdateDeviceConsentUseCase, DeviceConsent consentData) {
        this.kind = 1;
        this.screenName = screenName;
        this.first = defaultUpdateDeviceConsentUseCase;
        this.second = consentData;
    }

    public final void run() {
        switch (this.kind) {
            case 0:
                List list = (List) this.first;
                DefaultProfileFieldsRepository defaultProfileFieldsRepository = (DefaultProfileFieldsRepository) this.second;
                String fromScreen = this.screenName;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "$fields");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(defaultProfileFieldsRepository, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fromScreen, "$fromScreen");
                // Each element is cast to ProfileField, so a list holding anything else fails with
                // ClassCastException; an empty list reports nothing.
                for (ProfileField profileField : (Iterable<ProfileField>) list) {
                    defaultProfileFieldsRepository.taggingPlan.reportSuccess(fromScreen, profileField);
                }
                return;
            default:
                String screenName = this.screenName;
                DefaultUpdateDeviceConsentUseCase defaultUpdateDeviceConsentUseCase = (DefaultUpdateDeviceConsentUseCase) this.first;
                DeviceConsent consentData = (DeviceConsent) this.second;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(defaultUpdateDeviceConsentUseCase, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(consentData, "$deviceConsent");
                // screenName is not null-checked for this job, and a null value skips only the
                // tagging call; the consent still goes to the consumer afterwards.
                if (screenName != null) {
                    defaultUpdateDeviceConsentUseCase.deviceConsentTaggingPlan.reportDeviceConsentUpdated(screenName, false);
                }
                defaultUpdateDeviceConsentUseCase.deviceConsentConsumer.accept(consentData);
                return;
        }
    }
}
