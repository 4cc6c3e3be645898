/*
 * Three unrelated RxJava mapping steps behind one Function, chosen by kind, each reading its
 * captured objects from first and second. Kind 0 turns a profile into a Single of customizer
 * config for it. Kind 1 maps an email-verification error through the use case's ThrowableMapper,
 * together with the captured list. Any other kind wraps a destination error into a Failure result.
 */
package app.config.sources;

import com.obnomex.feature.authentication.data.common.mapper.ThrowableMapper;

import config.fetch.ProfileCustomizerErrorHandler;
import config.fetch.ProfileCustomizerRequest;

import fr.m6.m6replay.component.config.ConfigLoaderImpl;
import fr.m6.m6replay.component.config.domain.usecase.GetProfileCustomizerUseCase;
import fr.m6.m6replay.feature.changeemail.DefaultSubmitEmailVerificationCodeFormUseCase;
import fr.m6.m6replay.feature.layout.presentation.AppDestinationViewModel;
import fr.m6.m6replay.feature.profiles.data.model.Profile;

import app.rx.functions.SwitchFunction;

import app.dispatch.ConsumerAdapter;

import java.util.List;

public final class MultiStepFunction implements io.reactivex.functions.Function {
    public final int kind;
    public final Object first;
    public final Object second;

    public MultiStepFunction(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                ConfigLoaderImpl configLoaderImpl = (ConfigLoaderImpl) this.first;
                String profileId = (String) this.second;
                Profile profile = (Profile) obj;
                // Guest profiles get the shared EMPTY_CONFIG_CACHE, the instance ConfigLoadMapper
                // compares its caches against, so this function makes no request for them.
                if (profile.type.isGuest()) {
                    return ConfigLoaderImpl.EMPTY_CONFIG_CACHE;
                }
                GetProfileCustomizerUseCase getProfileCustomizerUseCase = configLoaderImpl.profileCustomizerUseCase;
                // The request uses the profileId captured at construction, not an id read from the
                // emitted profile. doOnError reports the error with that id and still passes it
                // downstream. subscribeOn moves the subscription onto the io scheduler.
                return getProfileCustomizerUseCase.configRepository.get().flatMap(new SwitchFunction(new ProfileCustomizerRequest(getProfileCustomizerUseCase, profileId), 3)).doOnError(new ConsumerAdapter(new ProfileCustomizerErrorHandler(profileId), 28)).subscribeOn(io.reactivex.schedulers.Schedulers.io());
            case 1:
                DefaultSubmitEmailVerificationCodeFormUseCase defaultSubmitEmailVerificationCodeFormUseCase = (DefaultSubmitEmailVerificationCodeFormUseCase) this.first;
                List list = (List) this.second;
                Throwable error = (Throwable) obj;
                ThrowableMapper throwableMapper = defaultSubmitEmailVerificationCodeFormUseCase.throwableMapper;
                return throwableMapper.mapThrowable(error, list);
            default:
                AppDestinationViewModel.Request request = (AppDestinationViewModel.Request) this.first;
                AppDestinationViewModel appDestinationViewModel = (AppDestinationViewModel) this.second;
                Throwable failure = (Throwable) obj;
                // isEnabled() is read when the failure happens, not when this function is built.
                return new AppDestinationViewModel.Result.Failure(request, failure, appDestinationViewModel.downloadToGoUseCase.isEnabled());
        }
    }
}
