/*
 * Base Application that stores a static instance and initializes Firebase in every process. Only
 * in the process whose name equals the package name does it go on to build a Toothpick dependency
 * scope and wire app-wide singletons from it. onCreate is final and fixes the order:
 * onApplicationCreated does the setup, then onApplicationCreationFinished notifies
 * ApplicationLifecycleManager. Subclasses supply the platform and device type and may extend
 * installModules and onApplicationCreated. Overrides that use getScope must call super first,
 * because mScope is only assigned in the base onApplicationCreated.
 */
package fr.m6.m6replay;

import android.app.ActivityManager;
import android.app.Application;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.exoplayer2.util.Assertions;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;

import fr.m6.m6replay.analytics.AnalyticsProcessLifecycleObserver;
import fr.m6.m6replay.analytics.TaggingPlanModule;
import app.di.ApplicationModule;
import fr.m6.m6replay.common.inject.AutoRefreshModule;
import fr.m6.m6replay.common.inject.BootstrapApplicationModule;
import fr.m6.m6replay.common.inject.GigyaModule;
import fr.m6.m6replay.deeplink.DeepLinkHandler;
import fr.m6.m6replay.deeplink.SingletonDeepLinkCreator;
import fr.m6.m6replay.deeplink.inject.DeepLinkModule;
import fr.m6.m6replay.deeplink.inject.DeepLinkModuleV4;
import fr.m6.m6replay.feature.layout.inject.LayoutModule;
import fr.m6.m6replay.feature.offline.inject.LocalMediaModule;
import fr.m6.m6replay.feature.premium.PremiumProvider;
import fr.m6.m6replay.feature.profiles.ProfileExpirationLifecycleObserver;
import com.obnomex.feature.splash.inject.SplashModule;
import fr.m6.m6replay.feature.tcf.inject.TcfModule;
import fr.m6.m6replay.helper.FirstSessionManager;
import fr.m6.m6replay.helper.SimplePreferencesHelperListener;
import fr.m6.m6replay.helper.WebServices;
import fr.m6.m6replay.helper.image.DefaultImageUriConfig;
import fr.m6.m6replay.helper.image.ImageUri;
import fr.m6.m6replay.lifecycle.ApplicationLifecycleManager;
import fr.m6.m6replay.manager.AccountStateUpdateReporter;
import fr.m6.m6replay.manager.AppManager;
import fr.m6.m6replay.media.component.VideoViewPlayerComponent;
import fr.m6.m6replay.model.DeviceType;
import fr.m6.m6replay.model.PlatformFromConfig;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.Theme;
import fr.m6.m6replay.provider.EpgProvider;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.List;

import toothpick.Scope;
import toothpick.Toothpick;
import toothpick.configuration.Configuration;

public abstract class CommonApplication extends Application {

    /**
     * Set as the first step of onCreate in every process; getInstance throws until then.
     */
    public static CommonApplication sInstance;

    public static CommonApplication getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("Application hasn't been initialized yet");
        }

        return sInstance;
    }

    /**
     * Assigned only in onApplicationCreated, so it stays null in secondary processes and before
     * that call.
     */
    public Scope mScope;

    public Scope getScope() {
        return mScope;
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        // Keep that line first
        sInstance = this;

        // Init Firebase
        FirebaseApp.initializeApp(this);

        // Only the main process goes on with the application initialization
        String packageName = getPackageName();
        // Starts false, so if the process lookup throws, returns nothing, or the current pid is
        // not listed, all further setup is skipped.
        boolean isMainProcess = false;
        try {
            int pid = android.os.Process.myPid();
            ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = null;
            if (activityManager != null) {
                processes = activityManager.getRunningAppProcesses();
            }

            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo process : processes) {
                    if (pid == process.pid) {
                        // A process whose name adds a ":suffix" to the package name does not
                        // match, so that process stops after Firebase.
                        isMainProcess = packageName.equals(process.processName);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // ignore
        }

        // Secondary processes get no scope and no singletons, so getScope returns null there.
        if (!isMainProcess) {
            return;
        }

        onApplicationCreated();
        onApplicationCreationFinished();
    }

    public void onApplicationCreated() {
        ImageUri.setConfig(new DefaultImageUriConfig(this));
        Assertions.enableURLConnectionTlsOnPreLollipopMR1();
        // RxJava errors that cannot be delivered to a subscriber go to this handler, which drops
        // them instead of letting them reach the thread.
        RxJavaPlugins.setErrorHandler(throwable -> { });

        PlatformFromConfig platform = getPlatform();
        // AppManager is initialized before the scope is opened, with a user agent built from the
        // platform code.
        AppManager.SingletonHolder.sInstance.init(WebServices.getUserAgent(this, platform.getCode()), platform,
                getDeviceType());

        // allowMultipleRootScopes lets this scope, keyed by the application object, exist as a
        // root alongside other root scopes.
        Toothpick.setConfiguration(Configuration.forProduction().allowMultipleRootScopes());
        mScope = Toothpick.openScope(this);
        // Modules must be installed before any getInstance call below, because those bindings come
        // from them.
        installModules(mScope);
        Assertions.init1(mScope);

        ProcessLifecycleOwner.get().getLifecycle()
                .addObserver(mScope.getInstance(AnalyticsProcessLifecycleObserver.class));
        mScope.getInstance(AccountStateUpdateReporter.class).subscribe();
        // Uses the same flag as installModules, so this observer is only added when the matching
        // module set was installed.
        if (Assertions.isZEnabled(getResources())) {
            ProcessLifecycleOwner.get().getLifecycle()
                    .addObserver(mScope.getInstance(ProfileExpirationLifecycleObserver.class));
        }

        VideoViewPlayerComponent.setUseTexture(true);
        Assertions.setListener(new SimplePreferencesHelperListener());
        Theme.init(this);
        Service.initDefaultService(this);
        WebServices.init(mScope);
        Assertions.init(mScope);
        EpgProvider.init(mScope.getInstance(PremiumProvider.class));
        SingletonDeepLinkCreator.init(mScope);
        DeepLinkHandler.init(mScope);
        FirebaseAnalytics.getInstance(this);
        // Runs last, after every other singleton has been initialized.
        mScope.getInstance(FirstSessionManager.class).onNewSession();
    }

    /**
     * Called once the application has been created in the main process.
     * @see ApplicationLifecycleManager
     */
    public final void onApplicationCreationFinished() {
        ApplicationLifecycleManager.notifyApplicationCreationFinished();
    }

    /**
     * Installs the bootstrap modules first, then one of two module sets chosen by
     * Assertions.isZEnabled, then the modules shared by both; MobileApplication calls this through
     * super and adds its own after.
     */
    public void installModules(Scope scope) {
        scope.installModules(new BootstrapApplicationModule(this), new TaggingPlanModule(), new GigyaModule(scope));
        if (Assertions.isZEnabled(getResources())) {
            scope.installModules(new DeepLinkModule(scope),
                    new AutoRefreshModule(scope),
                    new SplashModule());
        } else {
            scope.installModules(new DeepLinkModuleV4(scope));
        }

        scope.installModules(new TcfModule(scope),
                new LayoutModule(),
                new LocalMediaModule(),
                new ApplicationModule(scope));
    }

    public abstract PlatformFromConfig getPlatform();

    public abstract DeviceType getDeviceType();
}
