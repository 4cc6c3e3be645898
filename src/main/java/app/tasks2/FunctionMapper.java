/*
 * Adapts a Kotlin Function1 to RxJava's Function interface so a lambda can serve as a mapping
 * step. Each call checks that the stored function is non-null, invokes it on the input and returns
 * the result after a cast chosen by index. The cast adds a runtime type check: a non-null result
 * of the wrong type makes apply throw ClassCastException, so the value never goes downstream. A
 * few branches also read a static field before the check.
 */
package app.tasks2;

import io.reactivex.ObservableSource;
import io.reactivex.SingleSource;

import com.obnomex.feature.authentication.data.register.DefaultRegisterRepository;
import com.obnomex.feature.authentication.data.sociallogin.DefaultSocialLoginRepository;
import com.obnomex.feature.catalog.domain.ContextualRemoveContentViewModel;
import com.obnomex.feature.consent.common.model.ConsentDetails;
import com.obnomex.feature.form.presentation.FormViewModel;
import com.obnomex.feature.notificationcenter.presentation.NotificationCenterViewModel;

import account2.ApiResult;
import consentdetails.ConsentDetailsMapper;
import form.Form;
import kotlin.jvm.functions.Function1;
import raldavia.StoreProductsResponse;

import java.util.List;

/**
 * Adapts a Function1 to the mapper interface. Every branch returns the function's result
 * unchanged, and index only decides which type that result is cast to. For example, index 10
 * expects a Boolean, 21 a String, and 0 an SingleSource.
 */
public final class FunctionMapper implements io.reactivex.functions.Function {
    /**
     * The mapping lambda, called once per apply. It is not checked at construction, so a null
     * function is only reported when apply first runs.
     */
    public final Function1 function;
    /**
     * Chooses the expected result type. It never changes the argument given to the function, only
     * how the function's result is checked.
     */
    public final int index;

    /**
     * Both values are final after this, so an instance always applies the same function with the
     * same cast.
     */
    public FunctionMapper(Function1 function, int index) {
        this.index = index;
        this.function = function;
    }

    /**
     * A null result passes every cast and is returned as null. Indexes above 28 use the default
     * branch, which casts to SingleSource like 0–4, 11, 19, 20 and 28.
     */
    public final Object apply(Object obj) {
        // Negative indexes also fall to the default branch, not only those above 28.
        switch (this.index) {
            case 0: {
                Function1 function = this.function;
                // Throws with a message naming $tmp0 when function is null, before obj is passed
                // anywhere.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                // Any object implementing SingleSource passes, so the exact Single subtype does
                // not matter.
                return (SingleSource) function.invoke(obj);
            }
            case 1: {
                Function1 function = this.function;
                // DefaultRegisterRepository.defaultFlags is read before the null check, so this
                // read happens even when function is null. Indexes 2, 3, 4 and 12 follow the same
                // order, each with its own static field.
                int defaultFlags = DefaultRegisterRepository.defaultFlags;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (SingleSource) function.invoke(obj);
            }
            case 2: {
                Function1 function = this.function;
                int defaultFlags = DefaultRegisterRepository.defaultFlags;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (SingleSource) function.invoke(obj);
            }
            case 3: {
                Function1 function = this.function;
                int defaultValue = DefaultSocialLoginRepository.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (SingleSource) function.invoke(obj);
            }
            case 4: {
                Function1 function = this.function;
                int defaultValue = DefaultSocialLoginRepository.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (SingleSource) function.invoke(obj);
            }
            case 5: {
                Function1 function = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                // Index 5 expects a kotlin Pair. Indexes 6 and 23 expect a MaybeSource, 13, 15 and
                // 17 an ObservableSource, and 25 a CompletableSource.
                return (kotlin.Pair) function.invoke(obj);
            }
            case 6: {
                Function1 function = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (io.reactivex.MaybeSource) function.invoke(obj);
            }
            case 7: {
                Function1 function = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                // Indexes 7, 14 and 16 expect nested view-model types, so the result must be that
                // nested class or a subclass of it.
                return (ContextualRemoveContentViewModel.State) function.invoke(obj);
            }
            case 8: {
                Function1 function = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (Form) function.invoke(obj);
            }
            case 9: {
                Function1 function = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                // Indexes 9 and 12 both expect ConsentDetails; the only difference is that 12
                // first reads ConsentDetailsMapper.INSTANCE.
                return (ConsentDetails) function.invoke(obj);
            }
            case 10: {
                Function1 function = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (Boolean) function.invoke(obj);
            }
            case 11: {
                Function1 function = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (SingleSource) function.invoke(obj);
            }
            case 12: {
                Function1 function = this.function;
                ConsentDetailsMapper instance = ConsentDetailsMapper.INSTANCE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (ConsentDetails) function.invoke(obj);
            }
            case 13: {
                Function1 function = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (ObservableSource) function.invoke(obj);
            }
            case 14: {
                Function1 function = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (FormViewModel.Effect) function.invoke(obj);
            }
            case 15: {
                Function1 function = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (ObservableSource) function.invoke(obj);
            }
            case 16: {
                Function1 function = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (NotificationCenterViewModel.State) function.invoke(obj);
            }
            case 17: {
                Function1 function = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (ObservableSource) function.invoke(obj);
            }
            case 18: {
                Function1 function = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                // Casting to a raw List checks only that the result is a List. Element types are
                // not checked, so a wrong element type only shows up later, where the elements are
                // read.
                return (List) function.invoke(obj);
            }
            case 19: {
                Function1 function = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (SingleSource) function.invoke(obj);
            }
            case 20: {
                Function1 function = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                // Indexes 11, 19, 20 and 28 differ from index 0 only in position; each returns the
                // function's result after the SingleSource check.
                return (SingleSource) function.invoke(obj);
            }
            case 21: {
                Function1 function = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (String) function.invoke(obj);
            }
            case 22: {
                Function1 function = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                // Indexes 22 and 24 both expect ApiResult, and neither reads a static field first.
                return (ApiResult) function.invoke(obj);
            }
            case 23: {
                Function1 function = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (io.reactivex.MaybeSource) function.invoke(obj);
            }
            case 24: {
                Function1 function = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (ApiResult) function.invoke(obj);
            }
            case 25: {
                Function1 function = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (io.reactivex.CompletableSource) function.invoke(obj);
            }
            case 26: {
                Function1 function = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (List) function.invoke(obj);
            }
            case 27: {
                Function1 function = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                // The result must be a StoreProductsResponse or a subclass of it; otherwise
                // ClassCastException is thrown from apply to the calling stream.
                return (StoreProductsResponse) function.invoke(obj);
            }
            case 28: {
                Function1 function = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (SingleSource) function.invoke(obj);
            }
            default: {
                Function1 function = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                // Same body as index 0, so an unlisted index still returns a SingleSource-checked
                // result instead of failing on the index itself.
                return (SingleSource) function.invoke(obj);
            }
        }
    }
}
