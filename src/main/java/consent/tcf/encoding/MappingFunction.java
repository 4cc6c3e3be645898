/*
 * Adapts a Kotlin single-argument function to the ThrowingFunction interface, passing the input
 * straight through and casting the result to a type picked by kind. The cast is the only
 * difference between kinds: each branch checks that the function is non-null, invokes it once and
 * returns its result unchanged.
 */
package consent.tcf.encoding;

import kotlin.jvm.internal.Intrinsics;

import account.AccountData;
import account.AccountResponse;
import account2.AccountRepository;

import download.DownloadState;

import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.presentation.TcfMainViewModel;
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.presentation.TcfPrivacyViewModel;

import kotlin.jvm.functions.Function1;

import app.util.function.ThrowingFunction;

import fr.m6.m6replay.user.User;


public final class MappingFunction implements ThrowingFunction {
    // Selects which result type the wrapped function is cast to
    public final int kind;
    /**
     * Must be non-null; each branch checks it before invoking, so a null function fails on the
     * first apply rather than at construction.
     */
    public final Function1 function;

    public MappingFunction(Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override // app.util.function.ThrowingFunction
    public final Object apply(Object input) {
        // Kinds 1, 2, 4 and 7 all cast to AccountRepository; a result of another type throws
        // ClassCastException, while a null result passes every cast.
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                return (DownloadState) this.function.invoke(input);
            case 1:
                Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                return (AccountRepository) this.function.invoke(input);
            case 2:
                Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                return (AccountRepository) this.function.invoke(input);
            case 3:
                Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                return (AccountResponse) this.function.invoke(input);
            case 4:
                Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                return (AccountRepository) this.function.invoke(input);
            case 5:
                Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                return (AccountData) this.function.invoke(input);
            case 6:
                Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                return (AccountResponse) this.function.invoke(input);
            case 7:
                Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                return (AccountRepository) this.function.invoke(input);
            case 8:
                Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                return (TcfMainViewModel.State) this.function.invoke(input);
            case 9:
                Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                return (TcfPrivacyViewModel.State) this.function.invoke(input);
            // Any kind outside 0 to 9, including negative values, lands here and is treated as a
            // User result.
            default:
                Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                return (User) this.function.invoke(input);
        }
    }
}
