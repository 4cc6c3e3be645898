/*
 * Builds DefaultPremiumOffersViewModel for Toothpick by resolving its twenty constructor
 * dependencies from the caller's scope and passing them in one constructor call. These cover
 * offer, subscription and operator use cases, form and profile helpers, tracking, geolocation
 * access, user and content-rating state, config, and text and dialog resources. Every lookup goes
 * through the scope returned by getTargetScope, which is the scope given to createInstance. All
 * annotation flags return false, so the factory declares no scope, singleton or releasable
 * annotation.
 */
package fr.m6.m6replay.feature.premium.presentation.offer

import com.obnomex.feature.authentication.data.common.repository.CombineProfileFieldsHelper
import com.obnomex.feature.form.domain.usecase.GetFormByFlowNameUseCase
import config.Config
import com.obnomex.component.bundle.domain.usecase.GetBundleStringsUseCase
import fr.m6.m6replay.feature.geolocation.usecase.CanAccessAreasUseCase
import fr.m6.m6replay.feature.premium.domain.mirotra.usecase.HasMiroTraAvailableOffersUseCase
import fr.m6.m6replay.feature.sso.domain.usecase.GetOperatorListUseCase
import fr.m6.m6replay.feature.premium.domain.offer.usecase.GetSubscribableOffersUseCase
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.ComputeUpgradeProrationModeUseCase
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.IsLoadingUserSubscriptionsUseCase
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.IsOfferSubscribedUseCase
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.ObserveUserSubscriptionsUseCase
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.RefreshUserSubscriptionsUseCase
import app.premium.offer.OfferLabelProvider
import app.premium.offer.PremiumOffersDialogResources
import offer.PremiumOffersSubscribeWarningResourceProvider
import app.premium.offer.PremiumOffersTexts
import app.policy.ContentRatingFilter
import toothpick.Factory
import toothpick.Scope
import app.tracking2.SubscriptionListener
import fr.m6.m6replay.user.UserManager2

class DefaultPremiumOffersViewModel__Factory : Factory<DefaultPremiumOffersViewModel> {

    override fun createInstance(scope: Scope): DefaultPremiumOffersViewModel {
        // All lookups below run one after another before the view model exists. If any one of them
        // fails, no instance is created and the lookups after it do not run.
        val targetScope = getTargetScope(scope)
        // The values are named by constructor position only: param1 through param20 map to the
        // constructor's parameters in that exact order.
        val param1 = targetScope.getInstance(ComputeUpgradeProrationModeUseCase::class.java) as ComputeUpgradeProrationModeUseCase
        val param2 = targetScope.getInstance(GetSubscribableOffersUseCase::class.java) as GetSubscribableOffersUseCase
        val param3 = targetScope.getInstance(GetOperatorListUseCase::class.java) as GetOperatorListUseCase
        val param4 = targetScope.getInstance(ObserveUserSubscriptionsUseCase::class.java) as ObserveUserSubscriptionsUseCase
        val param5 = targetScope.getInstance(IsLoadingUserSubscriptionsUseCase::class.java) as IsLoadingUserSubscriptionsUseCase
        val param6 = targetScope.getInstance(GetFormByFlowNameUseCase::class.java) as GetFormByFlowNameUseCase
        val param7 = targetScope.getInstance(CombineProfileFieldsHelper::class.java) as CombineProfileFieldsHelper
        val param8 = targetScope.getInstance(GetBundleStringsUseCase::class.java) as GetBundleStringsUseCase
        val param9 = targetScope.getInstance(SubscriptionListener::class.java) as SubscriptionListener
        // This dependency is requested by its interface type, and an interface has no constructor,
        // so the scope must hold a binding that maps it to an implementation.
        val param10 = targetScope.getInstance(PremiumOffersSubscribeWarningResourceProvider::class.java) as PremiumOffersSubscribeWarningResourceProvider
        val param11 = targetScope.getInstance(IsOfferSubscribedUseCase::class.java) as IsOfferSubscribedUseCase
        val param12 = targetScope.getInstance(CanAccessAreasUseCase::class.java) as CanAccessAreasUseCase
        val param13 = targetScope.getInstance(UserManager2::class.java) as UserManager2
        val param14 = targetScope.getInstance(ContentRatingFilter::class.java) as ContentRatingFilter
        val param15 = targetScope.getInstance(HasMiroTraAvailableOffersUseCase::class.java) as HasMiroTraAvailableOffersUseCase
        val param16 = targetScope.getInstance(RefreshUserSubscriptionsUseCase::class.java) as RefreshUserSubscriptionsUseCase
        // Config is looked up in the same scope as the use cases, so the view model gets the
        // Config instance bound there.
        val param17 = targetScope.getInstance(Config::class.java) as Config
        val param18 = targetScope.getInstance(PremiumOffersTexts::class.java) as PremiumOffersTexts
        val param19 = targetScope.getInstance(OfferLabelProvider::class.java) as OfferLabelProvider
        val param20 = targetScope.getInstance(PremiumOffersDialogResources::class.java) as PremiumOffersDialogResources
        // The arguments are passed by position, so this list must stay in the constructor's order.
        // A new constructor parameter needs a matching lookup added above and an argument added
        // here.
        return DefaultPremiumOffersViewModel(param1, param2, param3, param4, param5, param6, param7, param8, param9, param10, param11, param12, param13, param14, param15, param16, param17, param18, param19, param20)
    }

    /**
     * The five flag methods all return a constant false and read no state.
     */
    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    /**
     * Returning the given scope unchanged means the dependencies resolve from the scope that
     * requested the view model.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

}
