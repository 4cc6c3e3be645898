package app.layout3

import diagnostics.ExceptionReporter
import kotlin.jvm.internal.FunctionReference

/**
 * Bound to the ExceptionReporter object. Arity 1 matches the single Throwable parameter.
 */
internal class StackTraceReference : FunctionReference(1, ExceptionReporter, ExceptionReporter::class.java, "printStackTrace", "printStackTrace(Ljava/lang/Throwable;)V", 0), (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        // Intentionally empty.
    }
}
