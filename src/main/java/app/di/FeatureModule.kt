/*
 * Maps the features' interfaces to their implementations for Toothpick, all declared in one init
 * block, so every binding exists once the module is built and installed into a scope. Bindings
 * marked singleton give one instance per scope. The others get a new instance per injection unless
 * the implementation class carries its own scope annotation, which the flash message store relies
 * on. Some implementation classes back more than one interface, for example the Gigya strategy,
 * the in-app purchases use case and the flash message store. OfferLabelProvider is bound once
 * without a name and twice under qualifier names, and each of these is a separate key.
 */
package app.di

import app.config.sources.ConfigAvailability
import app.premium.subscription2.PremiumRemoteDataSource
import app.premium.subscription2.PremiumSubscriptionManager
import com.obnomex.feature.splash.AnimatedSplashReadyConsumer
import com.obnomex.feature.splash.DefaultAnimationSplashReadyManager
import com.obnomex.feature.splash.DefaultSplashPresenter
import com.obnomex.feature.splash.domain.usecase.tasks.SplashTasksRunnerImpl
import com.obnomex.feature.splash.presentation.AndroidSplashResourceManager
import com.obnomex.feature.splash.presentation.SplashResourceManager
import fr.m6.m6replay.feature.bookmark.presentation.AndroidEntityLayoutResourceManager
import fr.m6.m6replay.feature.bookmark.presentation.EntityLayoutResourceManager
import fr.m6.m6replay.component.config.OnBoardingConfigImpl
import fr.m6.m6replay.feature.premium.data.subscription.SubscriptionChangeNotifier
import fr.m6.m6replay.feature.premium.data.subscription.SubscriptionChangeNotifierImpl
import fr.m6.m6replay.feature.premium.data.subscription.SubscriptionRepositoryImpl
import fr.m6.m6replay.feature.premium.data.subscription.SubscriptionWithStoreInfoRepositoryImpl
import fr.m6.m6replay.feature.settings.profiles.domain.ConfigGetSupportedProfileTypes
import fr.m6.m6replay.feature.settings.profiles.domain.GetSupportedProfileTypes
import fr.m6.m6replay.feature.profiles.presentation.list.AndroidProfileListResourceManager
import fr.m6.m6replay.feature.profiles.presentation.list.ProfileListResourceManager
import fr.m6.m6replay.feature.splash.domain.usecase.tasks.SplashTasksRunner
import fr.m6.m6replay.feature.track.preferred.PreferredTracksManager
import fr.m6.m6replay.feature.track.preferred.PreferredTracksManagerImpl
import fr.m6.m6replay.feature.track.preferred.TrackPreferences
import fr.m6.m6replay.feature.track.preferred.TrackPreferencesImpl
import com.obnomex.component.flashmessage.FlashMessageConsumer
import com.obnomex.component.flashmessage.FlashMessageProducer
import com.obnomex.component.flashmessage.FlashMessageStore
import coupon.FreeCouponRepository
import com.obnomex.component.back.CustomBackBehaviour
import com.obnomex.component.back.NoOpCustomBackBehaviour
import fr.m6.m6replay.feature.premium.data.mirotra.MiroTraRepositoryImpl
import splash.SplashPresenter
import fr.m6.m6replay.feature.esi.domain.usecase.AuthenticatePartnerOffersUseCase
import fr.m6.m6replay.feature.premium.GigyaPremiumAuthenticationStrategy
import fr.m6.m6replay.feature.premium.PremiumAuthenticationStrategy
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.HasRetrievableInAppPurchasesUseCase
import fr.m6.m6replay.feature.premium.domain.usecase.DefaultAuthenticatePartnerOffersUseCase
import fr.m6.m6replay.feature.premium.domain.usecase.HasRetrievablePurchasesUseCase
import premium.subscription.status.SubscriptionFlowScreen
import app.premium.offers.InitialRequestedOffersProvider
import app.offers.OfferRepository
import app.premium.OfferSource
import fr.m6.m6replay.feature.premium.data.offer.OfferWithStoreInfoRepositoryImpl
import fr.m6.m6replay.feature.premium.data.offer.OfferRepositoryImpl
import fr.m6.m6replay.feature.premium.data.offer.api.PremiumOfferServer
import fr.m6.m6replay.feature.freemium.presentation.viewmodel.AndroidPeriodResourceManager
import fr.m6.m6replay.feature.freemium.presentation.viewmodel.PeriodResourceManager
import fr.m6.m6replay.feature.premium.domain.offer.usecase.DefaultInitialRequestedOffersValueImpl
import toothpick.config.Module

/**
 * The features' own services: splash tasks, layout texts, subscriptions and track preferences.
 */
class FeatureModule : Module() {
    /**
     * Bindings are only declared here. Toothpick creates no instance until one is requested from a
     * scope holding this module, so the order of these calls does not set the order of
     * construction.
     */
    init {
        // Singleton: every injection of SplashTasksRunner in the scope receives the same runner,
        // so any state it keeps is shared by all of them.
        bind(SplashTasksRunner::class.java).to(SplashTasksRunnerImpl::class.java).singleton()
        bind(SplashResourceManager::class.java).to(AndroidSplashResourceManager::class.java)
        // The runner's animated-splash consumer
        bind(AnimatedSplashReadyConsumer::class.java).to(DefaultAnimationSplashReadyManager::class.java)
        bind(SplashPresenter::class.java).to(DefaultSplashPresenter::class.java)
        bind(EntityLayoutResourceManager::class.java).to(AndroidEntityLayoutResourceManager::class.java)
        // PremiumSubscriptionManager resolves to the store-info repository as a singleton, so all
        // of its callers in the scope share one instance. The plain SubscriptionRepositoryImpl is
        // a different class, bound below to PremiumRemoteDataSource without a scope.
        bind(PremiumSubscriptionManager::class.java).to(SubscriptionWithStoreInfoRepositoryImpl::class.java).singleton()
        // Singleton, so every FreeCouponRepository injection in the scope shares one
        // MiroTraRepositoryImpl.
        bind(FreeCouponRepository::class.java).to(MiroTraRepositoryImpl::class.java)
            .singleton()
        // The free coupon submission screen's texts
        bind(mirotra.MiroTraSubmissionStrings::class.java)
            .to(fr.m6.m6replay.feature.premium.presentation.mirotra.DefaultMiroTraSubmissionResourceProvider::class.java)
        // and the coupon offer screen's
        bind(app.premium4.MiroTraOfferStrings::class.java)
            .to(fr.m6.m6replay.feature.premium.presentation.mirotra.DefaultMiroTraOfferResourceProvider::class.java)
        // What the subscription manager needs: the offers' config flags and the change notifier
        bind(ConfigAvailability::class.java).to(OnBoardingConfigImpl::class.java)
        // The paywall: on-boarding settings and texts
        bind(fr.m6.m6replay.component.config.OnBoardingConfig::class.java).to(fr.m6.m6replay.component.config.AndroidOnBoardingConfig::class.java)
        bind(errors.RatingTexts::class.java).to(fr.m6.m6replay.feature.paywall.presentation.view.AndroidPayWallResourceProvider::class.java)
        // This binding is unscoped. Whether the subscription manager and other users of
        // SubscriptionChangeNotifier share one notifier depends only on annotations on
        // SubscriptionChangeNotifierImpl itself.
        bind(SubscriptionChangeNotifier::class.java).to(SubscriptionChangeNotifierImpl::class.java)
        // This binding is unscoped, unlike the singleton store-info class bound to
        // PremiumSubscriptionManager above.
        bind(PremiumRemoteDataSource::class.java).to(SubscriptionRepositoryImpl::class.java)
        // TrackPreferences and PreferredTracksManager are both singletons, so every user in the
        // scope reads and writes the same two instances.
        bind(TrackPreferences::class.java).to(TrackPreferencesImpl::class.java).singleton()
        bind(PreferredTracksManager::class.java).to(PreferredTracksManagerImpl::class.java).singleton()
        // FlashMessageStore is @Singleton: producers and consumers share one store.
        bind(FlashMessageConsumer::class.java).to(FlashMessageStore::class.java)
        // Both sides resolve to the same class, and neither binding calls singleton(). Without the
        // class's own annotation, the producer and the consumer would each get a separate store.
        bind(FlashMessageProducer::class.java).to(FlashMessageStore::class.java)
        bind(GetSupportedProfileTypes::class.java).to(ConfigGetSupportedProfileTypes::class.java)
        bind(continuouswatching.ContinuousWatchingRepository::class.java)
            .to(com.obnomex.feature.catalog.data.feature.continuouswatching.ContinuousWatchingServer::class.java)
        bind(com.obnomex.shared.common.feature.settings.profiles.domain.GetSupportedProfileFieldsRepository::class.java)
            .to(com.obnomex.shared.common.feature.settings.profiles.domain.ResourcesGetSupportedProfileFieldsRepository::class.java)
        // The profile list's error text
        bind(ProfileListResourceManager::class.java).to(AndroidProfileListResourceManager::class.java)
        // The avatar screen's section titles
        bind(avatar.AvatarSelectionResourceManager::class.java).to(com.obnomex.shared.common.feature.profiles.presentation.avatar.AndroidAvatarSelectionResourceManager::class.java)
        bind(CustomBackBehaviour::class.java).to(NoOpCustomBackBehaviour::class.java)
        // Premium: the Gigya account is the premium user; retrievable purchases are the store's
        bind(PremiumAuthenticationStrategy::class.java).to(GigyaPremiumAuthenticationStrategy::class.java).singleton()
        // The same Gigya strategy class also answers for SubscriptionStateSource, so a change to
        // that class affects both authentication and subscription state. The two bindings are
        // separate keys, each marked singleton on its own.
        bind(app.premium.subscription3.SubscriptionStateSource::class.java).to(GigyaPremiumAuthenticationStrategy::class.java).singleton()
        // HasRetrievableInAppPurchasesUseCase also backs SubscriptionFlowScreen on the next line.
        // Neither binding is scoped.
        bind(HasRetrievablePurchasesUseCase::class.java).to(HasRetrievableInAppPurchasesUseCase::class.java)
        bind(SubscriptionFlowScreen::class.java).to(HasRetrievableInAppPurchasesUseCase::class.java)
        bind(AuthenticatePartnerOffersUseCase::class.java).to(DefaultAuthenticatePartnerOffersUseCase::class.java)
        bind(InitialRequestedOffersProvider::class.java).to(DefaultInitialRequestedOffersValueImpl::class.java)
        bind(PeriodResourceManager::class.java).to(AndroidPeriodResourceManager::class.java)
        // The offers come from the premium server, with the app's offer configs applied
        bind(OfferRepository::class.java).to(PremiumOfferServer::class.java)
        // Of the three offer bindings, only this middle one is a singleton; PremiumOfferServer
        // above and OfferWithStoreInfoRepositoryImpl below are unscoped. The imported
        // app.offers.OfferRepository and the qualified app.premium.OfferRepository are different
        // interfaces, so their bindings do not collide.
        bind(OfferSource::class.java).to(OfferRepositoryImpl::class.java).singleton()
        // and the store's prices and purchases merged in
        bind(app.premium.OfferRepository::class.java).to(OfferWithStoreInfoRepositoryImpl::class.java)
        // The premium offers screen's texts and feature rows
        bind(offer.PremiumOffersSubscribeWarningResourceProvider::class.java)
            .to(com.obnomex.feature.premium.presentation.offer.DefaultPremiumOffersSubscribeWarningResourceProvider::class.java)
        bind(app.premium.offer.PremiumOffersDialogResources::class.java)
            .to(fr.m6.m6replay.feature.premium.presentation.offer.DefaultPremiumOffersResourceProvider::class.java)
        // PremiumOffersTexts is served by the free-trial period provider, a different class from
        // the one serving PremiumOffersDialogResources above.
        bind(app.premium.offer.PremiumOffersTexts::class.java)
            .to(fr.m6.m6replay.feature.premium.presentation.offer.DefaultFreeTrialPeriodResourceProvider::class.java)
        // This is the unnamed OfferLabelProvider binding. The SimplePeriod and
        // PackInformationTrialPeriod bindings below are separate named keys, so an injection point
        // gets this one only when it carries no qualifier. The unnamed binding and the
        // SimplePeriod binding resolve to the same class.
        bind(app.premium.offer.OfferLabelProvider::class.java)
            .to(fr.m6.m6replay.feature.premium.presentation.offer.AndroidSimplePeriodResourceProvider::class.java)
        // Two classes named DefaultPremiumFeaturesItemViewBuilder exist, one in each package. This
        // one satisfies PremiumOfferViewFactory, and the other package's class satisfies
        // PremiumFeaturesItemViewBuilder in the next binding.
        bind(app.premium.offer.PremiumOfferViewFactory::class.java)
            .to(fr.m6.m6replay.feature.premium.presentation.offer.DefaultPremiumFeaturesItemViewBuilder::class.java)
        bind(com.obnomex.feature.premium.presentation.offer.PremiumFeaturesItemViewBuilder::class.java)
            .to(com.obnomex.feature.premium.presentation.offer.DefaultPremiumFeaturesItemViewBuilder::class.java)
        // The monetization model (ads or premium) that the geoloc error and content access read from the config
        bind(monetization.MonetizationProvider::class.java)
            .to(fr.m6.m6replay.component.monetization.ConfigMonetizationModelProvider::class.java)
        // The subscription flow's parent screen: its first step, the store purchase left over from a
        // flow (orphan), its error texts and its navigator
        bind(premium.subscription.status.SubscriptionFlowContract::class.java)
            .to(fr.m6.m6replay.feature.premium.domain.subscription.usecase.DefaultGetSubscriptionFlowExtraUseCase::class.java)
        bind(app.premium.subscription.StringResolver::class.java)
            .to(fr.m6.m6replay.feature.premium.presentation.subscription.parent.DefaultPremiumSubscriptionResourceProvider::class.java)
        // ProfileSource resolves to the orphan purchase storage class rather than a profile API
        // implementation, so any injection point asking for ProfileSource receives that storage.
        bind(app.profile.api.ProfileSource::class.java)
            .to(fr.m6.m6replay.feature.premium.data.subscription.disk.SharedPreferencesRaldaViaOrphanPurchaseStorage::class.java)
        bind(app.premium.subscription.PremiumNavigator::class.java)
            .to(fr.m6.m6replay.feature.premium.presentation.DefaultPremiumSubscriptionNavigator::class.java)
        // The on-boarding host's (the premium target's screen) navigator
        bind(app.onboarding2.OnBoardingNavigator::class.java)
            .to(fr.m6.m6replay.feature.premium.presentation.MobileOnBoardingNavigator::class.java)
        // The alert that SimpleDialogFragment (the flow's error and coupon dialogs) builds
        bind(app.theme.DelegateFactory::class.java).to(fr.m6.m6replay.builder.MaterialAlertDialogBuilderFactory::class.java)
        // The settings' subscriptions screen's texts
        bind(my.SubscriptionsResourceManager::class.java).to(fr.m6.m6replay.feature.settings.subscriptions.viewmodel.AndroidSubscriptionsResourceManager::class.java)
        // This is a second SubscriptionsResourceManager interface from another package, with its
        // own AndroidSubscriptionsResourceManager. Despite the shared simple names, the two
        // bindings are different keys pointing to different classes.
        bind(subscriptionsmodel.SubscriptionsResourceManager::class.java)
            .to(com.obnomex.feature.premium.presentation.settings.subscriptions.viewmodel.AndroidSubscriptionsResourceManager::class.java)
        // The period texts that the price formatting (FormatPriceAndPeriodUseCase) asks for
        bind(app.premium.offer.OfferLabelProvider::class.java).withName(fr.m6.m6replay.feature.premium.presentation.offer.SimplePeriod::class.java)
            .to(fr.m6.m6replay.feature.premium.presentation.offer.AndroidSimplePeriodResourceProvider::class.java)
        // The trial period texts that the premium offers screens ask for
        bind(app.premium.offer.OfferLabelProvider::class.java).withName(fr.m6.m6replay.feature.premium.presentation.offer.PackInformationTrialPeriod::class.java)
            .to(fr.m6.m6replay.feature.premium.presentation.offer.AndroidPackInformationTrialPeriodResourceProvider::class.java)
        // Whether the home shows the premium ixvirix on this cold start
        bind(ixvirix.IxvirixManager::class.java).to(fr.m6.m6replay.feature.ixvirix.IxvirixManagerImpl::class.java)
    }
}
