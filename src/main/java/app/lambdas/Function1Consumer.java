package app.lambdas;

import kotlin.jvm.functions.Function1;

/** Passes each value on to the wrapped function; the index tells which call site created it. */
public final class Function1Consumer implements io.reactivex.functions.Consumer {
    /**
     * This is called once for each value; its return value is dropped, so only its side effects
     * matter.
     */
    public final Function1 mapper;

    /**
     * Selects a case without any range check; every case, default included, does the same work.
     */
    public final int index;

    @Override
    public final void accept(Object value) {
        // The cases differ only in the static field some of them read into a local. The value
        // reaches the function as given, null included, and anything the function throws leaves
        // accept uncaught.
        switch (this.index) {
            // Each case calls the function exactly once per value and stops there; no case falls
            // through into the next.
            case 23: {
                Function1 function = this.mapper;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
        }

    }

    /**
     * The function and index are stored as given, with no check at construction.
     */
    public Function1Consumer(Function1 function, int index) {
        this.index = index;
        this.mapper = function;
    }
}
