/*
 * Mobile variant of CommonApplication that enables MultiDex, reports tablet or phone from a
 * boolean resource, builds the platform from the context, and adds mobile dependency modules after
 * the common ones. Its onApplicationCreated runs the common setup first, then registers image
 * loading, player components, a billing response mapper, analytics tagging plans and reporter
 * factories, several of them resolved from the scope that the common setup opened. Both overrides
 * branch on Assertions.isZEnabled, so the modules installed and the tagging plans registered
 * follow the same flag.
 */
package fr.m6.m6replay;

import android.content.Context;

import androidx.appcompat.app.ServiceLayoutInflaterFactory;
import androidx.multidex.MultiDex;

import com.google.android.exoplayer2.util.Assertions;
import com.squareup.picasso.Picasso;

import fr.m6.m6replay.analytics.GoogleAnalyticsData;
import fr.m6.m6replay.analytics.TaggingPlanSet;
import fr.m6.m6replay.analytics.firebase.FATaggingPlan;
import fr.m6.m6replay.analytics.gelf.GelfTaggingPlan;
import fr.m6.m6replay.analytics.gelf.inject.GelfModule;
import fr.m6.m6replay.analytics.googleanalytics.GoogleAnalyticsTaggingPlan;
import fr.m6.m6replay.analytics.graphite.GraphiteTaggingPlan;
import fr.m6.m6replay.analytics.graphite.inject.GraphiteModule;
import fr.m6.m6replay.analytics.legacygoogleanalytics.LegacyGoogleAnalyticsTaggingPlan;
import fr.m6.m6replay.common.inject.ControlModule;
import com.obnomex.shared.mobile.common.inject.MobileApplicationModule;
import fr.m6.m6replay.common.inject.NavigationContextModule;
import fr.m6.m6replay.common.inject.TornadoControlModule;
import app.di.UserModule;
import fr.m6.m6replay.component.deeplink.inject.MobileDeepLinkModule;
import fr.m6.m6replay.component.deeplink.inject.MobileDeepLinkModuleV4;
import fr.m6.m6replay.drawable.HeaderLogoHandler;
import fr.m6.m6replay.drawable.TwoImagesHeaderFactory;
import fr.m6.m6replay.feature.cast.CastAnalyticsHelper;
import layout.moshi.BagJsonAdapter;
import fr.m6.m6replay.feature.offline.inject.LocalMediaMobileModule;
import fr.m6.m6replay.feature.profile.ProfileModule;
import app.register.RegisterModule;
import fr.m6.m6replay.helper.PreferencesListener;
import fr.m6.m6replay.inappbilling.InAppBillingResponseCodeHandler;
import fr.m6.m6replay.inappbilling.StoreInAppBillingResponseCodeMapper;
import fr.m6.m6replay.manager.AppManager;
import fr.m6.m6replay.media.component.ExoPlayerComponent;
import fr.m6.m6replay.media.component.PlayerComponentLocator;
import com.obnomex.feature.player.presentation.player.videoview.VideoViewPlayerComponent;
import fr.m6.m6replay.media.reporter.analytics.LiveAnalyticsReporterFactory;
import fr.m6.m6replay.media.reporter.analytics.ReplayAnalyticsReporterFactory;
import fr.m6.m6replay.media.service.MediaPlayerService;
import fr.m6.m6replay.model.DeviceType;
import fr.m6.m6replay.model.PlatformFromConfig;

import hu.welnovik.android.rtlmost.R;

import toothpick.Scope;

public abstract class MobileApplication extends CommonApplication {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs from attachBaseContext so that secondary dex files are available
        // before any of their classes are loaded.
        MultiDex.install(this);
    }

    @Override
    public DeviceType getDeviceType() {
        // Resolved from the R.bool.is_tablet resource, so the result follows the device's resource
        // qualifiers.
        return getResources().getBoolean(R.bool.is_tablet)
                ? DeviceType.TABLET
                : DeviceType.PHONE;
    }

    @Override
    public final PlatformFromConfig getPlatform() {
        // Creates a new PlatformFromConfig on each call; the base onApplicationCreated calls it
        // once during setup.
        return new PlatformFromConfig(this);
    }

    @Override
    public void installModules(Scope scope) {
        // Base modules go in first, and the mobile modules below are added to the same scope.
        super.installModules(scope);
        scope.installModules(new UserModule());
        scope.installModules(new MobileApplicationModule());
        scope.installModules(new NavigationContextModule(scope));
        // Mirrors the flag branch in CommonApplication.installModules: TornadoControlModule and
        // MobileDeepLinkModule go with DeepLinkModule, ControlModule and MobileDeepLinkModuleV4 go
        // with DeepLinkModuleV4.
        if (Assertions.isZEnabled(getResources())) {
            scope.installModules(new TornadoControlModule(), new MobileDeepLinkModule());
        } else {
            scope.installModules(new ControlModule(), new MobileDeepLinkModuleV4());
        }
        scope.installModules(new RegisterModule());
        scope.installModules(new ProfileModule());
        scope.installModules(new GraphiteModule());
        scope.installModules(new GelfModule());
        scope.installModules(new LocalMediaMobileModule());
    }

    @Override
    public void onApplicationCreated() {
        // Must run first: it opens the scope that getScope returns below, and without it every
        // getInstance call here would fail on a null scope.
        super.onApplicationCreated();

        // Picasso accepts its singleton only once and before it is first used, so it is set here
        // during application creation.
        Picasso.setSingletonInstance(
                Assertions.createPicassoBuilder(this, getScope().getInstance(
                        AppManager.class)).build());

        MediaPlayerService.setInflaterFactory(new ServiceLayoutInflaterFactory());

        Assertions.getPushNotification(this);

        // Two player components are registered under the keys "exoplayer" and "native"; only the
        // exoplayer entry passes true.
        PlayerComponentLocator.addPlayerComponent("exoplayer",
                ExoPlayerComponent.class,
                true);

        PlayerComponentLocator.addPlayerComponent("native",
                VideoViewPlayerComponent.class,
                false);

        InAppBillingResponseCodeHandler.add(new StoreInAppBillingResponseCodeMapper());

        TaggingPlanSet taggingPlanSet = TaggingPlanSet.INSTANCE;
        taggingPlanSet.addTaggingPlan(new FATaggingPlan(this, getScope()));
        taggingPlanSet.addTaggingPlan(getScope().getInstance(GelfTaggingPlan.class));
        // With the flag, the "googleAnalytics" key is mapped to GoogleAnalyticsData in
        // BagJsonAdapter.Builder and the new tagging plan is added; otherwise the legacy plan is
        // added instead.
        if (Assertions.isZEnabled(getResources())) {
            BagJsonAdapter.Builder.add("googleAnalytics", GoogleAnalyticsData.class);
            taggingPlanSet.addTaggingPlan(getScope().getInstance(GoogleAnalyticsTaggingPlan.class));
        } else {
            taggingPlanSet.addTaggingPlan(getScope().getInstance(
                    LegacyGoogleAnalyticsTaggingPlan.class));
        }
        // Tagging plans are added in a fixed order: Firebase, Gelf, one Google Analytics plan,
        // then Graphite.
        taggingPlanSet.addTaggingPlan(getScope().getInstance(GraphiteTaggingPlan.class));

        Assertions.getInstance_2().addFactory(getScope().getInstance(ReplayAnalyticsReporterFactory.class));
        Assertions.getInstance().addFactory(getScope().getInstance(LiveAnalyticsReporterFactory.class));

        // Static assignment, so every HeaderLogoHandler user afterwards gets the two-image header
        // factory.
        HeaderLogoHandler.factory = new TwoImagesHeaderFactory();

        // Replaces the SimplePreferencesHelperListener set by the base onApplicationCreated,
        // because this line runs after it.
        Assertions.setListener(new PreferencesListener());

        CastAnalyticsHelper.initCastStateReporter(this);
    }

}
