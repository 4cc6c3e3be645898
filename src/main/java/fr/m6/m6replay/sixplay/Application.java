/*
 * Wires Gemius advertising, audience tagging and player reporting into the app on top of
 * MobileApplication. installModules first fills the Toothpick scope with bindings, and
 * onApplicationCreated then pulls instances from that scope and hands them to static locators and
 * the tagging plan set. The three display-ad registrations pass lambdas, so each handler is
 * resolved from the scope only when a locator calls its supplier.
 */
package fr.m6.m6replay.sixplay;

import com.google.android.exoplayer2.util.Assertions;

import fr.m6.m6replay.MobileApplication;
import fr.m6.m6replay.ads.DisplayAdHandlerLocator$Interstitial;
import fr.m6.m6replay.ads.DisplayAdHandlerLocator$Parallax;
import fr.m6.m6replay.ads.DisplayAdHandlerLocator$Sponsor;
import fr.m6.m6replay.analytics.TaggingPlanSet;
import fr.m6.m6replay.analytics.gemiusaudience.GemiusAudienceTaggingPlan;
import fr.m6.m6replay.common.inject.DefaultTornadoModule;
import fr.m6.m6replay.common.locator.ExtraDataParserLocator;
import fr.m6.m6replay.displayad.gemius.banner.sponsor.GemiusSponsorAdHandler;
import fr.m6.m6replay.displayad.gemius.interstitial.GemiusInterstitialAdHandler;
import fr.m6.m6replay.displayad.gemius.parallax.GemiusParallaxAdHandler;
import cast.CastRestrictionManager;
import fr.m6.m6replay.manager.AgeRestrictionManager;
import fr.m6.m6replay.media.ad.AdHandlerFactoryLocator;
import fr.m6.m6replay.media.ad.gemius.GemiusAdHandlerFactory;
import fr.m6.m6replay.media.ad.gemius.GemiusAdParser;
import fr.m6.m6replay.media.reporter.gemius.ReplayGemiusReporterFactory;
import fr.m6.m6replay.plugin.gemius.sdk.GemiusInitializer;
import fr.m6.m6replay.sixplay.inject.HuApplicationModule;
import fr.m6.m6replay.sixplay.inject.HuGemiusModule;

import toothpick.Scope;
import toothpick.config.Module;

/**
 * Application is an extended {@link MobileApplication}.
 */
public class Application extends MobileApplication {

    @Override
    public void installModules(Scope scope) {
        // Custom modules
        scope.installModules(new HuApplicationModule());

        // The parent's modules go in after the custom module and before the default, Gemius and
        // cast modules, so this order sets which modules precede the parent's.
        super.installModules(scope);

        // Default modules
        scope.installModules(new DefaultTornadoModule());

        scope.installModules(new HuGemiusModule());

        // The module receives the scope itself so its provider can look up AgeRestrictionManager
        // when CastRestrictionManager is first requested, not at install time.
        scope.installModules(new CastRestrictionManagerModule(scope));
    }

    @Override
    public void onApplicationCreated() {
        // Parent setup runs before any Gemius object is fetched from getScope() or registered.
        super.onApplicationCreated();

        AdHandlerFactoryLocator.addFactory("gemius", getScope().getInstance(GemiusAdHandlerFactory.class));
        ExtraDataParserLocator.addParser("Gemius", new GemiusAdParser());
        // Passes this application to the Gemius initializer obtained from the scope.
        getScope().getInstance(GemiusInitializer.class).init(this);

        // Taggings
        TaggingPlanSet tps = TaggingPlanSet.INSTANCE;
        // The Gemius audience plan joins the plans already held by the shared TaggingPlanSet
        // singleton.
        tps.addTaggingPlan(getScope().getInstance(GemiusAudienceTaggingPlan.class));

        // Mobile Ads
        // -- Sponsor
        DisplayAdHandlerLocator$Sponsor.INSTANCE.add(
                "Gemius",
                () -> getScope().getInstance(GemiusSponsorAdHandler.class),
                true);
        // -- Parallax
        DisplayAdHandlerLocator$Parallax.INSTANCE.add(
                "Gemius",
                () -> getScope().getInstance(GemiusParallaxAdHandler.class),
                true);
        // -- Interstitial
        DisplayAdHandlerLocator$Interstitial.INSTANCE.add(
                "Gemius",
                () -> getScope().getInstance(GemiusInterstitialAdHandler.class),
                true);
        // Players
        Assertions.getInstance_2().addFactory(getScope().getInstance(ReplayGemiusReporterFactory.class));
    }

    public static class CastRestrictionManagerModule extends Module {
        public CastRestrictionManagerModule(Scope scope) {
            // providesSingletonInScope makes the lambda run at most once in the scope, so every
            // request shares one CastRestrictionManager.
            bind(CastRestrictionManager.class).toProviderInstance(() -> new CastRestrictionManager(
                    scope.getInstance(AgeRestrictionManager.class),
                    scope
            )).providesSingletonInScope();
        }
    }
}
