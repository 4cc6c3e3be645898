// Stand-in for part of Toothpick's Kotlin module (toothpick ktp), which no registry here serves:
// the hook that lets Toothpick.inject(...) fill the `by inject()` delegates of the injected object.
package toothpick

import toothpick.ktp.delegate.DelegateNotifier

internal object KtpInjectorHook {
    @Volatile
    private var installed = false

    /** Puts an injector in Toothpick that fills an object's delegates, then its annotated members. */
    fun install() {
        if (installed) return
        synchronized(this) {
            if (installed) return
            Toothpick.injector = object : InjectorImpl() {
                override fun <T> inject(obj: T, scope: Scope) {
                    if (obj != null) DelegateNotifier.notifyDelegates(obj, scope)
                    super.inject(obj, scope)
                }
            }
            installed = true
        }
    }
}
