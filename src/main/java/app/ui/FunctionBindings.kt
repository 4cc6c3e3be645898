package app.ui

/** Utility object for function binding. */
object FunctionBindings {
    /**
     * Partially applies [f] by binding its first argument.
     *
     * @param f The function to partially apply.
     * @param a1 The argument to bind to the function.
     * @return A function that takes the second argument and returns the result of the original function with the bound argument.
     */
    fun <T1, T2, T3> partialBind(f: (T1, T2) -> T3, a1: T1): (T2) -> T3 {
        return { a2 -> f(a1, a2) }
    }

    /**
     * Binds the provided function to the given arguments.
     *
     * @param f The function to bind.
     * @param a1 The first argument to bind.
     * @param a2 The second argument to bind.
     * @return A new function with the arguments bound, or null if any of the arguments are null.
     */
    fun <T1, T2, T3> bindPair(f: ((T1, T2) -> T3)?, a1: T1?, a2: T2?): (() -> T3)? {
        // A null function or any null argument yields null. A function whose argument may itself
        // be null can therefore never be bound here.
        return if (f != null && a1 != null && a2 != null) {
            // Binds a1 first, then a2: calling the result runs f(a1, a2).
            BoundInvokeAction(partialBind(f, a1), a2)
        } else null
    }

    /**
     * Binds the given function with arguments.
     *
     * @param f The function to bind.
     * @param a1 The first argument to bind.
     * @param a2 The second argument to bind.
     * @return A new function with the given arguments bound, or null if any of the arguments are null.
     */
    fun <T1, T2, T3, T4> bindTriple(f: ((T1, T2, T3) -> T4)?, a1: T1?, a2: T2?): ((T3) -> T4)? {
        return if (f != null && a1 != null && a2 != null) {
            val boundFirst = BoundTripleFunction(f, a1)
            // The result takes the third argument: calling it with x runs f(a1, a2, x).
            partialBind(boundFirst, a2)
        } else null
    }
}
