/*
 * Lets Toothpick assemble a PremiumConfirmationViewModel. createInstance resolves nine
 * collaborators from the requesting scope: receipt checking, an offer-purchased check, the user
 * manager, a resource manager, the monetization provider, three orphan-purchase use cases and a
 * subscription-flow tagging plan. It hands them to the constructor in its parameter order. Every
 * flag returns false, so the scope keeps no copy and each request builds a fresh view model.
 */
package fr.m6.m6replay.feature.freemium.presentation.viewmodel;

import fr.m6.m6replay.analytics.feature.SubscriptionFlowTaggingPlan;
import monetization.MonetizationProvider;
import fr.m6.m6replay.feature.premium.domain.usecase.CheckReceiptUseCase;
import fr.m6.m6replay.feature.premium.domain.usecase.IsOfferPurchasedUseCase;
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.orphan.ClearOrphanPurchaseUseCase;
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.orphan.ReportOrphanPurchaseRetrievalErrorUseCase;
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.orphan.SaveOrphanPurchaseUseCase;
import fr.m6.m6replay.user.UserManager2;

import toothpick.Factory;
import toothpick.Scope;

public final class PremiumConfirmationViewModel__Factory implements Factory<PremiumConfirmationViewModel> {

    @Override
    public PremiumConfirmationViewModel createInstance(Scope scope) {
        Scope targetScope = this.getTargetScope(scope);
        CheckReceiptUseCase checkReceiptUseCase = targetScope.getInstance(CheckReceiptUseCase.class);
        IsOfferPurchasedUseCase isOfferPurchasedUseCase = targetScope.getInstance(IsOfferPurchasedUseCase.class);
        UserManager2 userManager = targetScope.getInstance(UserManager2.class);
        // The resource manager is requested by the PremiumConfirmationResourceManager key, not by
        // a concrete Android class. What arrives therefore depends on how the scope binds that
        // key.
        PremiumConfirmationResourceManager resourceManager = targetScope.getInstance(PremiumConfirmationResourceManager.class);
        MonetizationProvider monetizationModelProvider = targetScope.getInstance(MonetizationProvider.class);
        SaveOrphanPurchaseUseCase saveOrphanPurchaseUseCase = targetScope.getInstance(SaveOrphanPurchaseUseCase.class);
        ClearOrphanPurchaseUseCase clearOrphanPurchaseUseCase = targetScope.getInstance(ClearOrphanPurchaseUseCase.class);
        ReportOrphanPurchaseRetrievalErrorUseCase reportOrphanPurchaseRetrievalErrorUseCase = targetScope.getInstance(ReportOrphanPurchaseRetrievalErrorUseCase.class);
        SubscriptionFlowTaggingPlan taggingPlan = targetScope.getInstance(SubscriptionFlowTaggingPlan.class);
        // Arguments are positional and follow the constructor's parameter order. The three
        // orphan-purchase use cases come in the order save, clear, report, and because each has
        // its own declared type, passing them in the wrong slots would not compile.
        return new PremiumConfirmationViewModel(checkReceiptUseCase, isOfferPurchasedUseCase, userManager, resourceManager, monetizationModelProvider, saveOrphanPurchaseUseCase, clearOrphanPurchaseUseCase, reportOrphanPurchaseRetrievalErrorUseCase, taggingPlan);
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonAnnotation() {
        return false;
    }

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
