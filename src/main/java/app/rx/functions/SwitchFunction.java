/*
 * Adapts a Kotlin Function1 to the app's ThrowingFunction interface: the constructor stores a
 * function and an int kind, and apply switches on kind, null-checks the stored function and
 * returns what that function returns for the argument. Every branch, default included, does the
 * same work on the same final field, so kind picks a branch but never changes the outcome. Nothing
 * is cached between calls. Any exception the function throws passes straight out of apply.
 */
package app.rx.functions;

import kotlin.jvm.internal.Intrinsics;

import app.util.function.ThrowingFunction;


import kotlin.jvm.functions.Function1;

/**
 * Instances hold only two final fields set in the constructor, so one instance can serve any
 * number of apply calls; whether it can be shared across threads depends on the wrapped function.
 */
public final class SwitchFunction implements ThrowingFunction {

    /**
     * Wrapped Kotlin function; apply returns exactly what it returns, null included, without
     * inspecting or converting it.
     */
    public final Function1 function;
    /**
     * Branch selector; any int is accepted, and values outside 0 to 28 fall through to the default
     * branch.
     */
    public final int kind;

    @Override
    public final Object apply(Object obj) {
        Object result;
        // The 29 numbered cases and default share one body, so changing kind cannot change what
        // apply returns unless a branch body is edited.
        switch(this.kind) {
        case 0: {
            Function1 function = this.function;
            // Fails fast when the stored function is null, before invoke is attempted, and the
            // Kotlin runtime puts the name $tmp0 in the failure message.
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
            Intrinsics.checkNotNullParameter(function, "$tmp0");
            result = function.invoke(obj);
            break;
        }
        case 19: {
            Function1 function = this.function;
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
            Intrinsics.checkNotNullParameter(function, "$tmp0");
            result = function.invoke(obj);
            break;
        }
        case 24: {
            Function1 function = this.function;
            Intrinsics.checkNotNullParameter(function, "$tmp0");
            result = function.invoke(obj);
            break;
        }
        case 25: {
            Function1 function = this.function;
            Intrinsics.checkNotNullParameter(function, "$tmp0");
            result = function.invoke(obj);
            break;
        }
        case 26: {
            Function1 function = this.function;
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
            Intrinsics.checkNotNullParameter(function, "$tmp0");
            result = function.invoke(obj);
            break;
        }
        // Reached for any kind other than 0 to 28; it reads this.function directly instead of the
        // local copy, but that is the same final field, so the result matches the numbered cases.
        default: {
            Function1 function = this.function;
            Intrinsics.checkNotNullParameter(function, "$tmp0");
            result = this.function.invoke(obj);
        }
        }
        // result is assigned on every path, since each case and default sets it before leaving the
        // switch.
        return result;
    }

    /**
     * Neither argument is validated here, so a null function is only reported when apply first
     * runs, and kind is stored as given.
     */
    public SwitchFunction(Function1 function, int kind) {
        super();
        this.kind = kind;
        this.function = function;
    }
}
