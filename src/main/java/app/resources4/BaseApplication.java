/*
 * Sets up the application process. onCreate records the singleton and starts Firebase in every
 * process, but it runs initApp only in the main process, whose name equals the package name.
 * initApp installs the global error handlers and the device identity, then opens the Toothpick
 * root scope and fills it through installModules. It then hands that scope, or objects taken from
 * it, to static holders across the app, starts the account, subscription and lifecycle observers,
 * and builds the default theme and service from resources. Last, it registers the player analytics
 * factories and player components. Subclasses supply the platform config and device type that
 * shape the user agent and the device settings.
 */
package app.resources4;

import kotlin.jvm.internal.Intrinsics;

import app.account.di.AccountModule;
import authentication.AuthenticationModule;
import app.pairing.di.PairingTokenModule;

import layout.moshi.BagJsonAdapter;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.injection2.AppConfigModule;

import app.billing.di.BillingModule;

import carousel.CarouselModule;
import fr.m6.m6replay.feature.offline.inject.OfflineModule;


import com.obnomex.feature.devicesmanagementcenter.mobile.presentation.inject.DevicesManagementCenterModule;
import com.obnomex.plugin.installationid.firebase.data.FirebaseInstallationIdSource;
import com.obnomex.plugin.installationid.local.data.LocalInstallationIdSource;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.ui2.ApiRequests;
import app.ui2.AppSettings;
import app.ui2.SettingsBroadcaster;
import app.ui2.Togglable;
import communications.CommunicationsModule;
import com.obnomex.feature.splash.inject.SplashModule;

import app.compat.VersionCompat;

import completeaccount.CompleteAccountModule;

import config.Config;
import config.di.ConfigModule;

import app.connection.DispatchAdapter;

import consent.di.DeviceConsentModule;

import app.data.ApiClient;
import app.data.AppConfig;
import app.data.ServerClock;
import app.data.TvProgramCache;

import deeplink.DeepLinkCreatorHolder;
import deeplink.di.DeepLinkModule;

import app.di.ApplicationModule;
import app.di.ChangeEmailModule;
import app.di.ChangePasswordModule;
import app.di.ConsentModule;
import app.di.DeviceModule;
import app.di.HttpModule;
import app.di.LayoutInvalidationModule;
import app.di.ResetPasswordModule;

import app.di.FeatureModule;
import app.di.UserModule;

import app.form.di.FormResourceModule;

import fr.m6.m6replay.analytics.AnalyticsProcessLifecycleObserver;
import fr.m6.m6replay.common.inject.GigyaModule;
import fr.m6.m6replay.common.inject.annotation.CustomerParameter;
import fr.m6.m6replay.deeplink.DeepLinkHandler;
import fr.m6.m6replay.feature.fields.inject.FormDataModule;
import fr.m6.m6replay.manager.AppManager;
import fr.m6.m6replay.model.PlatformFromConfig;
import fr.m6.m6replay.feature.permanentcache.inject.PermanentCacheModule;
import com.obnomex.feature.premium.domain.offer.model.Offer;
import fr.m6.m6replay.feature.premium.data.freemium.model.Product;
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.ObserveUserSubscriptionsUseCase;
import fr.m6.m6replay.feature.profiles.ProfileExpirationLifecycleObserver;
import fr.m6.m6replay.helper.session.HeartbeatV2Data;
import fr.m6.m6replay.manager.AccountStateUpdateReporter;
import fr.m6.m6replay.media.component.PlayerComponentLocator;
import fr.m6.m6replay.media.component.UriExoPlayerComponent;
import fr.m6.m6replay.media.component.VideoViewPlayerComponent;
import fr.m6.m6replay.media.reporter.ReplayLayoutReporterFactory;
import fr.m6.m6replay.media.reporter.analytics.LegacyLiveAnalyticsReporterFactory;
import fr.m6.m6replay.media.reporter.analytics.LegacyReplayAnalyticsReporterFactory;
import fr.m6.m6replay.media.reporter.analytics.LiveAnalyticsReporterFactory;
import fr.m6.m6replay.media.reporter.analytics.ReplayAnalyticsReporterFactory;
import fr.m6.m6replay.media.reporter.heartbeat.model.HeartbeatV3Data;
import fr.m6.m6replay.media.youbora.YouboraData;
import fr.m6.m6replay.model.DeviceType;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.Theme;

import headers.HeadersMerger;

import fr.m6.m6replay.helper.image.DefaultImageUriConfig;
import fr.m6.m6replay.provider.ConfigProvider;
import fr.m6.m6replay.helper.image.ImageUri;
import fr.m6.m6replay.inappbilling.InAppBillingResponseCodeHandler;
import fr.m6.m6replay.inappbilling.StoreInAppBillingResponseCodeMapper;
import image.ImageRequest;
import image.RemoteImageSettings;

import app.scope.InstallationIdModule;

import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.lifecycle2.AppLifecycleOwner;

import linkaccount.di.LinkAccountModule;

import app.di.LoginModule;

import app.layout2.MobileLayoutModule;
import app.layout2.NavigationModule;

import network.NetworkModule;

import app.newsletter.NewsletterModule;

import app.di.parentalcontrol.ParentalControlModule;

import app.norremex.di.NorreMexModule;
import com.obnomex.feature.staticcontent.inject.StaticContentModule;

import app.platform.PlatformConfig;

import playback.PlaybackModule;

import app.player4.LegacyLiveReporterFactory;
import app.player4.LegacyReplayReporterFactory;
import player.LiveFactoryRegistry;
import app.player4.LiveLayoutReporterCreator;
import app.player4.PlayerHolder;
import app.player4.PlayerStateHolder;
import player.ReplayFactoryRegistry;
import player.ReporterRegistry;

import download.inject.CacheModule;
import download.inject.DownloaderModule;
import app.di.PlayerModule;
import app.di.PlayerControlModule;

import plugins.RxErrorPlugins;

import app.policy.AccountStateHandler;
import app.policy.DeviceConfig;

import okhttp3.OkHttpClient;

import app.di.ReplayModule;

import app.res3.StringResources;

import androidx.core.content.res.ResourcesCompat;

import app.util.RxCallbacks;

import search2.SearchTemplateModule;

import app.di.StorageModule;

import fr.m6.m6replay.feature.time.api.TimeRepository;

import app.di.AnalyticsModule;

import push.TokenManager;

import toothpick.Scope;
import toothpick.Toothpick;
import toothpick.configuration.Configuration;

import app.di.TrackingModule;

import webview.WebViewModule;

/**
 * Also serves as WorkManager's configuration provider, so WorkManager takes its settings from
 * getWorkManagerConfiguration.
 */
public abstract class BaseApplication extends Application implements androidx.work.Configuration.Provider {

    /**
     * Set at the start of onCreate in every process, before the main-process check, so getInstance
     * works even in processes where initApp never runs.
     */
    public static BaseApplication instance;
    /**
     * Root dependency scope opened in initApp; it stays null in secondary processes and until
     * initApp has run.
     */
    public Scope scope;

    /**
     * Throws IllegalStateException rather than returning null when called before onCreate has
     * assigned instance.
     */
    public static BaseApplication getInstance() {
        BaseApplication app = instance;
        if (app != null) {
            return app;
        }
        throw new IllegalStateException("Application hasn't been initialized yet");
    }

    /**
     * Supplies the platform code that starts the user agent; the same object becomes
     * DeviceConfig's rating info.
     */
    public abstract PlatformConfig getAppInfo();

    /**
     * Read once in initApp and passed to both DeviceConfig and AppManager.
     */
    public abstract DeviceType getDeviceType();

    /**
     * Called from onCreate only in the main process. Order matters: the error handlers go in
     * before any subscription, and installModules must fill the scope before the first getInstance
     * call.
     */
    public void initApp() {
        // Static setters, so image requests and image URIs use this context-based configuration
        // for the rest of the process.
        RemoteImageSettings settings = new RemoteImageSettings(this);
        ImageRequest.Companion.setSettings(settings);
        ImageUri.setConfig(new DefaultImageUriConfig(this));
        InAppBillingResponseCodeHandler.add(new StoreInAppBillingResponseCodeMapper());

        // Installed before any subscription below, so errors from those streams reach this
        // handler, in the app's plugins and in the RxJava 2 and 3 ones that its Rx types use.
        RxErrorPlugins.errorHandler = LoggingConsumer.ERROR_HANDLER;
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(LoggingConsumer.ERROR_HANDLER);
        io.reactivex.rxjava3.plugins.RxJavaPlugins.setErrorHandler(LoggingConsumer.ERROR_HANDLER::accept);

        PlatformConfig appInfo = getAppInfo();
        // Shared default DeviceConfig whose fields are overwritten below, so every reader of this
        // holder sees the user agent, platform config and device type set here.
        DeviceConfig deviceConfig = DeviceConfig.DefaultConfigHolder.INSTANCE;
        long versionCode = 0L;
        try {
            // VersionCompat reads the version code from this package's own package info.
            versionCode = VersionCompat.getVersionCode(getPackageManager().getPackageInfo(getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException e) {
            // the version code stays 0
        }
        // Builds platformCode/versionCode/SDK/model: platform code P, version 1234, SDK 33 and
        // model M1 give P/1234/33/M1. The same string becomes DeviceConfig's name and AppManager's
        // user agent.
        String userAgent = String.format(
                Locale.getDefault(),
                "%s/%d/%d/%s",
                appInfo.getPlatformCode(),
                versionCode,
                Build.VERSION.SDK_INT,
                Build.MODEL
        );
        DeviceType deviceType = getDeviceType();
        deviceConfig.name = userAgent;
        deviceConfig.ratingInfo = appInfo;
        deviceConfig.deviceType = deviceType;
        // The servers, cast messages and HTTP clients read the platform and user agent from AppManager.
        AppManager.getInstance().init(userAgent, new PlatformFromConfig(this), deviceType);

        // Allowing several root scopes lets openScope(this) create a root even when another root
        // scope is already open.
        Toothpick.setConfiguration(Configuration.forProduction().allowMultipleRootScopes());
        // The scope is named by the application object. installModules binds every module into it
        // before any getInstance call below; a getInstance call moved above the next line would
        // find no bindings.
        this.scope = Toothpick.openScope(this);
        installModules(this.scope);
        Scope appConfigScope = this.scope;
        Scope previousScope = AppConfig.scope;
        // Intrinsics throws on a null scope, so AppConfig never receives null here.
        Intrinsics.checkNotNullParameter(appConfigScope, "scope");
        AppConfig.scope = appConfigScope;
        // From here on, objects resolved from the scope are stored in static fields, so code
        // outside injection can reach them.
        ConfigProvider.setConfig(this.scope.getInstance(Config.class));
        ServerClock.clock = this.scope.getInstance(TimeRepository.class);
        androidx.lifecycle.LifecycleOwner instance = ProcessLifecycleOwner.get();
        // ProcessLifecycleOwner delivers process-wide lifecycle events to this analytics observer
        // and to the profile expiration observer added further down.
        instance.getLifecycle().addObserver(this.scope.getInstance(AnalyticsProcessLifecycleObserver.class));
        AccountStateUpdateReporter stateUpdateReporter = this.scope.getInstance(AccountStateUpdateReporter.class);
        AccountStateHandler handler = new AccountStateHandler(stateUpdateReporter);
        // Each account state emitted by the reporter's manager goes through DispatchAdapter to the
        // AccountStateHandler; errors go to the shared error consumer, and completion runs the
        // empty action.
        stateUpdateReporter.getGigyaManager().observeState().subscribe(new DispatchAdapter(handler, 27), RxCallbacks.ERROR_CONSUMER, RxCallbacks.EMPTY_ACTION);
        Class<YouboraData> cls = YouboraData.class;
        BagJsonAdapter.Builder builder = BagJsonAdapter.Builder;
        // Registers three named payload classes with the JSON adapter builder, so each of the
        // three keys below decodes into its class.
        builder.add("youbora", cls);
        builder.add("heartbeat-v2", HeartbeatV2Data.class);
        builder.add("heartbeat-v3", HeartbeatV3Data.class);
        instance.getLifecycle().addObserver(this.scope.getInstance(ProfileExpirationLifecycleObserver.class));
        AppSettings.listener = new SettingsBroadcaster();
        int previousColor = Theme.DEFAULT_C1;
        Resources resources = getResources();
        // Default colors come from resources and replace the static defaults; the Theme built next
        // takes these six values in this order.
        Theme.DEFAULT_C1 = ResourcesCompat.getColor(resources, ColorResources.default_theme_c1, null);
        Theme.DEFAULT_C2 = ResourcesCompat.getColor(resources, ColorResources.default_theme_c2, null);
        Theme.DEFAULT_H1 = ResourcesCompat.getColor(resources, ColorResources.default_theme_h1, null);
        Theme.DEFAULT_H2 = ResourcesCompat.getColor(resources, ColorResources.default_theme_h2, null);
        Theme.DEFAULT_H3 = ResourcesCompat.getColor(resources, ColorResources.default_theme_h3, null);
        Theme.DEFAULT_T1 = ResourcesCompat.getColor(resources, ColorResources.default_theme_t1, null);
        Theme theme = new Theme(
                Theme.DEFAULT_C1,
                Theme.DEFAULT_C2,
                Theme.DEFAULT_H1,
                Theme.DEFAULT_H2,
                Theme.DEFAULT_H3,
                Theme.DEFAULT_T1
        );
        Theme.DEFAULT_THEME = theme;
        Service service = Service.defaultService;
        String defaultServiceCode = getString(StringResources.default_service_code);
        HashMap themes = Service.themes;
        // Adds the default theme only when the code has no entry, so a theme already registered
        // for that code is kept.
        if (themes.get(defaultServiceCode) == null) {
            themes.put(defaultServiceCode, theme);
        }
        // Fields are set directly on the builder's service object, and that object replaces
        // Service.defaultService.
        Service.ServiceBuilder serviceBuilder = new Service.ServiceBuilder();
        // The id comes from an integer resource; the code, code URL and title come from string
        // resources.
        int defaultServiceId = getResources().getInteger(ResourceIds.default_service_id);
        Service newService = serviceBuilder.service;
        newService.serviceId = defaultServiceId;
        newService.code = defaultServiceCode;
        String text = getString(StringResources.default_service_code_url);
        newService = serviceBuilder.service;
        newService.codeUrl = text;
        String title = getString(StringResources.default_service_title);
        newService.title = title;
        // The default service starts with no products and no offers.
        List<Product> emptyProducts = Collections.emptyList();
        serviceBuilder.service.premiumHelper.setProducts(emptyProducts);
        List<Offer> offers = Collections.emptyList();
        serviceBuilder.service.premiumHelper.setOffers(offers);
        Service.Template template = Service.Template.GENERIC;
        Service templatedService = serviceBuilder.service;
        templatedService.template = template;
        // The default service uses the GENERIC template and is disabled.
        templatedService.enabled = false;
        Service.defaultService = templatedService;
        // Reads the String bound under the CustomerParameter annotation's class name, which
        // becomes the service code for API requests.
        ApiRequests.serviceCode = this.scope.getInstance(String.class, CustomerParameter.class.getName());
        // Gives the static ApiClient the scope's OkHttpClient.
        ApiClient.httpClient = this.scope.getInstance(OkHttpClient.class);
        ObserveUserSubscriptionsUseCase useCase = this.scope.getInstance(ObserveUserSubscriptionsUseCase.class);
        Optional optional = Optional.empty();
        ConcurrentHashMap hashMap = TvProgramCache.tvProgramsByChannel;
        // Every subscription update clears the TV program cache on the main thread through
        // CLEAR_TV_PROGRAMS, which ignores the value. An upstream error becomes one empty
        // Optional, which clears the cache once more before the stream completes, so upstream
        // errors never reach the error consumer.
        useCase.getSubscriptionRepository().observeSubscriptions().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).onErrorReturnItem(optional).subscribe(
                LoggingConsumer.CLEAR_TV_PROGRAMS,
                RxCallbacks.ERROR_CONSUMER,
                RxCallbacks.EMPTY_ACTION
        );
        Scope composeScope = this.scope;
        Intrinsics.checkNotNullParameter(composeScope, "scope");
        // Deep link creation and header merging read the scope from these holders; each holder's
        // scope is checked for null before it is assigned.
        DeepLinkCreatorHolder.scope = composeScope;
        Scope deepLinkScope = this.scope;
        Intrinsics.checkNotNullParameter(deepLinkScope, "scope");
        // Fills DeepLinkHandler's injected fields from the scope.
        Toothpick.inject(DeepLinkHandler.INSTANCE, deepLinkScope);
        Scope headersScope = this.scope;
        Intrinsics.checkNotNullParameter(headersScope, "scope");
        HeadersMerger.scope = headersScope;
        // Called for its side effect of creating the analytics instance; the returned object is
        // not kept.
        FirebaseAnalytics.getInstance(this);
        // The Togglable is toggled and a push token fetch begins, both once per launch.
        this.scope.getInstance(Togglable.class).toggle();
        this.scope.getInstance(TokenManager.class).fetchPushToken();
        ReplayFactoryRegistry replayFactoryRegistry = PlayerStateHolder.replayRegistry;
        LegacyReplayReporterFactory reporterFactory = this.scope.getInstance(LegacyReplayAnalyticsReporterFactory.class);
        // The replay registry lives in a static field on PlayerStateHolder. Its factory list is
        // created on first use and the legacy replay factory is appended without a duplicate
        // check, so each initApp call adds one more entry.
        Objects.requireNonNull(replayFactoryRegistry);
        Intrinsics.checkNotNullParameter(reporterFactory, "replayReporterFactory");
        if (replayFactoryRegistry.factories == null) {
            ArrayList factories = new ArrayList();
            replayFactoryRegistry.factories = factories;
            Intrinsics.checkNotNull(factories);
            factories.add(reporterFactory);
        } else {
            ArrayList factories = replayFactoryRegistry.factories;
            Intrinsics.checkNotNull(factories);
            factories.add(reporterFactory);
        }
        // Same create-then-append pattern for the live registry held by PlayerHolder.
        LiveFactoryRegistry liveFactoryRegistry = PlayerHolder.liveRegistry;
        LegacyLiveReporterFactory liveReporterFactory = this.scope.getInstance(LegacyLiveAnalyticsReporterFactory.class);
        Objects.requireNonNull(liveFactoryRegistry);
        Intrinsics.checkNotNullParameter(liveReporterFactory, "liveReporterFactory");
        if (liveFactoryRegistry.factories == null) {
            ArrayList factories = new ArrayList();
            liveFactoryRegistry.factories = factories;
            Intrinsics.checkNotNull(factories);
            factories.add(liveReporterFactory);
        } else {
            ArrayList factories = liveFactoryRegistry.factories;
            Intrinsics.checkNotNull(factories);
            factories.add(liveReporterFactory);
        }
        // Registers the live and replay analytics factories and the replay layout factory, all
        // resolved from the scope, with their registries.
        this.scope.getInstance(LiveLayoutReporterCreator.class).register(this.scope.getInstance(LiveAnalyticsReporterFactory.class));
        this.scope.getInstance(ReporterRegistry.class).register(this.scope.getInstance(ReplayAnalyticsReporterFactory.class));
        this.scope.getInstance(ReporterRegistry.class).register(this.scope.getInstance(ReplayLayoutReporterFactory.class));
        // The player components that the layout items' assets name in the "playerParameters" config;
        // ExoPlayer (DASH, HLS) is the default.
        PlayerComponentLocator.addPlayerComponent("exoplayer", UriExoPlayerComponent.class, true);
        // The third argument marks the default component; the native VideoView component is
        // registered without it.
        PlayerComponentLocator.addPlayerComponent("native", VideoViewPlayerComponent.class, false);
    }

    /**
     * Installs every feature module into the root scope. initApp calls it right after opening the
     * scope, and because it is public and not final, subclasses may override it. Modules that are
     * built with the scope receive the same scope they are installed into.
     */
    public void installModules(Scope scope) {
        scope.installModules(new AppConfigModule(this));
        scope.installModules(new ApplicationModule(this));
        scope.installModules(new AnalyticsModule());
        scope.installModules(new GigyaModule(scope));
        scope.installModules(new UserModule());
        scope.installModules(new PermanentCacheModule());
        scope.installModules(new NewsletterModule());
        scope.installModules(new StorageModule());
        scope.installModules(new LoginModule());
        scope.installModules(new NetworkModule());
        scope.installModules(new ReplayModule());
        scope.installModules(new PlayerModule(), new PlayerControlModule());
        scope.installModules(new DeviceConsentModule());
        scope.installModules(new DownloaderModule());
        scope.installModules(new CacheModule(scope));
        scope.installModules(new DevicesManagementCenterModule());
        scope.installModules(new app.zaltebex.ZalteBexModule());
        scope.installModules(new CompleteAccountModule());
        scope.installModules(new AccountModule());
        scope.installModules(new AuthenticationModule());
        scope.installModules(new PairingTokenModule());
        scope.installModules(new DeepLinkModule(scope));
        scope.installModules(new LayoutInvalidationModule(scope));
        scope.installModules(new FeatureModule());
        scope.installModules(new SplashModule());
        scope.installModules(new TrackingModule());
        scope.installModules(new LinkAccountModule());
        scope.installModules(new NavigationModule(scope));
        scope.installModules(new MobileLayoutModule());
        scope.installModules(new WebViewModule(scope));
        scope.installModules(new SearchTemplateModule());
        scope.installModules(new HttpModule(scope));
        scope.installModules(new BillingModule());
        scope.installModules(new PlaybackModule());
        scope.installModules(new FormResourceModule());
        scope.installModules(new com.obnomex.feature.form.presentation.mobile.inject.MobileFormModule());
        scope.installModules(new CommunicationsModule());
        scope.installModules(new FormDataModule(scope));
        scope.installModules(new DeviceModule());
        scope.installModules(new ConsentModule());
        scope.installModules(new ConfigModule(scope));
        scope.installModules(new ChangePasswordModule());
        scope.installModules(new ResetPasswordModule());
        scope.installModules(new ChangeEmailModule());
        scope.installModules(new ParentalControlModule());
        scope.installModules(new NorreMexModule());
        scope.installModules(new StaticContentModule());
        scope.installModules(new app.notificationcenter.module.NotificationCenterModule());
        scope.installModules(new CarouselModule(scope));
        scope.installModules(new OfflineModule());
        // Installation ids come from the Firebase source and the local source, passed in this
        // order.
        scope.installModules(new InstallationIdModule(scope, Arrays.asList(FirebaseInstallationIdSource.class, LocalInstallationIdSource.class)));
    }

    /**
     * Only sets the minimum logging level, to 5, so WorkManager logs nothing below that level.
     */
    @Override
    public androidx.work.Configuration getWorkManagerConfiguration() {
        androidx.work.Configuration.Builder builder = new androidx.work.Configuration.Builder();
        builder.setMinimumLoggingLevel(5);
        return builder.build();
    }

    @Override
    public final void onCreate() {
        // Starts false, so any failure to identify this process leaves initialization undone.
        boolean isMainProcess = false;
        super.onCreate();
        instance = this;
        // Firebase starts in every process, before the process check.
        FirebaseApp.initializeApp(this);
        String packageName = getPackageName();
        try {
            // Finds this process's entry among the running processes by pid and compares its name
            // with the package name. A secondary process such as com.example:worker has a suffix
            // and fails the comparison.
            int myPid = android.os.Process.myPid();
            ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager != null ? activityManager.getRunningAppProcesses() : null;
            if (runningAppProcesses != null) {
                Iterator<ActivityManager.RunningAppProcessInfo> it = runningAppProcesses.iterator();
                while (it.hasNext()) {
                    ActivityManager.RunningAppProcessInfo next = it.next();
                    if (myPid == next.pid) {
                        isMainProcess = packageName.equals(next.processName);
                        break;
                    }
                }
            }
        } catch (Exception unused) {
            isMainProcess = false;
        }
        // A missing ActivityManager, a null process list, a pid that isn't listed or any exception
        // all leave isMainProcess false, so that process skips initApp.
        if (!isMainProcess) {
            return;
        }
        initApp();
        // ON_CREATE reaches AppLifecycleOwner only after initApp has filled the scope and the
        // static holders.
        AppLifecycleOwner.INSTANCE.dispatchEvent(Lifecycle.Event.ON_CREATE);
    }
}
