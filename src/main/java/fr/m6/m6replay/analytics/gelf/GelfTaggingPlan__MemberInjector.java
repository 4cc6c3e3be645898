/*
 * Toothpick member injector that fills a GelfTaggingPlan's mConfig field with the Config instance
 * resolved from the given scope.
 */
package fr.m6.m6replay.analytics.gelf;

import config.Config;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class GelfTaggingPlan__MemberInjector implements MemberInjector<GelfTaggingPlan> {
    @Override // toothpick.MemberInjector
    public void inject(GelfTaggingPlan gelfTaggingPlan, Scope scope) {
        gelfTaggingPlan.mConfig = scope.getInstance(Config.class);
    }
}
