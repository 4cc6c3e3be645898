/*
 * Packs four unrelated RxJava mapping steps into one Function. It chooses the step by kind and
 * casts target to the object that step needs, so a target of the wrong type fails with
 * ClassCastException inside apply. Kind 0 takes a Pair of maps, like the one ConfigLoadMapper kind
 * 0 builds, applies it to the config loader and keeps the loader subscribed to session and profile
 * changes. Kind 1 tracks an auto-login and kind 2 reports a splash task error, and both return the
 * same fixed SplashTaskResult. Kind 3 finishes a registration response, and any other kind returns
 * target.
 */
package app.config.sources;

import com.sollevia.gigya.model.Profile;

import app.tracking2.ErrorReporter;

import fr.m6.m6replay.component.config.ConfigLoaderImpl;
import fr.m6.m6replay.feature.splash.domain.usecase.tasks.AutoLoginTask;
import fr.m6.m6replay.feature.splash.domain.usecase.tasks.InstallationIdTask;
import fr.m6.m6replay.fragment.account.RegisterFragment;

import com.sollevia.gigya.GigyaResponse;

import app.callbacks2.ResultConsumerOthers;
import app.tracking.ProfileTracker;

import java.util.Map;
import java.util.Objects;

import splash.SplashTaskResult;

import fr.m6.m6replay.helper.ProfileHelper;

public final class ActionHandler implements io.reactivex.functions.Function {
    public final int kind;
    public final Object target;

    public ActionHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                ConfigLoaderImpl configLoaderImpl = (ConfigLoaderImpl) this.target;
                androidx.core.util.Pair pair = (androidx.core.util.Pair) obj;
                // Only pair.second is applied to the loader's config. pair.first is what flows downstream.
                configLoaderImpl.updateConfig((Map) pair.second);
                io.reactivex.internal.observers.LambdaObserver disposable = configLoaderImpl.subscription;
                // (Re)subscribe to session and profile changes so the config follows them.
                if (disposable == null || disposable.isDisposed()) {
                    io.reactivex.Observable session = configLoaderImpl.session.get();
                    io.reactivex.functions.Function mapper = io.reactivex.internal.functions.Functions.identity();
                    Objects.requireNonNull(session);
                    // distinctUntilChanged is applied to each source separately, so a repeated
                    // value is dropped only when it comes from the same source as the value before
                    // it.
                    io.reactivex.Observable merged = io.reactivex.Observable.merge(new io.reactivex.internal.operators.observable.ObservableMap<>(session, mapper).distinctUntilChanged(), configLoaderImpl.profileStore.getCurrent().distinctUntilChanged());
                    ConfigLoadLogger subscribeLogger = ConfigLoadLogger.EMPTY_LOGGER;
                    Objects.requireNonNull(merged);
                    io.reactivex.functions.Action emptyAction = io.reactivex.internal.functions.Functions.EMPTY_ACTION;
                    // Storing the new observer in subscription is what lets the check above skip
                    // re-subscribing while that observer is live; EMPTY_LOGGER does nothing on
                    // subscribe.
                    configLoaderImpl.subscription = (io.reactivex.internal.observers.LambdaObserver) new io.reactivex.internal.operators.observable.ObservableDoOnLifecycle<>(merged, subscribeLogger, emptyAction).k(ReloadTriggerLogger.TRIGGER_LOGGER, io.reactivex.internal.functions.Functions.emptyConsumer(), emptyAction).D(new ResultConsumerOthers(configLoaderImpl, 0), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, emptyAction);
                }
                return (Map) pair.first;
            case 1:
                AutoLoginTask autoLoginTask = (AutoLoginTask) this.target;
                autoLoginTask.taggingPlan.trackAutoLogin();
                return new SplashTaskResult(false, false, null, 4, null);
            case 2:
                InstallationIdTask installationIdTask = (InstallationIdTask) this.target;
                // Here obj is an error: it is reported and replaced by a normal result, so the
                // stream carries on instead of failing.
                Throwable throwable = (Throwable) obj;
                ErrorReporter errorReporter = installationIdTask.stackTraceTaggingPlan;
                ErrorReporter.ErrorReportDefaults.report(errorReporter, throwable, null, 2, null);
                return new SplashTaskResult(false, false, null, 4, null);
            case 3:
                RegisterFragment.RegisterCallback callback = (RegisterFragment.RegisterCallback) this.target;
                int code = RegisterFragment.RegisterCallback.CODE;
                GigyaResponse gigyaResponse = (GigyaResponse) obj;
                // Success needs both error code 0 and a non-null uid, so a code of 0 with a null
                // uid still takes this failure branch.
                if (gigyaResponse.getErrorCode() != 0 || gigyaResponse.getUid() == null) {
                    // Only code 403043 sends the whole response on; every other failure emits
                    // getError() alone.
                    if (gigyaResponse.getErrorCode() == 403043) {
                        return io.reactivex.Single.just(gigyaResponse);
                    }
                    return io.reactivex.Single.just(gigyaResponse.getError());
                }
                Profile currentProfile = callback.fragment.mGigyaManager.getCurrentProfile();
                // Terms are marked as accepted before saving, tracking and updateProfile, so all
                // three receive the updated profile.
                ProfileHelper.setTermsAccepted(currentProfile);
                RegisterFragment.saveProfile(callback.fragment, currentProfile);
                ProfileTracker.track(currentProfile, callback.fragment.mAccountPlatform.getPlatform());
                return callback.fragment.mGigyaManager.updateProfile(gigyaResponse.getUid(), currentProfile);
            default:
                // obj is ignored, and the response captured at construction is emitted every time.
                GigyaResponse capturedResponse = (GigyaResponse) this.target;
                return capturedResponse;
        }
    }
}
