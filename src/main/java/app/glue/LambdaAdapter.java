package app.glue;

import a60.p_2;
import a60.x_2;
import app.cast.ui.ShareButtonBinding;
import com.obnomex.feature.authentication.data.login.DefaultLoginRepository;
import com.obnomex.feature.authentication.data.register.DefaultRegisterRepository;
import com.obnomex.feature.authentication.domain.login.SubmitLoginFormUseCaseImpl;
import com.obnomex.feature.authentication.domain.sociallogin.SubmitSocialLoginUseCase;
import com.sollevia.gigya.storage.EncryptedFileAccountStorageRepository;

import fr.m6.m6replay.analytics.graphite.GraphiteTaggingPlan;
import fr.m6.m6replay.analytics.newrelic.NewRelicTaggingPlan;
import fr.m6.m6replay.feature.authentication.strategy.GigyaUserIdHeadersStrategy;
import fr.m6.m6replay.feature.cast.widget.RestrictedCastButton;
import fr.m6.m6replay.feature.layout.api.LayoutServer;
import fr.m6.m6replay.feature.linkaccount.domain.usecase.SubmitLinkAccountUseCase;
import fr.m6.m6replay.model.replay.rating.ContentRating;

import j$.util.Optional;
import premium.subscription.status.SubscriptionFlowContract;
import app.premium.receipt.ReceiptCheckSuccess;

import java.util.List;

/**
 * Wraps one function for both accept and apply. kind is fixed at construction and governs both
 * methods on the same instance. Values 0 to 28 have their own branch, and any other value,
 * negative ones included, takes default.
 */
public final class LambdaAdapter implements c60.h_2, c60.f_2 {
    public final int kind;
    public final i70.l_2 function;

    /**
     * Every branch passes p to function.invoke and drops the result, so accept behaves the same
     * whatever kind is.
     */
    @Override
    public void accept(Object p) {
        switch (kind) {
            case 0: {
                i70.l_2 function = this.function;
                int i2 = DefaultLoginRepository.defaultFlags;
                oj.a_2.m(function, "$tmp0");
                function.invoke(p);
                return;
            }
            case 1: {
                i70.l_2 function2 = this.function;
                int i3 = DefaultRegisterRepository.defaultFlags;
                oj.a_2.m(function2, "$tmp0");
                function2.invoke(p);
                return;
            }
            case 2: {
                i70.l_2 function3 = this.function;
                int i4 = SubmitLoginFormUseCaseImpl.INITIAL_INDEX;
                oj.a_2.m(function3, "$tmp0");
                function3.invoke(p);
                return;
            }
            case 3: {
                i70.l_2 function = this.function;
                oj.a_2.m(function, "$tmp0");
                function.invoke(p);
                return;
            }
            case 4: {
                i70.l_2 function4 = this.function;
                int i5 = SubmitSocialLoginUseCase.INITIAL_INDEX;
                oj.a_2.m(function4, "$tmp0");
                function4.invoke(p);
                return;
            }
            case 5: {
                i70.l_2 function = this.function;
                oj.a_2.m(function, "$tmp0");
                function.invoke(p);
                return;
            }
            case 6: {
                i70.l_2 function = this.function;
                oj.a_2.m(function, "$tmp0");
                function.invoke(p);
                return;
            }
            case 7: {
                i70.l_2 function = this.function;
                oj.a_2.m(function, "$tmp0");
                function.invoke(p);
                return;
            }
            case 8: {
                i70.l_2 function = this.function;
                oj.a_2.m(function, "$tmp0");
                function.invoke(p);
                return;
            }
            case 9: {
                i70.l_2 function = this.function;
                oj.a_2.m(function, "$tmp0");
                function.invoke(p);
                return;
            }
            case 10: {
                i70.l_2 function = this.function;
                oj.a_2.m(function, "$tmp0");
                function.invoke(p);
                return;
            }
            case 11: {
                i70.l_2 function = this.function;
                oj.a_2.m(function, "$tmp0");
                function.invoke(p);
                return;
            }
            case 12: {
                i70.l_2 function = this.function;
                oj.a_2.m(function, "$tmp0");
                function.invoke(p);
                return;
            }
            case 13: {
                i70.l_2 function = this.function;
                oj.a_2.m(function, "$tmp0");
                function.invoke(p);
                return;
            }
            case 14: {
                i70.l_2 function5 = this.function;
                int i6 = EncryptedFileAccountStorageRepository.NONE;
                oj.a_2.m(function5, "$tmp0");
                function5.invoke(p);
                return;
            }
            case 15: {
                i70.l_2 function6 = this.function;
                int i7 = EncryptedFileAccountStorageRepository.NONE;
                oj.a_2.m(function6, "$tmp0");
                function6.invoke(p);
                return;
            }
            case 16: {
                i70.l_2 function = this.function;
                oj.a_2.m(function, "$tmp0");
                function.invoke(p);
                return;
            }
            case 17: {
                i70.l_2 function7 = this.function;
                int i8 = GraphiteTaggingPlan.INITIAL_VALUE;
                oj.a_2.m(function7, "$tmp0");
                function7.invoke(p);
                return;
            }
            case 18: {
                i70.l_2 function8 = this.function;
                int i9 = NewRelicTaggingPlan.DEFAULT_VALUE;
                oj.a_2.m(function8, "$tmp0");
                function8.invoke(p);
                return;
            }
            case 19: {
                i70.l_2 function = this.function;
                oj.a_2.m(function, "$tmp0");
                function.invoke(p);
                return;
            }
            case 20: {
                i70.l_2 function9 = this.function;
                int i10 = GigyaUserIdHeadersStrategy.DEFAULT_STATE;
                oj.a_2.m(function9, "$tmp0");
                function9.invoke(p);
                return;
            }
            case 21: {
                i70.l_2 function = this.function;
                oj.a_2.m(function, "$tmp0");
                function.invoke(p);
                return;
            }
            case 22: {
                i70.l_2 function = this.function;
                oj.a_2.m(function, "$tmp0");
                function.invoke(p);
                return;
            }
            case 23: {
                i70.l_2 function = this.function;
                oj.a_2.m(function, "$tmp0");
                function.invoke(p);
                return;
            }
            case 24: {
                i70.l_2 function10 = this.function;
                q70.k_2<Object>[] shareStatusProperties = ShareButtonBinding.shareStatusProperties;
                oj.a_2.m(function10, "$tmp0");
                function10.invoke(p);
                return;
            }
            case 25: {
                i70.l_2 function = this.function;
                oj.a_2.m(function, "$tmp0");
                function.invoke(p);
                return;
            }
            case 26: {
                i70.l_2 function11 = this.function;
                int i11 = RestrictedCastButton.DEFAULT_STATE;
                oj.a_2.m(function11, "$tmp0");
                function11.invoke(p);
                return;
            }
            case 27: {
                i70.l_2 function = this.function;
                oj.a_2.m(function, "$tmp0");
                function.invoke(p);
                return;
            }
            case 28: {
                i70.l_2 function12 = this.function;
                int i12 = LayoutServer.DEFAULT_STATE;
                oj.a_2.m(function12, "$tmp0");
                function12.invoke(p);
                return;
            }
            default: {
                i70.l_2 function13 = this.function;
                int i13 = SubmitLinkAccountUseCase.DEFAULT_FLAGS;
                oj.a_2.m(function13, "$tmp0");
                function13.invoke(p);
            }
        }
    }

    /**
     * kind picks the type the result is cast to. The cast is checked here, so a function returning
     * something else throws ClassCastException from apply rather than later at the caller. A null
     * result passes every cast and comes back as null.
     */
    @Override
    public Object apply(Object p) {
        switch (kind) {
            case 0: {
                i70.l_2 function = this.function;
                oj.a_2.m(function, "$tmp0");
                // Example: with kind 0, a function returning an x_2 passes through unchanged,
                // while one returning a String fails at this cast.
                return (x_2) function.invoke(p);
            }
            case 1: {
                i70.l_2 function2 = this.function;
                oj.a_2.m(function2, "$tmp0");
                // The Boolean cast keeps the value boxed. A null result stays null here and fails
                // only where a caller unboxes it.
                return (Boolean) function2.invoke(p);
            }
            case 2: {
                i70.l_2 function3 = this.function;
                oj.a_2.m(function3, "$tmp0");
                return (x_2) function3.invoke(p);
            }
            case 3: {
                i70.l_2 function4 = this.function;
                oj.a_2.m(function4, "$tmp0");
                return (x_2) function4.invoke(p);
            }
            case 4: {
                i70.l_2 function5 = this.function;
                oj.a_2.m(function5, "$tmp0");
                return (i90.a_2) function5.invoke(p);
            }
            case 5: {
                i70.l_2 function6 = this.function;
                oj.a_2.m(function6, "$tmp0");
                return (ContentRating) function6.invoke(p);
            }
            // Kinds 6, 13, 14, 15, 23, 27 and default return the result with no cast, so a value
            // of any type, or null, goes through.
            case 6: {
                i70.l_2 function7 = this.function;
                oj.a_2.m(function7, "$tmp0");
                return function7.invoke(p);
            }
            case 7: {
                i70.l_2 function8 = this.function;
                oj.a_2.m(function8, "$tmp0");
                return (String) function8.invoke(p);
            }
            case 8: {
                i70.l_2 function9 = this.function;
                oj.a_2.m(function9, "$tmp0");
                return (x_2) function9.invoke(p);
            }
            case 9: {
                i70.l_2 function10 = this.function;
                oj.a_2.m(function10, "$tmp0");
                return (x_2) function10.invoke(p);
            }
            case 10: {
                i70.l_2 function11 = this.function;
                oj.a_2.m(function11, "$tmp0");
                // A List cast checks only the raw type. Element types are erased, so a list
                // holding the wrong elements passes here and fails only when an element is read as
                // its expected type.
                return (List) function11.invoke(p);
            }
            case 11: {
                i70.l_2 function12 = this.function;
                oj.a_2.m(function12, "$tmp0");
                return (List) function12.invoke(p);
            }
            case 12: {
                i70.l_2 function13 = this.function;
                oj.a_2.m(function13, "$tmp0");
                return (x_2) function13.invoke(p);
            }
            case 13: {
                i70.l_2 function14 = this.function;
                oj.a_2.m(function14, "$tmp0");
                return function14.invoke(p);
            }
            case 14: {
                i70.l_2 function15 = this.function;
                oj.a_2.m(function15, "$tmp0");
                return function15.invoke(p);
            }
            case 15: {
                i70.l_2 function16 = this.function;
                oj.a_2.m(function16, "$tmp0");
                return function16.invoke(p);
            }
            case 16: {
                i70.l_2 function17 = this.function;
                oj.a_2.m(function17, "$tmp0");
                return (List) function17.invoke(p);
            }
            case 17: {
                i70.l_2 function18 = this.function;
                oj.a_2.m(function18, "$tmp0");
                // Kinds 17 and 18 both expect a ReceiptCheckSuccess.
                return (ReceiptCheckSuccess) function18.invoke(p);
            }
            case 18: {
                i70.l_2 function19 = this.function;
                oj.a_2.m(function19, "$tmp0");
                return (ReceiptCheckSuccess) function19.invoke(p);
            }
            case 19: {
                i70.l_2 function20 = this.function;
                oj.a_2.m(function20, "$tmp0");
                return (Boolean) function20.invoke(p);
            }
            case 20: {
                i70.l_2 function21 = this.function;
                oj.a_2.m(function21, "$tmp0");
                return (List) function21.invoke(p);
            }
            case 21: {
                i70.l_2 function22 = this.function;
                oj.a_2.m(function22, "$tmp0");
                return (x_2) function22.invoke(p);
            }
            case 22: {
                i70.l_2 function23 = this.function;
                oj.a_2.m(function23, "$tmp0");
                return (Boolean) function23.invoke(p);
            }
            case 23: {
                i70.l_2 function24 = this.function;
                oj.a_2.m(function24, "$tmp0");
                return function24.invoke(p);
            }
            case 24: {
                i70.l_2 function25 = this.function;
                oj.a_2.m(function25, "$tmp0");
                // Optional here is j$.util.Optional rather than java.util.Optional, so a
                // java.util.Optional result fails this cast.
                return (Optional) function25.invoke(p);
            }
            case 25: {
                i70.l_2 function26 = this.function;
                oj.a_2.m(function26, "$tmp0");
                // The result must be the nested SubscriptionResult type of
                // SubscriptionFlowContract.
                return (SubscriptionFlowContract.SubscriptionResult) function26.invoke(p);
            }
            case 26: {
                i70.l_2 function27 = this.function;
                oj.a_2.m(function27, "$tmp0");
                return (a60.l_2) function27.invoke(p);
            }
            case 27: {
                i70.l_2 function28 = this.function;
                oj.a_2.m(function28, "$tmp0");
                return function28.invoke(p);
            }
            case 28: {
                i70.l_2 function29 = this.function;
                oj.a_2.m(function29, "$tmp0");
                return (p_2) function29.invoke(p);
            }
            default: {
                i70.l_2 function30 = this.function;
                oj.a_2.m(function30, "$tmp0");
                return function30.invoke(p);
            }
        }
    }

    /**
     * kind comes last, after the function, and cannot change later because both fields are final.
     * Example: new LambdaAdapter(f, 7) casts every result of f to String in apply.
     */
    public LambdaAdapter(i70.l_2 function, int kind) {
        this.kind = kind;
        this.function = function;
    }
}
