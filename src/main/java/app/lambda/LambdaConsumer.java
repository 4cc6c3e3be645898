/*
 * Adapts a Kotlin one-argument function so it can be used as a consumer callback, either through
 * the app's ThrowingConsumer type or through RxJava's Consumer. The constructor stores the
 * function and an integer kind. Each accept call switches on kind, checks that the function is not
 * null, invokes it with the incoming value and discards whatever it returns. Some branches first
 * read a static member of another class, but every branch ends in the same check and call. Both
 * fields are final, so an instance never changes after construction.
 */
package app.lambda;

import kotlin.jvm.internal.Intrinsics;

import app.cast.ui.ShareButtonBinding;
import app.util.function.ThrowingConsumer;

import fr.m6.m6replay.feature.authentication.strategy.ProfileIdHeadersStrategy;
import fr.m6.m6replay.feature.completeaccount.presentation.CompleteAccountViewModel;
import fr.m6.m6replay.feature.layout.api.LayoutServer;
import fr.m6.m6replay.feature.layout.binder.ServiceIconsProviderImpl;
import fr.m6.m6replay.feature.layout.presentation.EntityLayoutViewModel;
import fr.m6.m6replay.feature.linkaccount.data.LinkAccountFormRepository;
import fr.m6.m6replay.feature.linkaccount.domain.usecase.SubmitLinkAccountUseCase;
import fr.m6.m6replay.feature.offline.download.OfflineImagesContentProvider;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

/**
 * Both interfaces declare a one-argument accept, so the single accept method below serves both and
 * one instance can be passed to either API.
 */
public final class LambdaConsumer implements ThrowingConsumer, io.reactivex.functions.Consumer {
    // Wraps a Kotlin function as a consumer; kind selects the call site, and some
    // call sites first read a static field of their owner class.
    public final int kind;
    /**
     * Stored without a null check, so a null function is only detected when accept runs, not when
     * the object is built.
     */
    public final Function1 function;

    /**
     * No branch catches anything, so any exception thrown by the function passes straight out of
     * accept to the caller.
     */
    @Override
    public final void accept(Object p0) {
        // Kinds 0 to 28 are listed explicitly. With kind 3 the flow is check then invoke. With
        // kind 1 it first reads ProfileIdHeadersStrategy.DEFAULT_FLAG into a local, then does the
        // same check and invoke.
        switch (kind) {
            case 0: {
                Function1 tmp0 = function;
                // checkNotNullParameter throws if the stored function is null, before invoke is
                // reached, so an instance built with null fails here on its first accept.
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                // The function's return value is dropped, because a consumer produces no result
                // and only the function's side effects matter.
                tmp0.invoke(p0);
                return;
            }
            case 1: {
                Function1 tmp0 = function;
                // The local i receives the static value but is never handed on; the function sees
                // only p0.
                int i = ProfileIdHeadersStrategy.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(p0);
                return;
            }
            case 2: {
                Function1 tmp0 = function;
                // Reads a static array of property references instead of an integer. As with the
                // integer reads, the array stays in a local and only p0 reaches the function.
                KProperty<Object>[] kPropertyArr = ShareButtonBinding.shareStatusProperties;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(p0);
                return;
            }
            case 3: {
                Function1 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(p0);
                return;
            }
            case 4: {
                Function1 tmp0 = function;
                int i = CompleteAccountViewModel.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(p0);
                return;
            }
            case 5: {
                Function1 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(p0);
                return;
            }
            case 6: {
                Function1 tmp0 = function;
                int i = LayoutServer.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(p0);
                return;
            }
            case 7: {
                Function1 tmp0 = function;
                int i = ServiceIconsProviderImpl.ServiceIconDrawable.NO_VALUE;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(p0);
                return;
            }
            case 8: {
                Function1 tmp0 = function;
                // Kinds 8, 9 and 10 read the same EntityLayoutViewModel field, so these three
                // branches do exactly the same thing.
                int i = EntityLayoutViewModel.defaultIndex;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(p0);
                return;
            }
            case 9: {
                Function1 tmp0 = function;
                int i = EntityLayoutViewModel.defaultIndex;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(p0);
                return;
            }
            case 10: {
                Function1 tmp0 = function;
                int i = EntityLayoutViewModel.defaultIndex;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(p0);
                return;
            }
            case 11: {
                Function1 tmp0 = function;
                // Reads a Companion object rather than an int. Apart from that read, this branch
                // matches kind 0.
                LinkAccountFormRepository.Companion companion = LinkAccountFormRepository.Companion;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(p0);
                return;
            }
            case 12: {
                Function1 tmp0 = function;
                int i = SubmitLinkAccountUseCase.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(p0);
                return;
            }
            case 13: {
                Function1 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(p0);
                return;
            }
            case 14: {
                Function1 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(p0);
                return;
            }
            case 15: {
                Function1 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(p0);
                return;
            }
            case 16: {
                Function1 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(p0);
                return;
            }
            case 17: {
                Function1 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(p0);
                return;
            }
            case 18: {
                Function1 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(p0);
                return;
            }
            case 19: {
                Function1 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(p0);
                return;
            }
            case 20: {
                Function1 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(p0);
                return;
            }
            case 21: {
                Function1 tmp0 = function;
                OfflineImagesContentProvider.Companion companion = OfflineImagesContentProvider.Companion;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(p0);
                return;
            }
            case 22: {
                Function1 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(p0);
                return;
            }
            case 23: {
                Function1 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(p0);
                return;
            }
            case 24: {
                Function1 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(p0);
                return;
            }
            case 25: {
                Function1 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(p0);
                return;
            }
            case 26: {
                Function1 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(p0);
                return;
            }
            case 27: {
                Function1 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(p0);
                return;
            }
            case 28: {
                Function1 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(p0);
                return;
            }
            // Any kind outside 0 to 28, for example 29 or -1, lands here and behaves exactly like
            // kind 0, so an out-of-range kind never causes an error.
            default: {
                Function1 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(p0);
                return;
            }
        }
    }

    /**
     * The parameters come in the order function then kind, the reverse of the field declarations,
     * so new LambdaConsumer(f, 5) sets kind to 5 and function to f.
     */
    public LambdaConsumer(Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }
}
