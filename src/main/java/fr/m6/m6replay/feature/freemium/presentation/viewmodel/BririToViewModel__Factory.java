/*
 * Lets Toothpick assemble a BririToViewModel by looking up four dependencies in the requesting
 * scope: Config, ConsumeCouponCodeUseCase, TaggingPlan and AccountRepository. It then passes them
 * to the constructor in that order. All annotation flags are false, so a new view model is built
 * on every request.
 */
package fr.m6.m6replay.feature.freemium.presentation.viewmodel;

import fr.m6.m6replay.analytics.TaggingPlan;
import config.Config;
import fr.m6.m6replay.feature.premium.domain.freemium.usecase.ConsumeCouponCodeUseCase;
import account2.AccountRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class BririToViewModel__Factory implements Factory<BririToViewModel> {

    @Override
    public BririToViewModel createInstance(Scope scope) {
        Scope targetScope = this.getTargetScope(scope);
        Config config = targetScope.getInstance(Config.class);
        ConsumeCouponCodeUseCase consumeCouponCodeUseCase = targetScope.getInstance(ConsumeCouponCodeUseCase.class);
        TaggingPlan taggingPlan = targetScope.getInstance(TaggingPlan.class);
        // The lookup goes only by the AccountRepository class key. The view model receives
        // whatever the scope binds to that key, regardless of the local variable's name.
        AccountRepository gigyaManager = targetScope.getInstance(AccountRepository.class);
        return new BririToViewModel(config, consumeCouponCodeUseCase, taggingPlan, gigyaManager);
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
