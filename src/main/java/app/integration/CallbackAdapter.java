/*
 * Bundles many small callbacks into one class. Each interface method casts the two objects
 * captured at construction, target and payload, to the types that callback expects, and combines
 * them with the argument its caller delivers. Only apply and invoke read kind to choose among
 * several behaviours; every other method has a single body and ignores it. The callbacks cover
 * error mapping for form and login flows, building track candidates, a database read wrapped in an
 * Observable, purchase-history lookup, player and permission listeners, Gigya logout, Firebase
 * task chaining and an event-store batch load. An instance built with objects of the wrong types
 * fails with ClassCastException when the mismatched callback runs.
 */
package app.integration;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import account2.ApiError;
import account2.CompletableLoginCallback;
import account2.GigyaAccountManager;
import account2.RegTokenError;

import app.analytics.AnalyticsListener;

import app.auth.AuthEvent;
import app.auth.result.ErrorMessage;
import app.auth.result.LoginResult;
import app.playerstate.PlayerStateListener;
import fr.m6.m6replay.helper.Consumer;
import app.util.function.ThrowingFunction;

import kotlin.collections.CollectionsKt;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.obnomex.feature.authentication.data.common.mapper.ThrowableMapper;
import com.obnomex.feature.authentication.data.common.repository.SubmitFormValuesUseCaseImpl;
import com.obnomex.feature.authentication.data.sociallogin.DefaultSocialLoginRepository;
import com.obnomex.feature.form.domain.model.item.field.socialogin.SocialProvider;
import com.gigya.android.sdk.Gigya;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.exoplayer2.Tracks;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.collect.ImmutableList;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;
import com.google.firebase.messaging.EnhancedIntentService;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.sollevia.gigya.GigyaException;

import concurrent.TaskExecutors;

import com.sollevia.gigya.GigyaErrors;

import fr.m6.m6replay.feature.accountinformation.data.ChangeEmailVerificationFormRepository;
import fr.m6.m6replay.media.player.PlayerState;

import kotlin.jvm.functions.Function1;

import com.google.android.exoplayer2.util.ListenerSet;

import com.google.android.exoplayer2.source.TrackGroup;

import java.util.concurrent.Callable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import remotedata.PayloadStore;
import remotedata.RemoteData;
import remotedata.RemotePayload;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import tasks.Continuations;

import trackselection.TrackSelector;

import com.google.android.datatransport.TransportScheduleCallback;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

public final class CallbackAdapter implements SynchronizationGuard.CriticalSection, ListenerSet.Event, TrackSelector.TrackInfo.Factory, TransportScheduleCallback, OnCompleteListener, Continuation, CompletableOnSubscribe, androidx.core.util.Consumer, Callable, PurchaseHistoryResponseListener, ObservableOnSubscribe, ThrowingFunction {
    /**
     * First captured object, cast per callback, for example the use case or repository whose
     * fields the error mappers read; final, so it never changes after construction.
     */
    public final Object target;

    /**
     * Second captured object, such as the submitted value items, the email, the collection of
     * payload types or the sku, cast per callback alongside target.
     */
    public final Object payload;

    /**
     * Branch selector read by apply (0, 1, anything else) and by invoke (1 to 5, anything else);
     * the remaining callbacks ignore it.
     */
    public final int kind;

    /**
     * Stores the three values without validation; a null is only noticed when a callback
     * dereferences it or passes it to an Intrinsics check.
     */
    public CallbackAdapter(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public Object apply(Object obj) {
        // kind 0 maps a form-submission failure, kind 1 maps a social-login failure, and any other
        // value turns an email-change failure into a fresh verification form.
        switch (kind) {
            case 0: {
                final SubmitFormValuesUseCaseImpl submitFormValuesUseCaseImpl = (SubmitFormValuesUseCaseImpl) target;
                final List valueItems = (List) payload;
                final Throwable throwable = (Throwable) obj;
                // These checks throw at once if a captured object is null, before the mapper is
                // reached.
                Intrinsics.checkNotNullParameter(submitFormValuesUseCaseImpl, "this$0");
                Intrinsics.checkNotNullParameter(valueItems, "$valueItems");
                final ThrowableMapper throwableMapper = submitFormValuesUseCaseImpl.throwableMapper;
                Intrinsics.checkNotNullExpressionValue(throwable, "it");
                // Delegates entirely to the use case's ThrowableMapper, passing the submitted
                // value items along with the error, and returns its result unchanged.
                final Object result = throwableMapper.mapThrowable(throwable, valueItems);
                return result;
            }
            case 1: {
                final SocialProvider socialProvider = (SocialProvider) target;
                final DefaultSocialLoginRepository defaultSocialLoginRepository = (DefaultSocialLoginRepository) payload;
                final Throwable throwable = (Throwable) obj;
                Intrinsics.checkNotNullParameter(socialProvider, "$provider");
                Intrinsics.checkNotNullParameter(defaultSocialLoginRepository, "this$0");
                // Only GigyaException gets specific handling; any other throwable, or a
                // GigyaException whose error list is empty, falls through to UnexpectedError.
                if (throwable instanceof GigyaException) {
                    final GigyaException gigyaException = (GigyaException) throwable;
                    // Looks for the first error that carries a registration token
                    ApiError found = null;
                    final Iterator<ApiError> iterator = gigyaException.getErrors().iterator();
                    while (iterator.hasNext()) {
                        final ApiError error = iterator.next();
                        if (error instanceof RegTokenError) {
                            found = error;
                            break;
                        }
                    }
                    final RegTokenError regTokenError = (RegTokenError) found;
                    if (regTokenError != null) {
                        // A registration token wins over every other error: for errors [plain
                        // ApiError, RegTokenError T] the result is still RegistrationRequired,
                        // carrying the exception's code, the provider and T's token.
                        return new LoginResult.RegistrationRequired(gigyaException.errorCode(), new AuthEvent.SocialLogin(socialProvider, regTokenError.regToken, true));
                    }
                    // Without a token, the first error in the list supplies the message text,
                    // resolved against the repository's Context, while the code comes from the
                    // exception itself.
                    final ApiError firstError = CollectionsKt.firstOrNull(gigyaException.getErrors());
                    if (firstError != null) {
                        final int errorCode = gigyaException.errorCode();
                        final Context context = defaultSocialLoginRepository.context;
                        Intrinsics.checkNotNullParameter(context, "context");
                        return new LoginResult.ServerError(errorCode, new ErrorMessage(firstError.getErrorMessage(context)));
                    }
                }
                // Non-Gigya errors, and Gigya ones with no errors, are wrapped as UnexpectedError
                // keeping the original throwable.
                Intrinsics.checkNotNullExpressionValue(throwable, "e");
                return new LoginResult.UnexpectedError(throwable);
            }
            default: {
                final ChangeEmailVerificationFormRepository changeEmailVerificationFormRepository = (ChangeEmailVerificationFormRepository) target;
                final String email = (String) payload;
                final Throwable throwable = (Throwable) obj;
                Intrinsics.checkNotNullParameter(changeEmailVerificationFormRepository, "this$0");
                Intrinsics.checkNotNullParameter(email, "$email");
                // A null or non-Gigya throwable gets the generic message directly. A Gigya code is
                // resolved through GigyaErrors.getErrorMessage, with the generic message also passed in.
                final GigyaException gigyaException = (throwable instanceof GigyaException) ? ((GigyaException) throwable) : null;
                String message;
                if (gigyaException != null) {
                    message = GigyaErrors.getErrorMessage(changeEmailVerificationFormRepository.context, gigyaException.errorCode(), changeEmailVerificationFormRepository.formResourceProvider.getGenericErrorMessage());
                } else {
                    message = changeEmailVerificationFormRepository.formResourceProvider.getGenericErrorMessage();
                }
                // A failure yields a rebuilt verification form for the same email carrying the
                // resolved message, rather than an error result.
                final Object form = changeEmailVerificationFormRepository.changeEmailVerificationFormFactory.create(email, message);
                return form;
            }
        }
    }

    @Override
    public List buildItems(int rendererIndex, TrackGroup group, int[] formatSupport) {
        TrackSelector.Parameters parameters = (TrackSelector.Parameters) target;
        String language = (String) payload;
        ImmutableList.Builder builder = new ImmutableList.Builder<>();
        for (int trackIndex = 0; trackIndex < group.length; trackIndex++) {
            builder.add(new TrackSelector.TrackCandidate(rendererIndex, group, trackIndex, parameters, formatSupport[trackIndex], language));
        }
        return builder.build();
    }

    @Override
    public Object call() {
        RemoteData remoteData = (RemoteData) target;
        Collection types = (Collection) payload;
        PayloadStore store = remoteData.store;
        Cursor cursor = null;
        Set<RemotePayload> payloads;
        try {
            // A null type collection means no filter: every row of the payloads table is queried.
            if (types == null) {
                cursor = store.query("payloads", null, null);
            } else {
                // Builds a parameterized IN clause: for three types the loop yields "?, ?, ?",
                // giving "type IN ( ?, ?, ? )", and the type strings are bound as arguments rather
                // than spliced into the SQL.
                StringBuilder builder = new StringBuilder().append("type IN ( ");
                int size = types.size();
                // One bound placeholder per requested type
                StringBuilder placeholders = new StringBuilder();
                int i = 0;
                while (i < size) {
                    placeholders.append("?");
                    if (++i != size) {
                        placeholders.append(", ");
                    }
                }
                // toArray(new String[0]) requires every element to be a String, and the array
                // order lines up with the placeholders.
                cursor = store.query("payloads", builder.append(placeholders.toString()).append(" )").toString(),
                        (String[]) types.toArray(new String[0]));
            }
            // A null cursor from the store becomes an empty set instead of an error.
            if (cursor == null) {
                payloads = Collections.emptySet();
            } else {
                payloads = store.readPayloads(cursor);
            }
        } finally {
            // Closing in finally releases the cursor even if readPayloads throws; on success the
            // payloads have already been read into the set before it closes.
            if (cursor != null) {
                cursor.close();
            }
        }
        Observable observable = Observable.just(payloads);
        Looper looper = remoteData.backgroundThread.getLooper();
        // Only delivery moves to the Looper; the query has already run by this point.
        return observable.observeOn(new Schedulers.LooperScheduler(looper));
    }

    @Override
    public void onPurchaseHistoryResponse(BillingResult billingResult, List list) {
        Function1 callback = (Function1) target;
        String sku = (String) payload;
        Intrinsics.checkNotNullParameter(callback, "$callback");
        Intrinsics.checkNotNullParameter(sku, "$sku");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        int responseCode = billingResult.a;
        Object match = null;
        if (responseCode == 0 && list != null) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                Object record = iterator.next();
                if (((PurchaseHistoryRecord) record).a().contains(sku)) {
                    match = record;
                    break;
                }
            }
            callback.invoke(match);
            return;
        }
        callback.invoke(null);
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        AtomicReference listenerRef = (AtomicReference) target;
        PlayerState playerState = (PlayerState) payload;
        Intrinsics.checkNotNullParameter(listenerRef, "$listener");
        Intrinsics.checkNotNullParameter(playerState, "$this_createPlayerStateTimestampObservable");
        listenerRef.set(new PlayerStateListener(emitter));
        playerState.addListener((PlayerState.Listener) listenerRef.get());
    }

    @Override
    public void onSchedule(Exception exception) {
        TaskCompletionSource completionSource = (TaskCompletionSource) target;
        CrashlyticsReportWithSessionId report = (CrashlyticsReportWithSessionId) payload;
        if (exception != null) {
            completionSource.trySetException(exception);
        } else {
            completionSource.trySetResult(report);
        }
    }

    @Override
    public void accept(Object value) {
        com.urbanairship.permission.PermissionsManager manager = (com.urbanairship.permission.PermissionsManager) target;
        com.urbanairship.permission.Permission permission = (com.urbanairship.permission.Permission) payload;
        com.urbanairship.permission.PermissionRequestResult result = (com.urbanairship.permission.PermissionRequestResult) value;
        if (result != null && result.getPermissionStatus() == com.urbanairship.permission.PermissionStatus.GRANTED) {
            for (Consumer listener : (CopyOnWriteArrayList<Consumer>) manager.c) {
                listener.accept(permission);
            }
        }
    }

    @Override
    public void subscribe(CompletableEmitter emitter) {
        Gigya gigya = (Gigya) target;
        GigyaAccountManager accountManager = (GigyaAccountManager) payload;
        Intrinsics.checkNotNullParameter(gigya, "$this_logoutCompletable");
        Intrinsics.checkNotNullParameter(accountManager, "this$0");
        gigya.logout(new CompletableLoginCallback(emitter, accountManager));
    }

    @Override
    public Object then(Task task) {
        Context context = (Context) target;
        Intent intent = (Intent) payload;
        return PlatformVersion.isAtLeastO() && ((Integer) task.getResult()).intValue() == 402
                ? FcmBroadcastProcessor.a(context, intent).continueWith(TaskExecutors.DIRECT, Continuations.RESULT_CODE) : task;
    }

    @Override
    public Object execute() {
        Uploader uploader = (Uploader) target;
        com.google.android.datatransport.runtime.TransportContext transportContext = (com.google.android.datatransport.runtime.TransportContext) payload;
        return uploader.eventStore.loadBatch(transportContext);
    }

    @Override
    public void onComplete(Task task) {
        EnhancedIntentService.a(((EnhancedIntentService) target), ((Intent) payload), task);
    }

    @Override
    public void invoke(Object listener) {
        switch (kind) {
            case 1: {
                ((AnalyticsListener) listener).onStarted();
                break;
            }
            case 2: {
                ((AnalyticsListener) listener).onStopped();
                break;
            }
            case 3: {
                final AnalyticsListener.EventInfo eventInfo = (AnalyticsListener.EventInfo) target;
                final Tracks value = (Tracks) payload;
                ((AnalyticsListener) listener).onChanged(eventInfo, value);
                break;
            }
            case 4: {
                ((AnalyticsListener) listener).onPaused();
                break;
            }
            case 5: {
                ((AnalyticsListener) listener).onResumed();
                break;
            }
            default: {
                ((AnalyticsListener) listener).onReset();
                break;
            }
        }
    }
}
