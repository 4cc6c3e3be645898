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


/**
 * Adapts a Function1 to ThrowingFunction by calling it and casting the result to the type chosen
 * by kind; a result of another type throws ClassCastException.
 */
public final class MappingFunction implements ThrowingFunction {
    // Selects which result type the wrapped function is cast to
    public final int kind;
    public final Function1 function;

    /**
     * The function comes first and kind second; kinds 0 to 9 each pick a fixed type, and any other
     * value, negatives included, casts to User.
     */
    public MappingFunction(Function1 function1, int i) {
        this.kind = i;
        this.function = function1;
    }

    @Override // app.util.function.ThrowingFunction
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                Function1 function1 = this.function;
                // Each branch rejects a null function before invoking it, so a null passed in
                // fails only when apply runs, not at construction.
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                // A null result passes the cast and is returned as null.
                return (DownloadState) function1.invoke(obj);
            case 1:
                Function1 function12 = this.function;
                Intrinsics.checkNotNullParameter(function12, "$tmp0");
                return (AccountRepository) function12.invoke(obj);
            case 2:
                Function1 function13 = this.function;
                Intrinsics.checkNotNullParameter(function13, "$tmp0");
                return (AccountRepository) function13.invoke(obj);
            case 3:
                Function1 function14 = this.function;
                Intrinsics.checkNotNullParameter(function14, "$tmp0");
                return (AccountResponse) function14.invoke(obj);
            case 4:
                Function1 function15 = this.function;
                Intrinsics.checkNotNullParameter(function15, "$tmp0");
                return (AccountRepository) function15.invoke(obj);
            case 5:
                Function1 function16 = this.function;
                Intrinsics.checkNotNullParameter(function16, "$tmp0");
                return (AccountData) function16.invoke(obj);
            case 6:
                Function1 function17 = this.function;
                Intrinsics.checkNotNullParameter(function17, "$tmp0");
                return (AccountResponse) function17.invoke(obj);
            case 7:
                Function1 function18 = this.function;
                Intrinsics.checkNotNullParameter(function18, "$tmp0");
                return (AccountRepository) function18.invoke(obj);
            case 8:
                Function1 function19 = this.function;
                int i = TcfMainViewModel.defaultValue;
                Intrinsics.checkNotNullParameter(function19, "$tmp0");
                return (TcfMainViewModel.State) function19.invoke(obj);
            case 9:
                Function1 function110 = this.function;
                Intrinsics.checkNotNullParameter(function110, "$tmp0");
                return (TcfPrivacyViewModel.State) function110.invoke(obj);
            default:
                Function1 function111 = this.function;
                Intrinsics.checkNotNullParameter(function111, "$tmp0");
                return (User) function111.invoke(obj);
        }
    }
}
