// Stand-in for Toothpick's Kotlin module (com.github.stephanenicolas.toothpick:ktp), which no
// registry here serves: property delegates that take their value from the scope the object is
// injected with (Toothpick.inject(obj, scope)).
package toothpick.ktp.delegate

import java.util.Collections
import java.util.WeakHashMap
import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import toothpick.KtpInjectorHook
import toothpick.Scope

/** A delegate that injects an instance of [T] when its object is injected. */
inline fun <reified T : Any> inject() = EagerDelegateProvider(T::class.java)

/** The same, for the binding named [name]. */
inline fun <reified T : Any> inject(name: String) = EagerDelegateProvider(T::class.java, name)

/** The same, for the binding named by the qualifier annotation [name]. */
inline fun <reified T : Any> inject(name: KClass<out Annotation>) = EagerDelegateProvider(T::class.java, name.java)

/** Makes the delegate of each property and registers it with its object. */
class EagerDelegateProvider<T : Any>(private val clz: Class<T>, private val name: String? = null) {

    constructor(clz: Class<T>, name: Class<out Annotation>) : this(clz, name.canonicalName)

    operator fun provideDelegate(thisRef: Any, prop: KProperty<*>): InjectDelegate<T> {
        val delegate = EagerDelegate(clz, name)
        DelegateNotifier.registerDelegate(thisRef, delegate)
        return delegate
    }
}

/** A property's value, set once its object is injected. */
abstract class InjectDelegate<T : Any> {
    abstract val instance: T

    operator fun getValue(thisRef: Any, property: KProperty<*>): T = instance

    abstract fun onEntryPointInjected(scope: Scope)
}

class EagerDelegate<T : Any>(private val clz: Class<T>, private val name: String?) : InjectDelegate<T>() {
    private var value: T? = null

    override val instance: T
        get() = value ?: throw IllegalStateException(
            "${clz.name} is read before its object was injected (Toothpick.inject)"
        )

    override fun onEntryPointInjected(scope: Scope) {
        value = scope.getInstance(clz, name)
    }
}

/** Keeps, per object, the delegates that wait for its injection. */
object DelegateNotifier {
    private val delegates: MutableMap<Any, MutableList<InjectDelegate<*>>> =
        Collections.synchronizedMap(WeakHashMap())

    fun registerDelegate(container: Any, delegate: InjectDelegate<*>) {
        KtpInjectorHook.install()
        delegates.getOrPut(container) { mutableListOf() }.add(delegate)
    }

    fun hasDelegates(container: Any): Boolean = delegates.containsKey(container)

    fun notifyDelegates(container: Any, scope: Scope) {
        val waiting = delegates.remove(container) ?: return
        waiting.forEach { it.onEntryPointInjected(scope) }
    }
}
