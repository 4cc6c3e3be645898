/*
 * Runs a set of startup steps as a tree of ParallelTask objects under a ParallelTaskLoader. The
 * constructor builds only the tasks whose flag in the given SplashParallelTaskLoaderData is still
 * unset. Most tasks form one chain below the root taskChain. A consent branch, the installation-id
 * task and the device config, theme and operator channel tasks hang off particular points of that
 * chain. Each task pairs produce, which does blocking work, with isSuccessful and onResult, and
 * onResult writes its outcome back into the shared loaderData. buildResult returns that same
 * object, so its flags record which steps finished.
 */
package app.loader3;

import android.content.Context;

import advertising.AdvertisingIdFetcher;
import com.obnomex.plugin.advertisingid.domain.AdvertisingIdStore;


import clock.CalendarFactory;
import fr.m6.m6replay.feature.time.api.TimeRepository;

import com.obnomex.feature.consent.device.domain.usecase.GetDefaultDeviceConsentUseCase;
import com.obnomex.plugin.advertisingid.domain.AdvertisingIdRecoverableException;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.security.ProviderInstaller;

import app.config.sources.ConfigLoader;
import app.config.sources.RemoteConfig;

import app.consent3.ConsentState;
import app.consent3.ConsentStateSource;

import fr.m6.m6replay.feature.gdpr.model.DeviceConsent;

import com.obnomex.feature.consent.device.manager.DeviceConsentUpdater;

import app.data.ProgramCache;

import fr.m6.m6replay.component.contentrating.domain.usecase.GetContentRatingUseCase;
import fr.m6.m6replay.feature.geolocation.usecase.GetGeolocationUseCase;
import fr.m6.m6replay.feature.geolocation.usecase.GetLocalGeolocationUseCase;
import com.obnomex.feature.splash.domain.usecase.GetInstallReferrerUrlUseCase;
import fr.m6.m6replay.model.Geoloc;
import com.obnomex.feature.premium.domain.operator.OperatorsChannels;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.Theme;
import fr.m6.m6replay.model.replay.rating.ContentRating;
import fr.m6.m6replay.model.splash.SplashParallelTaskLoaderData;
import fr.m6.m6replay.provider.BundleProvider;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.policy.ContentRatingInitializer;
import app.policy.DeviceConfig;
import app.policy.PlayServicesCheckerImpl;

import plugin.Plugin;
import com.obnomex.plugin.installationid.domain.PushRegistrar;

import fr.m6.m6replay.provider.ServicesProvider;

import config.Config;

import app.analytics.ListenerBroadcaster;

import toothpick.Scope;

import app.tracking2.SplashListener;

import app.rx.ResultAwaiter;
import fr.m6.m6replay.user.UserManager2;

import fr.m6.m6replay.user.User;

public final class SplashLoader extends ParallelTaskLoader<SplashParallelTaskLoaderData>
{

    /**
     * Shared by every inner task. The constructor reads its flags to choose tasks, and each task's
     * onResult sets flags or failureCount on this same object.
     */
    public SplashParallelTaskLoaderData loaderData;

    public final Scope scope;

    public final TimeRepository serverClock;

    public final GetGeolocationUseCase geolocationUseCase;

    public final GetLocalGeolocationUseCase localGeolocationUseCase;

    public NoOpTask taskChain;

    public SplashLoader(Context context, Scope scope, SplashParallelTaskLoaderData loaderData)
    {
        super(context);
        // The flag is reached through the class name, so it is static, and constructing a
        // SplashLoader clears it for the class as a whole.
        ParallelTaskLoader.cancelled = false;

        this.scope = scope;
        // The time repository and both geolocation use cases are resolved once here for
        // ServerDateTask and GeolocationTask. The other dependencies are looked up from scope
        // inside each task.
        serverClock = scope.getInstance(TimeRepository.class);
        geolocationUseCase = scope.getInstance(GetGeolocationUseCase.class);
        localGeolocationUseCase = scope.getInstance(GetLocalGeolocationUseCase.class);

        this.loaderData = loaderData;

        // Root of the task tree; each task is attached to the task it follows
        taskChain = new NoOpTask();
        // A skipped step leaves parentTask unchanged, so the next task attaches to the last one
        // added. For example, with hasAccount and hasProfile true, GeolocationTask attaches
        // directly to taskChain.
        ParallelTask<?> parentTask = taskChain;

        // PlayServicesTask and AdvertisingIdTask are both gated on hasAccount. Only
        // AdvertisingIdTask sets it, so data returned after a successful advertising id fetch
        // leaves both out.
        if (!loaderData.hasAccount)
        {
            ParallelTask<?> task = new PlayServicesTask();
            parentTask.addChild(task);
            parentTask = task;

            if (!loaderData.hasAccount)
            {
                task = new AdvertisingIdTask();
                parentTask.addChild(task);
                parentTask = task;
            }
        }

        // Attached to the root rather than to parentTask, so fetching the installation id does not wait
        // for any other task.
        if (!loaderData.hasConsent)
        {
            ParallelTask<?> task = new RegistrationTask();
            taskChain.addChild(task);
        }

        if (!loaderData.hasProfile)
        {
            ParallelTask<?> task = new SettingsTask();
            parentTask.addChild(task);
            parentTask = task;
        }

        if (!loaderData.hasGeolocation)
        {
            ParallelTask<?> task = new GeolocationTask();
            parentTask.addChild(task);
            parentTask = task;
        }

        if (!loaderData.hasTracking)
        {
            ParallelTask<?> task = new ServerDateTask();
            parentTask.addChild(task);
            parentTask = task;
        }

        if (!loaderData.hasBundle)
        {
            ParallelTask<?> task = new FeatureFlagTask();
            parentTask.addChild(task);
            parentTask = task;
        }

        // Tasks that need the consent state hang off consentParent
        ParallelTask<?> consentParent;
        // Both null and FALSE add ConsentTask. Only Boolean.TRUE lets the consent-dependent tasks
        // hang directly off the chain tail.
        if (loaderData.accepted != Boolean.TRUE)
        {
            consentParent = new ConsentTask();
            parentTask.addChild(consentParent);
        } else
        {
            consentParent = parentTask;
        }

        // InstallReferrerTask and ContentRatingTask become siblings under whichever task
        // consentParent is at this point.
        if (!loaderData.ready)
        {
            ParallelTask<?> task = new InstallReferrerTask();
            consentParent.addChild(task);
        }

        if (!loaderData.hasFlag)
        {
            ParallelTask<?> task = new ContentRatingTask();
            consentParent.addChild(task);
        }

        // TrackingConsentTask becomes the new consentParent, so PrivacyTask is placed under it. If
        // it is skipped, PrivacyTask attaches to ConsentTask or to the chain tail instead.
        if (!loaderData.isRetried)
        {
            ParallelTask<?> task = new TrackingConsentTask();
            consentParent.addChild(task);
            consentParent = task;
        }

        if (!loaderData.isAgeVerified)
        {
            ParallelTask<?> task = new PrivacyTask();
            consentParent.addChild(task);
        }

        // These three attach to parentTask, the last task added to the main chain, and not to the
        // consent branch.
        if (!loaderData.hasServices)
        {
            ParallelTask<?> task = new DeviceConfigTask();
            parentTask.addChild(task);
        }

        if (!loaderData.hasMultipleServices)
        {
            ParallelTask<?> task = new ThemeTask();
            parentTask.addChild(task);
        }

        if (!loaderData.isLoading)
        {
            ParallelTask<?> task = new OperatorsChannelsTask();
            parentTask.addChild(task);
        }
    }

    @Override
    public final void prepare()
    {

    }

    @Override
    public final ParallelTask<?> createTask()
    {
        // Every task built in the constructor is reachable only as a descendant of this root.
        return taskChain;
    }

    @Override
    public final SplashParallelTaskLoaderData buildResult()
    {
        // Returns the object the tasks mutated, not a copy. Flags that onResult set to true mean a
        // loader constructed from it again would leave those tasks out.
        return loaderData;
    }

    public final class PlayServicesTask extends ParallelTask<Integer>
    {

        public PlayServicesTask()
        {
            super();
        }

        @Override
        public final Integer produce()
        {
            int availabilityStatus = PlayServicesCheckerImpl.INSTANCE.getAvailabilityStatus(getContext());
            if (availabilityStatus == ConnectionResult.SUCCESS)
            {
                // Any exception from ProviderInstaller is swallowed, so the availability status is
                // returned either way.
                try
                {
                    ProviderInstaller.installIfNeeded(getContext());
                } catch (Exception e)
                {
                    //nop;
                }
            }
            return availabilityStatus;
        }

        @Override
        public final boolean isSuccessful(Integer result)
        {
            // Passes whenever Play services are not mandatory in the device config. For example,
            // with mandatory false and a status other than SUCCESS, the task still succeeds.
            return !DeviceConfig.DefaultConfigHolder.INSTANCE.ratingInfo.getPlayServicesMandatory() ||
                    result == ConnectionResult.SUCCESS;
        }

        @Override
        public final void onResult(Integer result)
        {
            // Stores the status as failureCount only when Play services are mandatory, otherwise
            // 0. Since ConnectionResult.SUCCESS is 0, a mandatory check that succeeded also gives
            // 0. This task never sets hasAccount.
            loaderData.failureCount = DeviceConfig.DefaultConfigHolder.INSTANCE.ratingInfo.getPlayServicesMandatory() ?
                    result : 0;
        }
    }

    public final class ServerDateTask extends ParallelTask<Boolean>
    {

        public ServerDateTask()
        {
            super();
        }

        @Override
        public final Boolean produce()
        {
            // Hands the sync operation to ResultAwaiter.await and returns its Boolean.
            return ResultAwaiter.await(serverClock.syncTime());
        }

        @Override
        public final boolean isSuccessful(Boolean result)
        {
            // The sync result is ignored. The task always passes and onResult always marks
            // hasTracking, even when the sync returned false.
            return true;
        }

        @Override
        public final void onResult(Boolean result)
        {
            loaderData.hasTracking = true;
            Geoloc geoloc = localGeolocationUseCase.execute();
            if (geoloc != null)
            {
                String.format(
                        Locale.US,
                        "[GEOLOC] serverDate : %s localDate %s lag %f country %s ip %s",
                        CalendarFactory.create(serverClock),
                        new Date(),
                        geoloc.getLag(),
                        geoloc.getCountryCode(),
                        geoloc.getIp()
                );
            }
        }
    }

    public final class GeolocationTask extends ParallelTask<Geoloc>
    {

        public GeolocationTask()
        {
            super();
        }

        @Override
        public final Geoloc produce()
        {
            // blockingGet waits for the use case on this thread and rethrows its error. The
            // returned Geoloc is not kept; only hasGeolocation is set.
            return (Geoloc) geolocationUseCase.apply(true).blockingGet();
        }

        @Override
        public final boolean isSuccessful(Geoloc result)
        {
            return true;
        }

        @Override
        public final void onResult(Geoloc result)
        {
            loaderData.hasGeolocation = true;
        }
    }

    public final class AdvertisingIdTask extends ParallelTask<AdvertisingIdResult>
    {

        public AdvertisingIdTask()
        {
            super();
        }

        @Override
        public final AdvertisingIdResult produce()
        {
            AdvertisingIdResult result;
            try
            {
                // The fetch argument is the inverse of the Play-services-mandatory setting. A
                // recoverable failure becomes an AdvertisingIdError with its connection status
                // code, while any other exception propagates out of produce.
                result = new AdvertisingIdResult.AdvertisingIdSuccess(
                        scope.getInstance(AdvertisingIdFetcher.class).fetch(
                                !DeviceConfig.DefaultConfigHolder.INSTANCE.ratingInfo.getPlayServicesMandatory()));
            } catch (AdvertisingIdRecoverableException e)
            {
                result = new AdvertisingIdResult.AdvertisingIdError(e.getConnectionStatusCode());
            }
            return result;
        }

        @Override
        public final boolean isSuccessful(AdvertisingIdResult result)
        {
            return result instanceof AdvertisingIdResult.AdvertisingIdSuccess;
        }

        @Override
        public final void onResult(AdvertisingIdResult result)
        {
            // Success marks hasAccount and stores the fetched state in AdvertisingIdStore. An
            // error instead replaces failureCount with its own code.
            if (result instanceof AdvertisingIdResult.AdvertisingIdSuccess)
            {
                loaderData.hasAccount = true;
                scope.getInstance(AdvertisingIdStore.class).setState(((AdvertisingIdResult.AdvertisingIdSuccess) result).state);
            } else
            {
                loaderData.failureCount = ((AdvertisingIdResult.AdvertisingIdError) result).failureCount;
            }
        }
    }

    public final class PrivacyTask extends ParallelTask<Boolean>
    {

        public final Config consentStore;

        public final RemoteConfig configRepository;

        public PrivacyTask()
        {
            super();
            // Resolved when the task is built, which happens inside the SplashLoader constructor,
            // not when produce runs.
            consentStore = scope.getInstance(Config.class);
            configRepository = scope.getInstance(RemoteConfig.class);
        }

        @Override
        public final Boolean produce()
        {
            return ProgramCache.init(getContext(), consentStore, configRepository);
        }

        @Override
        public final boolean isSuccessful(Boolean result)
        {
            return result;
        }

        @Override
        public final void onResult(Boolean result)
        {
            // isAgeVerified is set even when init returned false and isSuccessful failed, so a
            // loader rebuilt from this data would not add PrivacyTask again.
            loaderData.isAgeVerified = true;
        }
    }

    public final class ContentRatingTask extends ParallelTask<List<ContentRating>>
    {

        public ContentRatingTask()
        {
            super();
        }

        @Override
        public final List<ContentRating> produce()
        {
            List<ContentRating> contentRatings = null;

            // Any exception from the lookup or the blocking wait leaves the list null, which
            // isSuccessful reports as failure.
            try
            {
                GetContentRatingUseCase ratingUseCase = scope.getInstance(GetContentRatingUseCase.class);
                contentRatings = (List<ContentRating>) ratingUseCase.execute().blockingGet();
            } catch (Exception e)
            {
                //nop;
            }

            return contentRatings;
        }

        @Override
        public final boolean isSuccessful(List<ContentRating> result)
        {
            return result != null;
        }

        @Override
        public final void onResult(List<ContentRating> result)
        {
            if (result != null)
            {
                try
                {
                    ContentRatingInitializer.init(getContext(), result);
                    // hasFlag comes from ContentRatingInitializer.initialized after init, not from
                    // the list. An IllegalArgumentException from init forces it false, and a null
                    // list leaves it untouched.
                    loaderData.hasFlag = ContentRatingInitializer.initialized;
                } catch (IllegalArgumentException e)
                {
                    loaderData.hasFlag = false;
                }
            }
        }
    }

    public final class TrackingConsentTask extends ParallelTask<Boolean>
    {

        /**
         * produce writes these fields and isSuccessful and onResult read them, so both must run on
         * the same instance after produce. Before produce runs, all three are false.
         */
        public boolean initialConsent;
        public boolean finalConsent;
        public boolean hasError;

        public TrackingConsentTask()
        {
            super();
        }

        @Override
        public final Boolean produce()
        {
            Boolean result = false;
            UserManager2 userManager = scope.getInstance(UserManager2.class);

            try
            {
                initialConsent = (Boolean) userManager.checkConnected().blockingGet();
                // finalConsent starts equal to initialConsent, so when the first checkConnected
                // returns false, the task passes with a false result.
                finalConsent = initialConsent;
                if (initialConsent)
                {
                    User user = (User) userManager.observeAccount().blockingGet();
                    // checkConnected is asked again after the account loads, and this second
                    // answer is the one isSuccessful uses.
                    boolean finalConsent = (Boolean) userManager.checkConnected().blockingGet();
                    this.finalConsent = finalConsent;
                    result = user != null;
                }
            } catch (Exception e)
            {
                hasError = true;
                result = false;
            }

            return result;
        }

        @Override
        public final boolean isSuccessful(Boolean result)
        {
            // Worked cases: connected with a user gives true. Connected with no user and still
            // connected gives false. Connected with no user and now disconnected gives true. Never
            // connected gives true. Any exception gives false.
            return (result || !finalConsent) && !hasError;
        }

        @Override
        public final void onResult(Boolean result)
        {
            // Listeners are notified only when the user was connected at the start. The account is
            // read again through getAccount rather than reusing the user loaded in produce.
            if (initialConsent)
            {
                UserManager2 userManager = scope.getInstance(UserManager2.class);
                User user = userManager.getAccount();
                if (result && user != null)
                {
                    ListenerBroadcaster.INSTANCE.notifyUserRegistered(user);
                } else
                {
                    ListenerBroadcaster.INSTANCE.notifyUserLoggedOut();
                }
            }
            // Stores the same expression isSuccessful evaluates.
            loaderData.isRetried = (result || !finalConsent) && !hasError;
        }
    }

    public final class RegistrationTask extends ParallelTask<String>
    {

        public RegistrationTask()
        {
            super();
        }

        @Override
        public final String produce()
        {
            Plugin plugin = scope.getInstance(Plugin.class);
            try
            {
                // Any exception gives null, so hasConsent stays false and the id is not
                // registered.
                return (String) plugin.getInstallationId().blockingGet();
            } catch (Exception e)
            {
                return null;
            }
        }

        @Override
        public final boolean isSuccessful(String result)
        {
            return result != null;
        }

        @Override
        public final void onResult(String result)
        {
            if (result != null)
            {
                loaderData.hasConsent = true;
                scope.getInstance(PushRegistrar.class).storeInstallationId(result);
            }
        }
    }

    public final class InstallReferrerTask extends ParallelTask<String>
    {

        public final GetInstallReferrerUrlUseCase referrerUseCase;
        public final SplashListener referrerRepository;

        public InstallReferrerTask()
        {
            super();
            referrerUseCase = scope.getInstance(GetInstallReferrerUrlUseCase.class);
            referrerRepository = scope.getInstance(SplashListener.class);
        }

        @Override
        public final String produce()
        {
            String referrerUrl = null;

            // The referrer is requested only when Play services report SUCCESS. Otherwise produce
            // returns null without calling the use case.
            if (PlayServicesCheckerImpl.INSTANCE.getAvailabilityStatus(getContext())
                    == ConnectionResult.SUCCESS)
            {
                try
                {
                    // doOnSuccess hands the URL to onReferrerReceived before blockingGet returns
                    // it. subscribeOn moves the upstream work to the io scheduler while this
                    // thread waits. Any exception leaves referrerUrl null.
                    referrerUrl = (String) referrerUseCase.invoke()
                            .doOnSuccess(referrerRepository::onReferrerReceived)
                            .subscribeOn(Schedulers.io())
                            .blockingGet();
                } catch (Exception e)
                {
                    //nop;
                }
            }

            return referrerUrl;
        }

        @Override
        public final boolean isSuccessful(String result)
        {
            return result != null;
        }

        @Override
        public final void onResult(String result)
        {
            // ready is set for any result, null included, so a missing referrer does not keep this
            // task in a rebuilt loader.
            loaderData.ready = true;
        }
    }

    public final class SettingsTask extends ParallelTask<Boolean>
    {

        public SettingsTask()
        {
            super();
        }

        @Override
        public final Boolean produce()
        {
            ConfigLoader configLoader = scope.getInstance(ConfigLoader.class);
            return ResultAwaiter.await(configLoader.load());
        }

        @Override
        public final boolean isSuccessful(Boolean result)
        {
            return result;
        }

        @Override
        public final void onResult(Boolean result)
        {
            // hasProfile is only ever set to true, and only when the config load reported true.
            if (result)
            {
                loaderData.hasProfile = true;
            }
        }
    }

    public final class FeatureFlagTask extends ParallelTask<Boolean>
    {

        public FeatureFlagTask()
        {
            super();
        }

        @Override
        public final Boolean produce()
        {
            return BundleProvider.updateBundle(getContext());
        }

        @Override
        public final boolean isSuccessful(Boolean result)
        {
            return result;
        }

        @Override
        public final void onResult(Boolean result)
        {
            // A false result writes false back to hasBundle; most other tasks only ever set their
            // flag to true.
            loaderData.hasBundle = result;
        }
    }

    public final class ThemeTask extends ParallelTask<Map<String, Theme>>
    {

        public ThemeTask()
        {
            super();
        }

        @Override
        public final Map<String, Theme> produce()
        {
            Map<String, Theme> themes = null;
            try
            {
                // Exceptions while loading become null. The themes are registered with Service and
                // hasMultipleServices is set only for a non-null map.
                themes = BundleProvider.loadThemes(getContext());
            } catch (Exception e)
            {
                //nop;
            }

            return themes;
        }

        @Override
        public final boolean isSuccessful(Map<String, Theme> result)
        {
            return result != null;
        }

        @Override
        public final void onResult(Map<String, Theme> result)
        {
            if (result != null)
            {
                loaderData.hasMultipleServices = true;
                Service.registerThemes(result);
            }
        }
    }

    public final class OperatorsChannelsTask extends ParallelTask<Map<String, OperatorsChannels>>
    {

        public OperatorsChannelsTask()
        {
            super();
        }

        @Override
        public final Map<String, OperatorsChannels> produce()
        {
            Map<String, OperatorsChannels> operatorsChannelsMap = null;

            try
            {
                operatorsChannelsMap = BundleProvider.loadOperatorsChannels(getContext());
            } catch (Exception e)
            {
                //nop
            }

            return operatorsChannelsMap;
        }

        @Override
        public final boolean isSuccessful(Map<String, OperatorsChannels> result)
        {
            // Always passes, and onResult sets isLoading even when loading threw and the map is
            // null. Channels are registered only for a non-null map.
            return true;
        }

        @Override
        public final void onResult(Map<String, OperatorsChannels> result)
        {
            loaderData.isLoading = true;
            if (result != null)
            {
                Service.registerOperatorsChannels(result);
            }
        }
    }

    public final class DeviceConfigTask extends ParallelTask<Boolean>
    {

        public DeviceConfigTask()
        {
            super();
        }

        @Override
        public final Boolean produce()
        {
            return ServicesProvider.init();
        }

        @Override
        public final boolean isSuccessful(Boolean result)
        {
            return result;
        }

        @Override
        public final void onResult(Boolean result)
        {
            // hasServices follows the same rule as hasProfile: it is set only when init returned
            // true.
            if (result)
            {
                loaderData.hasServices = true;
            }
        }
    }

    public final class ConsentTask extends ParallelTask<ConsentState>
    {

        public ConsentTask()
        {
            super();
        }

        @Override
        public final ConsentState produce()
        {
            ConsentState consentState;
            try
            {
                ConsentStateSource stateSource = scope.getInstance(ConsentStateSource.class);
                consentState = (ConsentState) stateSource.observeConsentState().blockingGet();
                // Only a ConsentStateValue carries a DeviceConsent, which is pushed to
                // DeviceConsentUpdater. Any other state is returned as is and fails isSuccessful.
                if (consentState instanceof ConsentState.ConsentStateValue)
                {
                    DeviceConsent consent = ((ConsentState.ConsentStateValue) consentState).getConsent();
                    scope.getInstance(DeviceConsentUpdater.class).updateConsent(consent);
                }
            }
            catch (Exception e)
            {
                // On any exception, one from the updater included, the default device consent is
                // wrapped as a ConsentStateValue, so this path passes. DeviceConsentUpdater is not
                // called with the default.
                GetDefaultDeviceConsentUseCase consentUseCase = scope.getInstance(GetDefaultDeviceConsentUseCase.class);
                DeviceConsent defaultConsent = consentUseCase.invoke();
                consentState = new ConsentState.ConsentStateValue(defaultConsent);
            }
            return consentState;
        }

        @Override
        public final boolean isSuccessful(ConsentState result)
        {
            return result instanceof ConsentState.ConsentStateValue;
        }

        @Override
        public final void onResult(ConsentState result)
        {
            // accepted becomes TRUE for a ConsentStateValue, FALSE for any other state and null
            // for a null result. Boolean.valueOf yields the shared Boolean.TRUE that the
            // constructor's reference comparison matches.
            loaderData.accepted = result != null ? Boolean.valueOf(result instanceof ConsentState.ConsentStateValue) : null;
        }
    }
}
