package app.layout3

import fr.m6.m6replay.feature.layout.presentation.EntityLayoutViewModel
import kotlin.jvm.internal.FunctionReference

/**
 * Zero-arity bound reference to the view model's refresh method.
 */
internal class RefreshReference(obj: Any?) : FunctionReference(0, obj, EntityLayoutViewModel::class.java, "refresh", "refresh()V", 0), Function0<Unit> {
    override fun invoke() {
        (this.receiver as EntityLayoutViewModel).refresh()
    }
}
