/*
 * Wraps a Kotlin one-argument function as a ThrowingConsumer so it can be handed to code that
 * expects a consumer. accept() switches on the selector, and every branch, 0 to 28 and the
 * default, checks that the function is not null and passes it the accepted value unchanged. The
 * function's return value is dropped, and anything the function throws propagates to the caller of
 * accept().
 */
package app.dispatch;

import kotlin.jvm.internal.Intrinsics;

import app.util.function.ThrowingConsumer;

import com.obnomex.feature.authentication.data.login.LoginFormRepository;
import com.obnomex.feature.authentication.data.register.DefaultRegisterRepository;
import com.obnomex.feature.authentication.data.register.RegistrationFormRepository;
import com.obnomex.feature.authentication.data.sociallogin.DefaultSocialLoginRepository;
import com.obnomex.feature.authentication.domain.login.SubmitLoginFormUseCaseImpl;
import com.obnomex.feature.authentication.domain.sociallogin.SubmitSocialLoginUseCase;
import com.sollevia.gigya.storage.EncryptedFileAccountStorageRepository;

import fr.m6.m6replay.analytics.newrelic.NewRelicTaggingPlan;

import kotlin.jvm.functions.Function1;


public final class ConsumerAdapter implements ThrowingConsumer {

    /**
     * Chooses a branch in accept(); since all branches forward to the same function, the value
     * does not change what the function receives.
     */
    public final int selector;
    /**
     * The function that receives every accepted value; it is held as given and may be called many
     * times.
     */
    public final Function1 action;

    /**
     * No null check happens here, so a null action is only reported on the first accept() call.
     */
    public ConsumerAdapter(Function1 action, int selector) {
        this.selector = selector;
        this.action = action;
    }

    /**
     * The value is passed on as it is, null included; whether null is acceptable depends on the
     * wrapped function.
     */
    @Override
    public final void accept(Object obj) {
        switch (this.selector) {
            case 0: {
                Function1 action = this.action;
                LoginFormRepository.Companion companion = LoginFormRepository.Companion;
                // The Kotlin null check makes a missing action fail with a clear message before it
                // is invoked.
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                // The Function1 result is ignored because a consumer has no return value.
                action.invoke(obj);
                return;
            }
            case 1: {
                Function1 action = this.action;
                int flags = DefaultRegisterRepository.defaultFlags;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            case 2: {
                Function1 action = this.action;
                RegistrationFormRepository.Companion companion = RegistrationFormRepository.Companion;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            case 3: {
                Function1 action = this.action;
                int flags = DefaultSocialLoginRepository.defaultFlags;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            case 4: {
                Function1 action = this.action;
                int flags = DefaultSocialLoginRepository.defaultFlags;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            case 5: {
                Function1 action = this.action;
                int initialIndex = SubmitLoginFormUseCaseImpl.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            case 6: {
                Function1 action = this.action;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            case 7: {
                Function1 action = this.action;
                int initialIndex = SubmitSocialLoginUseCase.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            case 8: {
                Function1 action = this.action;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            case 9: {
                Function1 action = this.action;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            case 10: {
                Function1 action = this.action;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            case 11: {
                Function1 action = this.action;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            case 12: {
                Function1 action = this.action;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            case 13: {
                Function1 action = this.action;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            case 14: {
                Function1 action = this.action;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            case 15: {
                Function1 action = this.action;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            case 16: {
                Function1 action = this.action;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            case 17: {
                Function1 action = this.action;
                int initialIndex = EncryptedFileAccountStorageRepository.initialIndex;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            case 18: {
                Function1 action = this.action;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            case 19: {
                Function1 action = this.action;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            case 20: {
                Function1 action = this.action;
                int initialIndex = NewRelicTaggingPlan.initialIndex;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            case 21: {
                Function1 action = this.action;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            case 22: {
                Function1 action = this.action;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            case 23: {
                Function1 action = this.action;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            case 24: {
                Function1 action = this.action;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            case 25: {
                Function1 action = this.action;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            case 26: {
                Function1 action = this.action;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            case 27: {
                Function1 action = this.action;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            case 28: {
                Function1 action = this.action;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            // Covers every selector outside 0 to 28, negative values included, with the same
            // forwarding as the numbered cases.
            default: {
                Function1 action = this.action;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            }
        }
    }
}
