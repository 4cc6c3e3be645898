package testing

import java.lang.reflect.Proxy

/** A fake of an interface that answers each call by the called method's name. */
inline fun <reified T> fake(crossinline answer: (String) -> Any?): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T
