/*
 * Routes many callback and listener interfaces to one object that holds a target and an integer
 * type. Each interface method casts target to the one class it works on and runs that class's
 * step: task continuations for crash reports, Rx subscribe bodies, permission and activity
 * results, display refresh changes for frame timing, WorkManager job runs with rate limits, and
 * building the subscriptions settings list. No state is shared between the methods beyond the two
 * final fields. The caller must pair each instance with a target of the class the invoked method
 * expects, or the cast throws ClassCastException.
 */
package app.callbacks;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import com.google.android.exoplayer2.util.ListenerSet;

import android.os.Bundle;
import android.view.Display;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.work.ListenableWorker;

import com.obnomex.feature.consent.account.data.repository.AccountConsentTypeRepositoryImpl;
import com.obnomex.feature.consent.common.model.ConsentDetails;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;
import com.google.firebase.crashlytics.internal.breadcrumbs.DisabledBreadcrumbSource;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.urbanairship.job.AirshipWorker;
import com.urbanairship.json.JsonException;
import com.urbanairship.json.JsonValue;
import com.urbanairship.permission.PermissionsActivity;
import com.urbanairship.util.UAHttpStatusUtil;

import app.replay.json.ProgramParser;

import fr.m6.m6replay.feature.offline.download.DeleteLocalVideosUseCase;
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.orphan.GetOrphanPurchaseUseCase;

import format.ContentFormatter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;

import insets.PasswordTextWatcher;

import display.RefreshRateListener;
import display.RefreshRateLog;

import video.FrameReleaseHelper;

import jobs.JobCallbackRunnable;
import jobs.JobExecutor;
import jobs.JobInfo;
import jobs.JobInfoParser;
import jobs.JobScheduler;
import jobs.RateLimiter;
import jobs.RetryPolicy;

import offsets.OffsetMapper;
import offsets.ResultHandler;

import support.AppLog;
import support.Trigger;

import app.auth3.AuthenticationState;
import app.glue.DeleteCompletionListener;
import app.premium.subscription3.StateActionCompletable;
import app.premium.subscription3.StateEmitterAction;
import app.premium.subscription3.SubscriptionStateSource;
import app.resources11.ConsentResourceIds;
import permissions.PermissionUtils;
import analytics.PlayerAnalyticsListener;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import javax.inject.Provider;
import controller.ViewController;
import launcher.ActivityLauncher;
import app.callbacks2.ResultConsumer;
import tasks.DispatchingRunnable;
import hu.welnovik.android.rtlmost.R;

import com.sollevia.common.resources.ResourcesExtension;
import android.graphics.Color;
import android.text.TextUtils;
import fr.m6.m6replay.billing.domain.model.RaldaViaException;
import com.obnomex.feature.premium.domain.offer.model.Offer;
import com.obnomex.feature.premium.domain.offer.model.Offer.Extra;
import fr.m6.m6replay.feature.premium.domain.offer.model.Price;
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscribableOffer;
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscriptionMethod;
import fr.m6.m6replay.feature.premium.domain.subscription.model.Subscription;
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.GetCurrentSubscriptionsUseCase;
import fr.m6.m6replay.feature.sso.data.model.Operator;
import fr.m6.m6replay.fragment.settings.SettingsSubscriptionsFragment;
import fr.m6.m6replay.widget.ClipSeekBar;
import app.resources4.StringResources;
import java.util.Iterator;
import java.util.Locale;
import settingsui.LoadingHost;
import app.ui2.HighlightItemDecoration;
import app.ui.drawable.DrawableHolder;
import app.data.AppConfig;
import app.programlist.SubscriptionsAdapter;
import io.reactivex.functions.BiConsumer;
import app.util4.SubscriptionMethods;
import attribution.util.SdkUtils;
import logo.Logo;
import fr.m6.m6replay.drawable.HeaderLogoType;
import androidx.core.text.HtmlCompat;
import subscriptions.Section;
import subscriptions.SectionAction;
import subscriptions.SectionHeader;
import subscriptions.SubscriptionRow;
/** Cases of the merged class DispatchingCallback whose callers are not in the start: library internals and other versions' classes; kept here verbatim. */
public final class DispatchingCallbackOthers implements ListenerSet.Event, RefreshRateListener.Callback, ResultHandler.Callback, ViewController.Listener, FrameReleaseHelper.Listener.Callback, BreadcrumbSource, Continuation, OnSuccessListener, Provider, PasswordTextWatcher, ContentFormatter, CallbackToFutureAdapter.Resolver, ActivityResultCallback, Trigger, SwipeRefreshLayout.OnRefreshListener, CompletableOnSubscribe, ObservableOnSubscribe, MaybeOnSubscribe, SingleOnSubscribe, OnApplyWindowInsetsListener, io.reactivex.functions.BiConsumer {
    /**
     * Picks the branch in the two methods that switch on it, then and invoke; every other method
     * ignores it.
     */
    public final int type;
    /**
     * The object each method casts to its own expected class before working on it; no method
     * checks its class first.
     */
    public final Object target;

    /**
     * Stores both values without any checks, so a wrong or null target fails only when a method
     * uses it.
     */
    public DispatchingCallbackOthers(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * With type 7 the result is a Boolean saying whether the task succeeded; with any other type
     * the task's outcome is copied into a TaskCompletionSource and null is returned.
     */
    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        switch (this.type) {
            case 7:
                // A successful task yields the report whose file is deleted, and true is returned
                // even when delete() returns false; a failed task yields false and no file is
                // touched.
                SessionReportingCoordinator sessionReportingCoordinator = (SessionReportingCoordinator) this.target;
                Objects.requireNonNull(sessionReportingCoordinator);
                boolean success;
                if (task.isSuccessful()) {
                    CrashlyticsReportWithSessionId crashlyticsReportWithSessionId = (CrashlyticsReportWithSessionId) task.getResult();
                    Logger logger = Logger.c;
                    crashlyticsReportWithSessionId.d();
                    Objects.requireNonNull(logger);
                    File reportFile = crashlyticsReportWithSessionId.c();
                    if (reportFile.delete()) {
                        reportFile.getPath();
                    } else {
                        reportFile.getPath();
                    }
                    success = true;
                } else {
                    Logger logger2 = Logger.c;
                    task.getException();
                    Objects.requireNonNull(logger2);
                    success = false;
                }
                return Boolean.valueOf(success);
            default:
                // The trySet calls do not throw when the completion source is already complete, so
                // a second outcome delivered here is dropped instead of crashing.
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.target;
                ExecutorService executorService = Utils.a;
                if (task.isSuccessful()) {
                    taskCompletionSource.trySetResult(task.getResult());
                    return null;
                }
                Exception exception = task.getException();
                // A failed task with no exception makes requireNonNull throw here, and the
                // completion source is then left incomplete.
                Objects.requireNonNull(exception);
                taskCompletionSource.trySetException(exception);
                return null;
        }
    }

    @Override
    public final void onSuccess(Object value) {
        // The value must be a Boolean; anything else fails on the cast before the call.
        RemoteConfigManager.a((RemoteConfigManager) this.target, (Boolean) value);
    }

    @Override
    public final void subscribe(CompletableEmitter completableEmitter) {
        // Deletes every local download and completes the Completable through a
        // DeleteCompletionListener given the set of ids being removed.
        DeleteLocalVideosUseCase deleteLocalVideosUseCase = (DeleteLocalVideosUseCase) this.target;
        Intrinsics.checkNotNullParameter(deleteLocalVideosUseCase, "this$0");
        // The ids are taken into a new mutable set from the current status map, so later changes
        // to that map do not alter the set handed to the listener.
        Set downloadIds = kotlin.collections.CollectionsKt.toMutableSet(deleteLocalVideosUseCase.downloadManager.getStatuses().keySet());
        // With no downloads the Completable completes at once, and no listener is added and
        // removeAll is not called.
        if (downloadIds.isEmpty()) {
            completableEmitter.onComplete();
            return;
        }
        DeleteCompletionListener deleteCompletionListener = new DeleteCompletionListener(downloadIds, deleteLocalVideosUseCase, completableEmitter);
        // The listener is added before removeAll so it is already registered when the removal
        // starts.
        deleteLocalVideosUseCase.downloadManager.addListener(deleteCompletionListener);
        deleteLocalVideosUseCase.downloadManager.removeAll();
    }

    @Override
    public final void onResult(Object result) {
        ((ResultConsumer) this.target).accept((com.urbanairship.permission.PermissionRequestResult) result);
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        // Emits the current authentication state at once, then schedules a StateEmitterAction on
        // the same source for later states.
        SubscriptionStateSource subscriptionStateSource = (SubscriptionStateSource) this.target;
        Intrinsics.checkNotNullParameter(subscriptionStateSource, "this$0");
        final AuthenticationState currentState = subscriptionStateSource.currentState();
        emitter.onNext(currentState);
        final StateEmitterAction stateEmitterAction = new StateEmitterAction(emitter, subscriptionStateSource);
        subscriptionStateSource.schedule(stateEmitterAction);
        // Disposing the subscription runs a StateActionCompletable built from the same source and
        // action, tying cleanup to this exact action instance.
        emitter.setDisposable(new StateActionCompletable(subscriptionStateSource, stateEmitterAction));
    }

    @Override
    public final Object get() {
        // No caching: each get() builds a new ActivityLauncher for the same activity.
        ComponentActivity componentActivity = (ComponentActivity) this.target;
        return new ActivityLauncher(componentActivity);
    }

    @Override
    public final long mapOffset(long position) {
        return ((OffsetMapper) this.target).map(position);
    }

    @Override
    public final void onDisplayChanged(Display display) {
        // Sets the vsync duration and offset from the display refresh rate. At 60 Hz, 1e9 / 60
        // truncates to 16666666 ns, and the offset is 16666666 * 80 / 100 = 13333332 ns.
        FrameReleaseHelper frameReleaseHelper = (FrameReleaseHelper) this.target;
        Objects.requireNonNull(frameReleaseHelper);
        if (display != null) {
            double refreshRate = display.getRefreshRate();
            long vsyncDuration = (long) ((double) 1000000000 / refreshRate);
            frameReleaseHelper.vsyncDurationNs = vsyncDuration;
            frameReleaseHelper.vsyncOffsetNs = (vsyncDuration * 80) / 100;
            return;
        }
        // Without a display, both fields get the same large negative constant after a warning is
        // logged.
        RefreshRateLog.warnNoDisplay();
        frameReleaseHelper.vsyncDurationNs = -9223372036854775807L;
        frameReleaseHelper.vsyncOffsetNs = -9223372036854775807L;
    }

    @Override
    public final void onActivityResult(Object value) {
        // A result that arrives while no request is pending is ignored. Otherwise the pending
        // request is cleared first, its result is sent, and only then is the next queued intent
        // processed.
        Boolean granted = (Boolean) value;
        PermissionsActivity permissionsActivity = (PermissionsActivity) this.target;
        PermissionsActivity.PermissionRequest pendingRequest = permissionsActivity.currentRequest;
        if (pendingRequest != null) {
            permissionsActivity.currentRequest = null;
            // The rationale flag is read again after the result so it can be compared with the
            // value stored when the request started.
            boolean shouldShowRationale = PermissionUtils.shouldShowRationale(permissionsActivity, pendingRequest.permission);
            // Elapsed time is counted from the time stored in pendingRequest.startTime. The silent-denial
            // rule below compares it against 2000 ms.
            long elapsedMillis = System.currentTimeMillis() - pendingRequest.startTime;
            AppLog.verbose("Received permission result: permission %s, shouldShowRequestPermissionRationale before: %s, shouldShowRequestPermissionRationale after: %s, granted: %s, time: %s", pendingRequest.permission, Boolean.valueOf(pendingRequest.startShowRationale), Boolean.valueOf(shouldShowRationale), granted, Long.valueOf(elapsedMillis));
            Bundle bundle = new Bundle();
            if (granted.booleanValue()) {
                bundle.putString("PERMISSION_STATUS", com.urbanairship.permission.PermissionStatus.GRANTED.name());
            } else {
                bundle.putString("PERMISSION_STATUS", com.urbanairship.permission.PermissionStatus.DENIED.name());
                // A quick denial without any rationale shown means the system denied it without a prompt
                if (elapsedMillis <= 2000L && !shouldShowRationale && !pendingRequest.startShowRationale) {
                    // Example: a denial after 1500 ms with the rationale flag false both before
                    // and after gets SILENTLY_DENIED; the same denial after 2500 ms, or with a
                    // rationale shown before, carries only the DENIED status.
                    bundle.putBoolean("SILENTLY_DENIED", true);
                }
            }
            // Result code -1 with the status bundle goes to the request's receiver;
            // processNextIntent follows so requests are handled one at a time in order.
            pendingRequest.resultReceiver.send(-1, bundle);
            permissionsActivity.processNextIntent();
        }
    }

    @Override // com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource
    public final void registerBreadcrumbHandler(BreadcrumbHandler breadcrumbHandler) {
        // The target must be the AnalyticsDeferredProxy whose own monitor guards both its source
        // field and its handler list.
        AnalyticsDeferredProxy analyticsDeferredProxy = (AnalyticsDeferredProxy) this.target;
        // The proxy's monitor is held so that reading the source, and updating the handler list while it is still disabled,
        // happens as one step for code that also locks the proxy.
        synchronized (analyticsDeferredProxy) {
            // While the source is the disabled one, the handler is also kept in the list. It is still
            // passed to the current source either way.
            if (analyticsDeferredProxy.breadcrumbSource instanceof DisabledBreadcrumbSource) {
                analyticsDeferredProxy.breadcrumbHandlerList.add(breadcrumbHandler);
            }
            analyticsDeferredProxy.breadcrumbSource.registerBreadcrumbHandler(breadcrumbHandler);
        }
    }

    @Override
    public final void subscribe(MaybeEmitter emitter) {
        // Emits the stored orphan purchase string as the Maybe's value, or completes with no value
        // when the storage returns null.
        GetOrphanPurchaseUseCase getOrphanPurchaseUseCase = (GetOrphanPurchaseUseCase) this.target;
        Intrinsics.checkNotNullParameter(getOrphanPurchaseUseCase, "this$0");
        String orphanPurchase = getOrphanPurchaseUseCase.getOrphanPurchaseStorage().load();
        if (orphanPurchase != null) {
            emitter.onSuccess(orphanPurchase);
        } else {
            emitter.onComplete();
        }
    }

    @Override
    public final void subscribe(SingleEmitter singleEmitter) {
        // Turns the account_consent string array into consent types in array order and emits them
        // as the Single's value.
        AccountConsentTypeRepositoryImpl accountConsentTypeRepository = (AccountConsentTypeRepositoryImpl) this.target;
        Intrinsics.checkNotNullParameter(accountConsentTypeRepository, "this$0");
        String[] stringArray = accountConsentTypeRepository.context.getResources().getStringArray(ConsentResourceIds.account_consent);
        Intrinsics.checkNotNullExpressionValue(stringArray, "context.resources.getStr\u2026(R.array.account_consent)");
        ArrayList consentTypes = new ArrayList<>();
        // Each entry is kept only if fromType returns a non-null type without throwing; an array
        // with no known entries gives an empty list, which is still emitted as a success.
        for (String type : stringArray) {
            ConsentDetails.Type consentType = null;
            try {
                ConsentDetails.Type.Companion companion = ConsentDetails.Type.Companion;
                Intrinsics.checkNotNullExpressionValue(type, "type");
                consentType = companion.fromType(type);
            } catch (IllegalArgumentException e) {
                // unknown consent types are skipped
            }
            if (consentType != null) {
                consentTypes.add(consentType);
            }
        }
        singleEmitter.onSuccess(consentTypes);
    }

    @Override
    public final void invoke(Object listener) {
        // Type 1 treats the target as metadata and hands it to a player listener; any other type
        // treats it as an analytics event for a PlayerAnalyticsListener.
        switch (this.type) {
            case 1:
                ((com.google.android.exoplayer2.Player.Listener) listener).onMetadata((Metadata) this.target);
                return;
            default:
                ((PlayerAnalyticsListener) listener).onEvent((PlayerAnalyticsListener.EventInfo) this.target);
                return;
        }
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Runs an Airship job for WorkManager through CallbackToFutureAdapter: the worker's future
        // completes when completer.set is called with a Retry, Failure or Success result.
        AirshipWorker airshipWorker = (AirshipWorker) this.target;
        Objects.requireNonNull(airshipWorker);
        Object result;
        JobInfo jobInfo;
        try {
            // The job description is read from the worker's input data; a JsonException is logged
            // and leaves both jobInfo and result null.
            jobInfo = JobInfoParser.fromData(airshipWorker.getInputData());
            result = jobInfo;
        } catch (JsonException e) {
            AppLog.error(e, "Failed to parse jobInfo.");
            jobInfo = null;
            result = null;
        }
        // A job that cannot be parsed is completed right away with the Failure result and never
        // reaches the scheduler. The value of completer.set is then what this method returns.
        if (result == null) {
            result = completer.set(new ListenableWorker.Result.Failure());
        } else {
            UUID id = airshipWorker.getId();
            int runAttemptCount = airshipWorker.getRunAttemptCount();
            AppLog.verbose("Running job: %s, work Id: %s run attempt: %s", result, id, Integer.valueOf(runAttemptCount));
            JobScheduler jobScheduler = JobScheduler.shared(airshipWorker.getApplicationContext());
            // The run attempt count is widened to long for the logging and the JobCallbackRunnable
            // below.
            long runAttempt = runAttemptCount;
            // The job's result completes the worker's future with the matching worker result.
            fr.m6.m6replay.helper.Consumer<RetryPolicy> jobCallback = retryPolicy -> {
                switch (retryPolicy) {
                    case RETRY:
                        completer.set(new ListenableWorker.Result.Retry());
                        break;
                    case FAILURE:
                        completer.set(new ListenableWorker.Result.Failure());
                        break;
                    case SUCCESS:
                        completer.set(new ListenableWorker.Result.Success());
                        break;
                    // Any other policy value leaves the completer unset, so the worker's future
                    // stays incomplete.
                    default:
                        break;
                }
            };
            Objects.requireNonNull(jobScheduler);
            AppLog.verbose("Running job: %s, run attempt: %s", result, Long.valueOf(runAttempt));
            // A positive rate-limit delay means the job may not run now: the worker completes as a
            // failure and the job is rescheduled with that delay instead of being executed.
            long delay = jobScheduler.rateLimitDelay(jobInfo);
            if (delay > 0L) {
                jobCallback.accept(RetryPolicy.FAILURE);
                jobScheduler.reschedule(jobInfo, delay);
            } else {
                // record this run against each of the job's rate limits
                for (String rateLimitId : (HashSet<String>) jobInfo.rateLimitIds) {
                    RateLimiter rateLimiter = jobScheduler.rateLimiter;
                    // The rate limiter's lock is held so adding a timestamp and trimming the
                    // history happen together with respect to other code that takes the same lock.
                    synchronized (rateLimiter.lock) {
                        List timestamps = (List) rateLimiter.history.get(rateLimitId);
                        RateLimiter.Rule rule = (RateLimiter.Rule) rateLimiter.rules.get(rateLimitId);
                        Objects.requireNonNull(rateLimiter.clock);
                        long currentTimeMillis = System.currentTimeMillis();
                        // An id with no history list or no rule is skipped; otherwise the current
                        // time is added and the list is trimmed by the rule at that same time.
                        if (timestamps != null && rule != null) {
                            timestamps.add(Long.valueOf(currentTimeMillis));
                            rateLimiter.trim(timestamps, rule, currentTimeMillis);
                        }
                    }
                }
                JobExecutor jobExecutor = jobScheduler.jobExecutor;
                JobCallbackRunnable jobCallbackRunnable = new JobCallbackRunnable(jobScheduler, jobInfo, runAttempt, jobCallback);
                // The scheduler's executor must be a PoolExecutor or this cast throws; the job
                // runs on its executor wrapped in a DispatchingRunnable of type 7 with the job
                // info.
                JobExecutor.PoolExecutor poolExecutor = (JobExecutor.PoolExecutor) jobExecutor;
                poolExecutor.executor.execute(new DispatchingRunnable(poolExecutor, result, jobCallbackRunnable, 7));
            }
        }
        // On the run and reschedule paths the parsed JobInfo is returned; on the parse-failure
        // path the return value of completer.set is returned instead.
        return result;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insetsCompat) {
                // Passes the insets to the pager's own view and returns whatever that dispatch
                // returns, so the view given as the argument is not used.
                return ViewCompat.dispatchApplyWindowInsets(((com.urbanairship.android.layout.view.PagerView) this.target).view, insetsCompat);
    }

    @Override
    public final Object parseResponse(int status, Map headers, String body) throws JsonException {
        // The target is the identifier string passed into every ProgramParser built here.
        String identifier = (String) this.target;
        ProgramParser programParser;
        // Only statuses in UAHttpStatusUtil's success range have their body read. Any other status returns null
        // without parsing.
        if (UAHttpStatusUtil.inSuccessRange(status)) {
            // Example: a 200 status with body {"contact_id":"abc"} gives a ProgramParser built
            // with "abc", false and the identifier; the body is parsed only on this branch.
            String contactId = JsonValue.parseString(body).optMap().opt("contact_id").getString();
            programParser = new ProgramParser(contactId, false, identifier);
        } else {
            programParser = null;
        }
        return programParser;
    }

    // Moved verbatim from DispatchingCallback: the kept-out SettingsSubscriptionsFragment's result (type 23).
    @Override
    public final void accept(Object value, Object error) {
        // Receives the current subscriptions or an error and rebuilds the fragment's sectioned
        // list: a main section of subscription rows, an operator section, and an FAQ link section,
        // each added only when its condition holds.
        SettingsSubscriptionsFragment settingsSubscriptionsFragment = (SettingsSubscriptionsFragment) this.target;
        GetCurrentSubscriptionsUseCase.Result result = (GetCurrentSubscriptionsUseCase.Result) value;
        Throwable throwable = (Throwable) error;
        int i = SettingsSubscriptionsFragment.defaultVisibility;
        // The parent's loading indicator is hidden first, on both the success and the error path.
        if (settingsSubscriptionsFragment.getParentFragment() instanceof LoadingHost) {
            ((LoadingHost) settingsSubscriptionsFragment.getParentFragment()).hideLoading();
        }
        if (result != null) {
            // An empty item list only refreshes the empty view and returns, leaving the stored
            // subscriptions, pending sections and adapter unchanged.
            if (result.getItems().isEmpty()) {
                settingsSubscriptionsFragment.updateEmptyView();
                return;
            }
            List<GetCurrentSubscriptionsUseCase.Result.SubscriptionItem> list = result.getItems();
            settingsSubscriptionsFragment.subscriptions = list;
            Operator operator = settingsSubscriptionsFragment.mSsoOperatorRepository.getSelectedOperator();
            ArrayList sections = new ArrayList();
            ArrayList rows = new ArrayList();
            ArrayList operatorRows = new ArrayList();
            // One row is built per item, then routed to either the main rows or the operator rows.
            for (GetCurrentSubscriptionsUseCase.Result.SubscriptionItem subscriptionItem : list) {
                SubscriptionRow subscriptionRow = new SubscriptionRow();
                SubscribableOffer offer = subscriptionItem.getOffer();
                Extra extra = offer.getExtra();
                String extendedName = extra != null ? extra.extendedName : null;
                // With a non-empty extended name the row gets two titles, the extended name above
                // the offer name; otherwise only the single title is set and the other two are
                // cleared.
                if (!TextUtils.isEmpty(extendedName)) {
                    subscriptionRow.primaryTitle = extendedName;
                    subscriptionRow.secondaryTitle = offer.getName();
                    subscriptionRow.singleTitle = null;
                } else {
                    subscriptionRow.singleTitle = offer.getName();
                    subscriptionRow.primaryTitle = null;
                    subscriptionRow.secondaryTitle = null;
                }
                subscriptionRow.label = offer.getLabel();
                subscriptionRow.item = subscriptionItem;
                Price price = subscriptionItem.getPrice();
                // Without a price the formatted price stays null, which leaves price-based action
                // labels unset on the subscribed path.
                String formattedPrice = price != null ? settingsSubscriptionsFragment.mFormatPriceAndPeriodUseCase.execute(new Price(price.amount, price.getCurrency(), price.getPeriod())) : null;
                if (subscriptionItem instanceof GetCurrentSubscriptionsUseCase.Result.SubscriptionItem.SubscribedItem) {
                    GetCurrentSubscriptionsUseCase.Result.SubscriptionItem.SubscribedItem subscribedItem = (GetCurrentSubscriptionsUseCase.Result.SubscriptionItem.SubscribedItem) subscriptionItem;
                    Long l = subscribedItem.subscription.dueDate;
                    // A missing due date is formatted as time 0 in the description and cancel
                    // message.
                    long longValue = l != null ? l.longValue() : 0L;
                    subscriptionRow.subscribed = true;
                    // Without an extra theme the row color falls back to -1.
                    int backgroundColor = -1;
                    Offer.Extra.Theme theme;
                    if (extra != null && (theme = extra.theme) != null) {
                        backgroundColor = theme.backgroundColor;
                    }
                    subscriptionRow.color = backgroundColor;
                    subscriptionRow.status = settingsSubscriptionsFragment.getString(StringResources.settings_subscriptionsSubscribe_title);
                    // The due-date label and the formatted date are joined with the date in bold
                    // markup and parsed as HTML; without an extra there is no description.
                    subscriptionRow.description = extra != null ? HtmlCompat.fromHtml(String.format(Locale.getDefault(), "%s <b>%s</b>.", extra.dueDateLabel, settingsSubscriptionsFragment.dateFormat.format(Long.valueOf(longValue))), 0) : null;
                    subscriptionRow.showsDetails = true;
                    Subscription.SubscriptionMethod subscriptionMethod = subscribedItem.subscription.subscriptionMethod;
                    // Only a PlayStore subscription whose editable state is Restorable gets a
                    // cancel message, and it gets a restore action label only when a formatted
                    // price exists; every other method clears the cancel message.
                    if (subscriptionMethod instanceof Subscription.SubscriptionMethod.PlayStore) {
                        Subscription.Editable editable = ((Subscription.SubscriptionMethod.PlayStore) subscriptionMethod).getEditable();
                        if (editable == null || !(editable instanceof Subscription.Editable.Restorable)) {
                            subscriptionRow.cancelMessage = null;
                        } else {
                            subscriptionRow.cancelMessage = ResourcesExtension.getFormattedText(settingsSubscriptionsFragment.getResources(), StringResources.premium_subscriptionsCancel_message, new Object[]{settingsSubscriptionsFragment.dateFormat.format(Long.valueOf(longValue))});
                            if (formattedPrice != null) {
                                subscriptionRow.actionLabel = settingsSubscriptionsFragment.getResources().getString(StringResources.settings_subscriptionsRestore_action_android) + " " + formattedPrice;
                            }
                        }
                    } else {
                        subscriptionRow.cancelMessage = null;
                    }
                } else if (subscriptionItem instanceof GetCurrentSubscriptionsUseCase.Result.SubscriptionItem.SubscribableItem) {
                    // Offers not yet subscribed get a fixed light grey, the unsubscribe status
                    // text, and no description, cancel message or details.
                    SubscribableOffer subscribableOffer = ((GetCurrentSubscriptionsUseCase.Result.SubscriptionItem.SubscribableItem) subscriptionItem).subscribableOffer;
                    subscriptionRow.subscribed = false;
                    subscriptionRow.color = Color.argb(255, 200, 200, 200);
                    subscriptionRow.status = settingsSubscriptionsFragment.getString(StringResources.settings_subscriptionsUnsubscribe_title);
                    subscriptionRow.description = null;
                    subscriptionRow.cancelMessage = null;
                    subscriptionRow.showsDetails = false;
                    SubscriptionMethod subscriptionMethod2 = subscribableOffer.getSubscriptionMethod();
                    if (subscriptionMethod2 instanceof SubscriptionMethod.RaldaVia) {
                        // A RaldaVia method already in the Purchased state shows the retrieve
                        // label; in any other state the price action text is followed by a space
                        // and the formatted price.
                        subscriptionRow.actionLabel = ((SubscriptionMethod.RaldaVia) subscriptionMethod2).getState() instanceof SubscriptionMethod.RaldaVia.State.Purchased ? settingsSubscriptionsFragment.getResources().getString(StringResources.settings_subscriptionsRetrieve_action_android) : settingsSubscriptionsFragment.getResources().getString(StringResources.premium_subscriptionPrice_action) + " " + formattedPrice;
                    }
                    // The coupon label fills the primary action slot when it is still empty, or
                    // the secondary slot when a RaldaVia label already took the primary one.
                    if (subscribableOffer.getSubscriptionMethod() instanceof SubscriptionMethod.Coupon) {
                        String string = settingsSubscriptionsFragment.getResources().getString(StringResources.premium_subscriptionCoupon_title);
                        if (subscriptionRow.actionLabel == null) {
                            subscriptionRow.actionLabel = string;
                        } else {
                            subscriptionRow.secondaryActionLabel = string;
                        }
                    }
                }
                // The stored subscription for the offer code decides the section: with a current
                // contract whose partner method matches the selected operator's code, a stripped
                // copy goes to the operator rows; in every other case the full row stays in the
                // main rows.
                Subscription subscription = settingsSubscriptionsFragment.mSubscriptionRepository.getSubscription(subscriptionItem.getOffer().getCode());
                if (subscription != null && subscription.currentContract != null) {
                    Subscription.SubscriptionMethod.Partner partnerMethod = SubscriptionMethods.getPartnerMethod(subscription);
                    if (partnerMethod == null || operator == null || !operator.code.equals(partnerMethod.operatorCode)) {
                        rows.add(subscriptionRow);
                    } else {
                        // subscriptions through the current operator are listed without their own actions
                        SubscriptionRow subscriptionRow2 = new SubscriptionRow(subscriptionRow);
                        subscriptionRow2.description = null;
                        subscriptionRow2.cancelMessage = null;
                        subscriptionRow2.showsDetails = false;
                        subscriptionRow2.actionLabel = null;
                        subscriptionRow2.secondaryActionLabel = null;
                        operatorRows.add(subscriptionRow2);
                    }
                } else {
                    rows.add(subscriptionRow);
                }
            }
            // The main section exists only when at least one row stays there. Its action exists
            // only if some item is a RaldaVia subscribable offer.
            if (!rows.isEmpty()) {
                SectionHeader sectionHeader = new SectionHeader();
                // The title string is formatted with the app's display name.
                sectionHeader.title = settingsSubscriptionsFragment.getString(StringResources.settings_subscriptions_title, settingsSubscriptionsFragment.getString(StringResources.all_appDisplayName));
                Logo logo = SdkUtils.createLogo(settingsSubscriptionsFragment.getContext(), HeaderLogoType.TYPE_SMALL_LIGHT);
                if (logo != null) {
                    Color.parseColor("#7F848A");
                    sectionHeader.logo = ((DrawableHolder) logo).drawable;
                }
                sectionHeader.actionText = null;
                sectionHeader.showsPlaceholder = false;
                // The subtitle lists every item's offer name, including items moved to the
                // operator section. Example: A, B, C gives "A, B and C", with the all_and string
                // between the last two; two names give "A and B"; one gives "A".
                StringBuilder sb = new StringBuilder();
                for (int i5 = 0; i5 < list.size(); i5++) {
                    if (i5 > 0) {
                        if (i5 < list.size() - 1) {
                            sb.append(", ");
                        } else {
                            sb.append(" ");
                            sb.append(settingsSubscriptionsFragment.getString(StringResources.all_and));
                            sb.append(" ");
                        }
                    }
                    sb.append(list.get(i5).getOffer().getName());
                }
                sectionHeader.text = settingsSubscriptionsFragment.getString(StringResources.settings_subscriptions_subtitle, sb);
                SectionAction sectionAction;
                Iterator<GetCurrentSubscriptionsUseCase.Result.SubscriptionItem> it = list.iterator();
                // The scan stops at the first SubscribableItem whose method is RaldaVia; if none
                // is found, sectionAction ends null.
                while (true) {
                    if (!it.hasNext()) {
                        sectionAction = null;
                        break;
                    }
                    GetCurrentSubscriptionsUseCase.Result.SubscriptionItem next = it.next();
                    if (next instanceof GetCurrentSubscriptionsUseCase.Result.SubscriptionItem.SubscribableItem) {
                        SubscribableOffer subscribableOffer2 = ((GetCurrentSubscriptionsUseCase.Result.SubscriptionItem.SubscribableItem) next).subscribableOffer;
                        SubscriptionMethod subscriptionMethod3 = subscribableOffer2.getSubscriptionMethod();
                        if (subscriptionMethod3 instanceof SubscriptionMethod.RaldaVia) {
                            sectionAction = new SectionAction();
                            break;
                        }
                    }
                }
                sections.add(new Section(1, sectionHeader, sectionAction, rows));
            }
            // The operator section is added whenever any operator exists, even with no operator
            // rows; with no operator selected it only shows a placeholder and its title.
            if (!settingsSubscriptionsFragment.mSsoOperatorRepository.getOperators().isEmpty()) {
                // True when at least one row was routed to the operator section; it picks which of
                // the two messages the header shows.
                boolean hasOperatorRows = operatorRows.isEmpty() ^ true;
                SectionHeader sectionHeader2 = new SectionHeader();
                sectionHeader2.title = settingsSubscriptionsFragment.getString(StringResources.settings_subscriptionsOperators_title);
                if (operator != null) {
                    sectionHeader2.showsPlaceholder = false;
                    sectionHeader2.logoPath = operator.getLogoPath(true);
                    sectionHeader2.actionText = HtmlCompat.fromHtml(settingsSubscriptionsFragment.getString(StringResources.settings_subscriptionsOperatorChange_action), 0);
                    sectionHeader2.text = settingsSubscriptionsFragment.getString(hasOperatorRows ? StringResources.settings_subscriptionsOperators_message : StringResources.settings_subscriptionsOperatorsNone_message);
                } else {
                    sectionHeader2.showsPlaceholder = true;
                }
                sections.add(new Section(2, sectionHeader2, null, operatorRows));
            }
            // The FAQ section is added only for a non-empty configured link, and it has no rows.
            String faqLink = AppConfig.getInstance().getString("linkFAQFreemium");
            if (!TextUtils.isEmpty(faqLink)) {
                SectionHeader sectionHeader3 = new SectionHeader();
                sectionHeader3.title = settingsSubscriptionsFragment.getString(StringResources.settings_subscriptionsFaq_title);
                sectionHeader3.linkLabel = HtmlCompat.fromHtml(settingsSubscriptionsFragment.getString(StringResources.settings_subscriptionsFaq_action), 0).toString();
                sectionHeader3.text = faqLink;
                sections.add(new Section(3, sectionHeader3, null, new ArrayList()));
            }
            // The new sections are stored before updateEmptyView, the decoration and the adapter
            // read them.
            settingsSubscriptionsFragment.pendingItems = sections;
            settingsSubscriptionsFragment.updateEmptyView();
            SettingsSubscriptionsFragment.SubscriptionViews subscriptionViews = settingsSubscriptionsFragment.views;
            if (subscriptionViews != null) {
                HighlightItemDecoration decoration = subscriptionViews.decoration;
                ArrayList pendingItems = settingsSubscriptionsFragment.pendingItems;
                // adapter positions of the last item of every section but the last one
                HashSet<Integer> sectionEndPositions = new HashSet<>();
                int position = 0;
                // Example: a first section with 2 rows and an action gives 2 + 1 + 1 = 4, and a
                // second with 3 rows and no action gives 4 + 3 + 1 = 8, so the set is {4, 8}; the
                // last section adds nothing.
                for (int index = 0; index < pendingItems.size() - 1; index++) {
                    Section section = (Section) pendingItems.get(index);
                    position += section.rows.size() + 1 + (section.action != null ? 1 : 0);
                    sectionEndPositions.add(position);
                }
                decoration.sectionEndPositions = sectionEndPositions;
            }
            SubscriptionsAdapter subscriptionsAdapter = settingsSubscriptionsFragment.adapter;
            // The adapter gets the same list object as pendingItems and is redrawn in full.
            subscriptionsAdapter.items = settingsSubscriptionsFragment.pendingItems;
            subscriptionsAdapter.notifyDataSetChanged();
            return;
        }
        // A null result is treated as an error. Only RaldaViaException passes a reason to the
        // dialog.
        if (throwable instanceof RaldaViaException) {
            settingsSubscriptionsFragment.showErrorDialog(((RaldaViaException) throwable).reason);
        } else {
            settingsSubscriptionsFragment.showErrorDialog(null);
        }
    }
}
