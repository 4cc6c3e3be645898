/*
 * Toothpick member injector that sets a GemiusAudienceTaggingPlan's consentManager field to the
 * ConsentManager instance resolved from the scope passed to inject.
 */
package fr.m6.m6replay.analytics.gemiusaudience;

import fr.m6.m6replay.feature.gdpr.manager.ConsentManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class GemiusAudienceTaggingPlan__MemberInjector implements MemberInjector<GemiusAudienceTaggingPlan> {
    @Override // toothpick.MemberInjector
    public void inject(GemiusAudienceTaggingPlan gemiusAudienceTaggingPlan, Scope scope) {
        gemiusAudienceTaggingPlan.consentManager = scope.getInstance(ConsentManager.class);
    }
}
