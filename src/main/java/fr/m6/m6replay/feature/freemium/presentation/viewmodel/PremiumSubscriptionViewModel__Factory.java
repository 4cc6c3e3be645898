/*
 * Lets Toothpick assemble a PremiumSubscriptionViewModel from four collaborators resolved in the
 * requesting scope: the flow-initializing use case, the subscription-flow tagging plan, a resource
 * manager and a deep-link creator. All flags return false, so each request builds a new view
 * model.
 */
package fr.m6.m6replay.feature.freemium.presentation.viewmodel;

import fr.m6.m6replay.analytics.feature.SubscriptionFlowTaggingPlan;
import fr.m6.m6replay.deeplink.CommonDeepLinkCreator;
import fr.m6.m6replay.feature.freemium.domain.usecase.InitializeSubscriptionFlowUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class PremiumSubscriptionViewModel__Factory implements Factory<PremiumSubscriptionViewModel> {

    @Override
    public PremiumSubscriptionViewModel createInstance(Scope scope) {
        Scope targetScope = this.getTargetScope(scope);
        InitializeSubscriptionFlowUseCase initializeSubscriptionFlowUseCase = targetScope.getInstance(InitializeSubscriptionFlowUseCase.class);
        SubscriptionFlowTaggingPlan taggingPlan = targetScope.getInstance(SubscriptionFlowTaggingPlan.class);
        // The resource manager is requested by the PremiumSubscriptionResourceManager key. What
        // the view model gets depends on the scope's binding for that key.
        PremiumSubscriptionResourceManager resourceManager = targetScope.getInstance(PremiumSubscriptionResourceManager.class);
        CommonDeepLinkCreator deepLinkCreator = targetScope.getInstance(CommonDeepLinkCreator.class);
        return new PremiumSubscriptionViewModel(initializeSubscriptionFlowUseCase, taggingPlan, resourceManager, deepLinkCreator);
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonAnnotation() {
        return false;
    }

    /**
     * Returning the current scope means all four lookups start from the scope that asked for the
     * view model.
     */
    @Override
    public Scope getTargetScope(Scope currentScope) {
        return currentScope;
    }

    @Override
    public boolean hasSingletonAnnotation() {
        return false;
    }

    @Override
    public boolean hasReleasableAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesReleasableAnnotation() {
        return false;
    }
}
