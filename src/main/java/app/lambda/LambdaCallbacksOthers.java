/*
 * Adapts a Kotlin Function1 to the ThrowingFunction and ThrowingPredicate interfaces, and kind
 * chooses which call site's behaviour applies. apply calls the function on its argument and casts
 * the result to the type that kind's call site expects. test calls the function and unboxes the
 * Boolean it returns. Kinds that a switch does not list go to a new LambdaCallbacks built from the
 * same function and kind, and that class decides them. Both fields are set once in the constructor
 * and read on every call.
 */
package app.lambda;

import kotlin.jvm.internal.Intrinsics;

import account2.ApiResult;

import app.fieldvalidation.ValidationResult;
import app.search.UiState;
import app.tasks.RegisterResult;
import app.util.function.ThrowingFunction;
import app.util.function.ThrowingPredicate;

import com.obnomex.feature.authentication.data.register.DefaultRegisterRepository;
import com.obnomex.feature.authentication.data.sociallogin.DefaultSocialLoginRepository;
import com.obnomex.feature.consent.common.model.ConsentDetails;
import com.obnomex.feature.form.presentation.FormViewModel;
import com.obnomex.feature.search.domain.SearchAllUseCase;

import fr.m6.m6replay.feature.gdpr.model.DeviceConsent;

import consentdetails.ConsentDetailsMapper;

import gigya.user.GigyaUserInfo;

import okhttp3.ResponseBody;

import java.util.List;

import kotlin.jvm.functions.Function1;

import reactive.CompletionSource;
import reactive.ResultSource;

import social.SocialLoginResult;

import raldavia.StorePurchasesResponse;

/**
 * One instance serves three interfaces, and each reads kind differently. apply uses 0 to 28 plus a
 * default, test uses 0 to 2 plus a default, and onSuccess ignores kind. A kind picked for apply
 * therefore also picks the test branch, though all test branches behave alike.
 */
// Cases of the merged class LambdaCallbacks whose callers are not in the start: library internals and other versions' classes; kept here verbatim.
public final class LambdaCallbacksOthers implements ThrowingFunction, ThrowingPredicate {
    // Wraps a Kotlin function as a mapper, success listener or predicate; kind selects
    // the call site, and some call sites first read a static field of their owner class.
    public final int kind;
    /**
     * The function is checked for null only when apply or test runs, not in the constructor. A
     * null function therefore shows up at the first call, as the exception thrown by
     * Intrinsics.checkNotNullParameter before invoke.
     */
    public final Function1 function;

    @Override
    public Object apply(Object p0) {
        // Each cast only checks the type. A result of another class throws ClassCastException,
        // while a null result passes every cast and is returned as is. Kinds 1, 7 and 8 have no
        // case and reach default, as do negative kinds and any kind above 28.
        switch (kind) {
            case 0: {
                Function1 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                // LinkAccountResultMapper fits this kind, since its invoke returns the
                // GigyaUserInfo held by an ApiResult or throws.
                return (GigyaUserInfo) tmp0.invoke(p0);
            }
            case 2: {
                Function1 tmp0 = function;
                // Kinds 3 to 7, 12 and 17 read an owner field before the check, and the value read
                // never reaches the function. Kinds 3 and 4 read the same field, as do 5 and 6.
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                return (ResultSource) tmp0.invoke(p0);
            }
            case 3: {
                Function1 tmp0 = function;
                int i = DefaultRegisterRepository.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                return (ResultSource) tmp0.invoke(p0);
            }
            case 4: {
                Function1 tmp0 = function;
                int i = DefaultRegisterRepository.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                return (RegisterResult) tmp0.invoke(p0);
            }
            case 5: {
                Function1 tmp0 = function;
                // Kinds 5 and 6 read the same social login field but cast to different types: 5 to
                // ResultSource, 6 to SocialLoginResult. Kinds 3 and 4 pair up the same way for
                // registration.
                int i = DefaultSocialLoginRepository.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                return (ResultSource) tmp0.invoke(p0);
            }
            case 6: {
                Function1 tmp0 = function;
                int i = DefaultSocialLoginRepository.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                return (SocialLoginResult) tmp0.invoke(p0);
            }
            case 9: {
                Function1 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                return (CompletionSource) tmp0.invoke(p0);
            }
            case 10: {
                Function1 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                return (DeviceConsent) tmp0.invoke(p0);
            }
            case 11: {
                Function1 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                return (CompletionSource) tmp0.invoke(p0);
            }
            case 12: {
                Function1 tmp0 = function;
                ConsentDetailsMapper instance = ConsentDetailsMapper.INSTANCE;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                return (ConsentDetails) tmp0.invoke(p0);
            }
            case 13: {
                Function1 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                return (ResponseBody) tmp0.invoke(p0);
            }
            case 14: {
                Function1 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                // Kinds 14 and 15 run the same steps and both cast to ValidationResult. The same
                // holds for other groups, such as 9, 11 and 26, which all cast to
                // CompletionSource.
                return (ValidationResult) tmp0.invoke(p0);
            }
            case 15: {
                Function1 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                return (ValidationResult) tmp0.invoke(p0);
            }
            case 16: {
                Function1 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                return (FormViewModel.Effect) tmp0.invoke(p0);
            }
            case 17: {
                Function1 tmp0 = function;
                int i = SearchAllUseCase.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                return (UiState) tmp0.invoke(p0);
            }
            case 18: {
                Function1 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                return (ResultSource) tmp0.invoke(p0);
            }
            case 19: {
                Function1 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                return (ApiResult) tmp0.invoke(p0);
            }
            case 20: {
                Function1 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                return (ResultSource) tmp0.invoke(p0);
            }
            case 21: {
                Function1 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                return (ResultSource) tmp0.invoke(p0);
            }
            case 22: {
                Function1 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                return (ApiResult) tmp0.invoke(p0);
            }
            case 23: {
                Function1 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                return (DeviceConsent) tmp0.invoke(p0);
            }
            case 24: {
                Function1 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                // Only the raw List type is checked here and its elements are not, so a wrong
                // element type fails later, where the list is read.
                return (List) tmp0.invoke(p0);
            }
            case 25: {
                Function1 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                return (ResultSource) tmp0.invoke(p0);
            }
            case 26: {
                Function1 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                return (CompletionSource) tmp0.invoke(p0);
            }
            case 27: {
                Function1 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                return (ResultSource) tmp0.invoke(p0);
            }
            case 28: {
                Function1 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                return (StorePurchasesResponse) tmp0.invoke(p0);
            }
            default:
                // Each call allocates a new LambdaCallbacks with the same function and kind, so
                // that class's own switch picks the branch. For example, kind 7 lands here and is
                // resolved there on every apply.
                return new LambdaCallbacks(function, kind).apply(p0);
        }
    }

    @Override
    public boolean test(Object t) {
        // The function must return a non-null Boolean. Another type throws ClassCastException, and
        // null throws NullPointerException on unboxing. For example, a function returning
        // Boolean.FALSE makes test return false.
        switch (kind) {
            case 0: {
                Function1 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                return ((Boolean) tmp0.invoke(t)).booleanValue();
            }
            case 2: {
                Function1 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                return ((Boolean) tmp0.invoke(t)).booleanValue();
            }
            default:
                // Kind 1 and every kind other than 0 and 2 reach this delegate, including kinds
                // that apply handles itself, such as 5 or 28.
                return new LambdaCallbacks(function, kind).test(t);
        }
    }

    /**
     * Neither argument is checked. The order (function, kind) matches the LambdaCallbacks
     * constructor used for delegation, so the pair passes through unchanged.
     */
    public LambdaCallbacksOthers(Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }
}
