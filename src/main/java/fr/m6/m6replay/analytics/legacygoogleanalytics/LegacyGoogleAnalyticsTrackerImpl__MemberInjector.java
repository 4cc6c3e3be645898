/*
 * Toothpick member injector that fills two fields of a LegacyGoogleAnalyticsTrackerImpl from the
 * scope, first consentManager with the ConsentManager, then gigyaManager with the M6GigyaManager,
 * each looked up by class.
 */
package fr.m6.m6replay.analytics.legacygoogleanalytics;

import fr.m6.m6replay.feature.gdpr.manager.ConsentManager;
import fr.m6.m6replay.manager.M6GigyaManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class LegacyGoogleAnalyticsTrackerImpl__MemberInjector implements MemberInjector<LegacyGoogleAnalyticsTrackerImpl> {
    @Override // toothpick.MemberInjector
    public void inject(LegacyGoogleAnalyticsTrackerImpl legacyGoogleAnalyticsTrackerImpl, Scope scope) {
        legacyGoogleAnalyticsTrackerImpl.consentManager = scope.getInstance(ConsentManager.class);
        legacyGoogleAnalyticsTrackerImpl.gigyaManager = scope.getInstance(M6GigyaManager.class);
    }
}
