/*
 * Toothpick member injector that fills a GraphiteTaggingPlan's mConfig field with the Config
 * instance resolved from the scope.
 */
package fr.m6.m6replay.analytics.graphite;

import config.Config;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class GraphiteTaggingPlan__MemberInjector implements MemberInjector<GraphiteTaggingPlan> {
    @Override // toothpick.MemberInjector
    public void inject(GraphiteTaggingPlan graphiteTaggingPlan, Scope scope) {
        graphiteTaggingPlan.mConfig = scope.getInstance(Config.class);
    }
}
