// Stand-in for Toothpick's Kotlin module (toothpick ktp), which no registry here serves:
// the Kotlin forms of Module.bind used by the modules.
package toothpick.ktp.binding

import javax.inject.Provider
import kotlin.reflect.KClass
import toothpick.config.Binding
import toothpick.config.Module

/** Starts a binding for the type [T]. */
inline fun <reified T> Module.bind(): Binding<T>.CanBeNamed = bind(T::class.java)

/** Binds to a provider class, given as a Kotlin class. */
fun <T : Any> Binding<T>.CanBeBound.toProvider(providerClass: KClass<out Provider<out T>>): Binding<T>.CanProvideSingletonOrSingleton =
    toProvider(providerClass.java)
