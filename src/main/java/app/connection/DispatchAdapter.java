/*
 * Adapts one Kotlin Function1 to the app's ThrowingFunction and ThrowingConsumer interfaces and to
 * RxJava's Consumer, so a single lambda can be passed wherever any of these is expected. The kind
 * value is fixed at construction and picks a branch in each method. In accept, every case and the
 * default behave identically: the argument is forwarded to the function and its result is dropped.
 * In apply, kind 0 casts the result to Optional and any other kind casts it to VideoItem.
 */
package app.connection;

import kotlin.jvm.internal.Intrinsics;

import app.util.function.ThrowingConsumer;
import io.reactivex.functions.Consumer;
import app.util.function.ThrowingFunction;

import kotlin.jvm.functions.Function1;

import java.util.Optional;


import com.obnomex.component.layout.model.VideoItem;

public final class DispatchAdapter implements ThrowingFunction, ThrowingConsumer, Consumer {
    /**
     * Branch selector: it has no effect in accept and only separates 0 from all other values in
     * apply.
     */
    public final int kind;
    /**
     * The wrapped callback. The constructor does not check it for null, so a null function only
     * fails when accept or apply first runs.
     */
    public final Function1 function;

    /**
     * The function comes first and the kind second, the reverse of the field order.
     */
    public DispatchAdapter(Function1 function1, int kind) {
        this.kind = kind;
        this.function = function1;
    }

    /**
     * Consumer entry point: runs the callback for its side effect, and whatever the callback
     * returns is ignored.
     */
    @Override // app.util.function.ThrowingConsumer
    public void accept(Object t) {
        // Cases 0 through 28 and the default all run the same three steps, so any kind gives the
        // same behaviour here.
        switch (this.kind) {
            case 0: {
                Function1 callback = this.function;
                // Kotlin's null check throws before invoke when the callback is null, so a missing
                // function shows up as an exception on this call rather than later.
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                // Exceptions thrown by the callback propagate to the caller unchanged.
                callback.invoke(t);
                return;
            }
            case 1: {
                Function1 callback = this.function;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(t);
                return;
            }
            case 2: {
                Function1 callback = this.function;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(t);
                return;
            }
            case 3: {
                Function1 callback = this.function;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(t);
                return;
            }
            case 4: {
                Function1 callback = this.function;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(t);
                return;
            }
            case 5: {
                Function1 callback = this.function;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(t);
                return;
            }
            case 6: {
                Function1 callback = this.function;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(t);
                return;
            }
            case 7: {
                Function1 callback = this.function;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(t);
                return;
            }
            case 8: {
                Function1 callback = this.function;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(t);
                return;
            }
            case 9: {
                Function1 callback = this.function;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(t);
                return;
            }
            case 10: {
                Function1 callback = this.function;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(t);
                return;
            }
            case 11: {
                Function1 callback = this.function;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(t);
                return;
            }
            case 12: {
                Function1 callback = this.function;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(t);
                return;
            }
            case 13: {
                Function1 callback = this.function;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(t);
                return;
            }
            case 14: {
                Function1 callback = this.function;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(t);
                return;
            }
            case 15: {
                Function1 callback = this.function;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(t);
                return;
            }
            case 16: {
                Function1 callback = this.function;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(t);
                return;
            }
            case 17: {
                Function1 callback = this.function;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(t);
                return;
            }
            case 18: {
                Function1 callback = this.function;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(t);
                return;
            }
            case 19: {
                Function1 callback = this.function;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(t);
                return;
            }
            case 20: {
                Function1 callback = this.function;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(t);
                return;
            }
            case 21: {
                Function1 callback = this.function;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(t);
                return;
            }
            case 22: {
                Function1 callback = this.function;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(t);
                return;
            }
            case 23: {
                Function1 callback = this.function;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(t);
                return;
            }
            case 24: {
                Function1 callback = this.function;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(t);
                return;
            }
            case 25: {
                Function1 callback = this.function;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(t);
                return;
            }
            case 26: {
                Function1 callback = this.function;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(t);
                return;
            }
            case 27: {
                Function1 callback = this.function;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(t);
                return;
            }
            case 28: {
                Function1 callback = this.function;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(t);
                return;
            }
            // Kinds above 28 and negative kinds end up here and behave exactly like the numbered
            // cases.
            default: {
                Function1 callback = this.function;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(t);
                return;
            }
        }
    }

    /**
     * Function entry point: it returns the callback's result cast to a type chosen by kind.
     */
    @Override // app.util.function.ThrowingFunction
    public Object apply(Object obj) {
        switch (this.kind) {
            case 0: {
                Function1 callback = this.function;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                // The result must be an Optional or null; any other type throws ClassCastException
                // here.
                return (Optional) callback.invoke(obj);
            }
            // Every kind except 0 takes this branch. For example, an adapter built with kind 5
            // casts its result to VideoItem.
            default: {
                Function1 callback = this.function;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                // A result that is not a VideoItem throws ClassCastException; a null result passes
                // the cast and is returned as is.
                return (VideoItem) callback.invoke(obj);
            }
        }
    }
}
