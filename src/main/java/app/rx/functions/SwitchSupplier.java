/*
 * Defers building one of several values until get is called: kind chooses the branch, and target
 * is the object that branch works on. Kinds 0 and 2 return target itself; kind 1 builds a config
 * stream from a ConfigLoaderImpl; kind 3 clears and then observes a download status store. Any
 * other kind returns a Maybe for the install referrer URL, read from SharedPreferences or
 * requested with a timeout. target must match the type the chosen branch casts it to.
 */
package app.rx.functions;

import kotlin.jvm.internal.Intrinsics;

import app.config.sources.ActionHandler;
import app.config.sources.ConfigLoadMapper;
import app.premium.subscription.IndexedRxFunction;
import app.util.function.ThrowingSupplier;

import background.BackgroundSchedulers;
import bootstrap.StartupTaskSupplier;
import combiners.SwitchBiFunction;
import form.Form;

import fr.m6.m6replay.component.config.ConfigLoaderImpl;
import fr.m6.m6replay.feature.offline.download.DefaultDownloadManager;
import fr.m6.m6replay.loader.usecase.GetInstallReferrerUrlUseCase;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.maybe.MaybeEmpty;
import maybeops.TimeoutMaybe;
import maybeops.TimerMaybe;
import maybeops.UsingMaybe;
import offline.status.UsersDownloadStatusStore;
import operators.MappedFlowable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import referrer.EndConnectionFunction;
import referrer.ReferrerRequestFunction;
import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.internal.schedulers.IoScheduler;

public final class SwitchSupplier implements ThrowingSupplier {

    /**
     * Each branch casts this to its own type; a mismatch with kind throws ClassCastException when
     * get runs.
     */
    public final Object target;
    public final int kind;

    @Override
    public final Object get() {
        Object result;
        switch(this.kind) {
        case 0: 
            // The cast only checks the type; get returns the same target object.
            result = ((AccountInterceptor) this.target);
            break;
        case 1: 
            ConfigLoaderImpl configLoader = (ConfigLoaderImpl) this.target;
            Flowable<Map<String, String>> localConfigs = configLoader.localConfigCache;
            IoScheduler ioScheduler = BackgroundSchedulers.IO;
            // Both caches are moved to the IO scheduler before being combined; combineLatest emits
            // only after each cache has emitted at least once, then again on every later emission
            // from either.
            Flowable combined = Flowable.combineLatest(localConfigs.observeOn(ioScheduler), configLoader.remoteConfigCache.observeOn(ioScheduler), new SwitchBiFunction(configLoader, 28));
            ConfigLoadMapper mapper = new ConfigLoadMapper(configLoader, 0);
            // ConfigLoadMapper is applied upstream of observeOn(mainThread) and ActionHandler
            // downstream of it.
            Flowable mapped = new MappedFlowable<>(combined, mapper).observeOn(AndroidSchedulers.mainThread());
            ActionHandler actionHandler = new ActionHandler(configLoader, 0);
            result = new MappedFlowable<>(mapped, actionHandler);
            break;
        case 2: 
            result = ((Form) this.target);
            break;
        case 3: 
            DefaultDownloadManager downloadManager = (DefaultDownloadManager) this.target;
            Intrinsics.checkNotNullParameter(downloadManager, "this$0");
            UsersDownloadStatusStore usersDownloadStatusStore = downloadManager.usersDownloadStatusUpdater;
            // clear runs immediately on each get call, before observeStatus is called, so the
            // returned stream is built only after clear returns.
            usersDownloadStatusStore.clear();
            result = usersDownloadStatusStore.observeStatus();
            break;
        default: 
            // Any kind other than 0 to 3, such as 4 or -1, lands here and needs target to be a
            // GetInstallReferrerUrlUseCase.
            GetInstallReferrerUrlUseCase useCase = (GetInstallReferrerUrlUseCase) this.target;
            int defaultCode = GetInstallReferrerUrlUseCase.DEFAULT_CODE;
            Intrinsics.checkNotNullParameter(useCase, "this$0");
            // Mode 0 is Context.MODE_PRIVATE; a missing CheckRequest entry reads as false, so with
            // no stored flag the request path is taken.
            if (useCase.context.getSharedPreferences("CampaignTrackPreferences", 0).getBoolean("CheckRequest", false)) {
                // the referrer was already requested: reuse the stored URL, if any
                String string = useCase.context.getSharedPreferences("CampaignTrackPreferences", 0).getString("ReferrerUrl", null);
                // A stored URL becomes a Maybe emitting it once; a missing one, read as the null
                // default, yields an empty Maybe that completes without a value.
                result = string != null ? Maybe.just(string) : MaybeEmpty.INSTANCE;
            } else {
                // query the referrer, closing the connection afterwards and giving up after 5 seconds
                StartupTaskSupplier resourceSupplier = new StartupTaskSupplier(useCase, 5);
                ReferrerRequestFunction request = new ReferrerRequestFunction(useCase);
                IndexedRxFunction sourceSupplier = new IndexedRxFunction(request, 20);
                EndConnectionFunction endConnection = EndConnectionFunction.INSTANCE;
                IndexedRxFunction disposer = new IndexedRxFunction(endConnection, 13);
                UsingMaybe usingMaybe = new UsingMaybe<>(resourceSupplier, sourceSupplier, disposer, true);
                TimeUnit unit = TimeUnit.SECONDS;
                ComputationScheduler scheduler = BackgroundSchedulers.COMPUTATION;
                Objects.requireNonNull(unit, "unit is null");
                Objects.requireNonNull(scheduler, "scheduler is null");
                // Math.max keeps the delay at zero or more; with 5 it stays 5, so the timer is set
                // for 5 seconds on the computation scheduler.
                TimerMaybe timer = new TimerMaybe(Math.max(0L, 5L), unit, scheduler);
                result = new TimeoutMaybe<>(usingMaybe, timer, null);
            }
        }
        return result;
    }

    public SwitchSupplier(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }
}
