/*
 * Adapts a Kotlin Function1 to ThrowingFunction: apply switches on the stored kind, null-checks
 * the stored function and returns what the function returns for the argument. Each branch, the
 * default included, ends with the same check and invocation on the same final field, so kind never
 * changes the value returned. Some numbered branches first read a static member of LayoutServer,
 * EntityLayoutViewModel or LinkAccountFormRepository into a local before invoking. The two fields
 * are set once by the constructor, and nothing else is stored between calls.
 */
package app.rx.functions;

import kotlin.jvm.internal.Intrinsics;

import app.util.function.ThrowingFunction;

import fr.m6.m6replay.feature.layout.api.LayoutServer;
import fr.m6.m6replay.feature.layout.presentation.EntityLayoutViewModel;
import fr.m6.m6replay.feature.linkaccount.data.LinkAccountFormRepository;

import kotlin.jvm.functions.Function1;

/**
 * Each instance pairs one function with one kind for its whole life, since both fields are final
 * and the class has no other state.
 */
public final class SwitchMapFunction implements ThrowingFunction {

    /**
     * Function applied by every branch; its return value, null included, is passed back from apply
     * as is.
     */
    public final Function1 function;
    /**
     * Selects the switch branch; kinds outside 0 to 28, negative ones included, land in default.
     */
    public final int kind;

    @Override
    public final Object apply(Object obj) {
        Object result;
        // Cases 18, 19, 23 to 26 and 28 differ from the rest only by a static read placed before
        // the null check; the value returned in every case is function.invoke(obj).
        switch(this.kind) {
        case 0: {
            Function1 function = this.function;
            // Stops with a Kotlin runtime failure naming $tmp0 when the function is null, so
            // invoke is never called on a null reference; the constructor performs no such check.
            Intrinsics.checkNotNullParameter(function, "$tmp0");
            result = function.invoke(obj);
            break;
        }
        case 1: {
            Function1 function = this.function;
            Intrinsics.checkNotNullParameter(function, "$tmp0");
            result = function.invoke(obj);
            break;
        }
        case 2: {
            Function1 function = this.function;
            Intrinsics.checkNotNullParameter(function, "$tmp0");
            result = function.invoke(obj);
            break;
        }
        case 3: {
            Function1 function = this.function;
            Intrinsics.checkNotNullParameter(function, "$tmp0");
            result = function.invoke(obj);
            break;
        }
        case 4: {
            Function1 function = this.function;
            Intrinsics.checkNotNullParameter(function, "$tmp0");
            result = function.invoke(obj);
            break;
        }
        case 5: {
            Function1 function = this.function;
            Intrinsics.checkNotNullParameter(function, "$tmp0");
            result = function.invoke(obj);
            break;
        }
        case 6: {
            Function1 function = this.function;
            Intrinsics.checkNotNullParameter(function, "$tmp0");
            result = function.invoke(obj);
            break;
        }
        case 7: {
            Function1 function = this.function;
            Intrinsics.checkNotNullParameter(function, "$tmp0");
            result = function.invoke(obj);
            break;
        }
        case 8: {
            Function1 function = this.function;
            Intrinsics.checkNotNullParameter(function, "$tmp0");
            result = function.invoke(obj);
            break;
        }
        case 9: {
            Function1 function = this.function;
            Intrinsics.checkNotNullParameter(function, "$tmp0");
            result = function.invoke(obj);
            break;
        }
        case 10: {
            Function1 function = this.function;
            Intrinsics.checkNotNullParameter(function, "$tmp0");
            result = function.invoke(obj);
            break;
        }
        case 11: {
            Function1 function = this.function;
            Intrinsics.checkNotNullParameter(function, "$tmp0");
            result = function.invoke(obj);
            break;
        }
        case 12: {
            Function1 function = this.function;
            Intrinsics.checkNotNullParameter(function, "$tmp0");
            result = function.invoke(obj);
            break;
        }
        case 13: {
            Function1 function = this.function;
            Intrinsics.checkNotNullParameter(function, "$tmp0");
            result = function.invoke(obj);
            break;
        }
        case 14: {
            Function1 function = this.function;
            Intrinsics.checkNotNullParameter(function, "$tmp0");
            result = function.invoke(obj);
            break;
        }
        case 15: {
            Function1 function = this.function;
            Intrinsics.checkNotNullParameter(function, "$tmp0");
            result = function.invoke(obj);
            break;
        }
        case 16: {
            Function1 function = this.function;
            Intrinsics.checkNotNullParameter(function, "$tmp0");
            result = function.invoke(obj);
            break;
        }
        case 17: {
            Function1 function = this.function;
            Intrinsics.checkNotNullParameter(function, "$tmp0");
            result = function.invoke(obj);
            break;
        }
        case 18: {
            Function1 function = this.function;
            // This static read runs before the null check, so it happens even when the stored
            // function turns out to be null.
            int defaultFlags = LayoutServer.DEFAULT_FLAGS;
            Intrinsics.checkNotNullParameter(function, "$tmp0");
            result = function.invoke(obj);
            break;
        }
        case 19: {
            Function1 function = this.function;
            int defaultFlags = LayoutServer.DEFAULT_FLAGS;
            Intrinsics.checkNotNullParameter(function, "$tmp0");
            result = function.invoke(obj);
            break;
        }
        case 20: {
            Function1 function = this.function;
            Intrinsics.checkNotNullParameter(function, "$tmp0");
            result = function.invoke(obj);
            break;
        }
        case 21: {
            Function1 function = this.function;
            Intrinsics.checkNotNullParameter(function, "$tmp0");
            result = function.invoke(obj);
            break;
        }
        case 22: {
            Function1 function = this.function;
            Intrinsics.checkNotNullParameter(function, "$tmp0");
            result = function.invoke(obj);
            break;
        }
        case 23: {
            Function1 function = this.function;
            // Same ordering as in cases 18 and 19: the static field is read first, then the
            // function is checked and invoked with obj.
            int defaultIndex = EntityLayoutViewModel.defaultIndex;
            Intrinsics.checkNotNullParameter(function, "$tmp0");
            result = function.invoke(obj);
            break;
        }
        case 24: {
            Function1 function = this.function;
            int defaultIndex = EntityLayoutViewModel.defaultIndex;
            Intrinsics.checkNotNullParameter(function, "$tmp0");
            result = function.invoke(obj);
            break;
        }
        case 25: {
            Function1 function = this.function;
            int defaultIndex = EntityLayoutViewModel.defaultIndex;
            Intrinsics.checkNotNullParameter(function, "$tmp0");
            result = function.invoke(obj);
            break;
        }
        case 26: {
            Function1 function = this.function;
            int defaultIndex = EntityLayoutViewModel.defaultIndex;
            Intrinsics.checkNotNullParameter(function, "$tmp0");
            result = function.invoke(obj);
            break;
        }
        case 27: {
            Function1 function = this.function;
            Intrinsics.checkNotNullParameter(function, "$tmp0");
            result = function.invoke(obj);
            break;
        }
        case 28: {
            Function1 function = this.function;
            // Reads the Companion object of LinkAccountFormRepository ahead of the null check and
            // the invocation.
            LinkAccountFormRepository.Companion companion = LinkAccountFormRepository.Companion;
            Intrinsics.checkNotNullParameter(function, "$tmp0");
            result = function.invoke(obj);
            break;
        }
        // Any kind not matched above comes here and behaves like case 0.
        default: {
            Function1 function = this.function;
            Intrinsics.checkNotNullParameter(function, "$tmp0");
            result = function.invoke(obj);
        }
        }
        // Every path through the switch assigns result before reaching this return.
        return result;
    }

    /**
     * Stores both arguments without validation; a null function surfaces only when apply runs.
     */
    public SwitchMapFunction(Function1 function, int kind) {
        super();
        this.kind = kind;
        this.function = function;
    }
}
