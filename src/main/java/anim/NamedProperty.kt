/*
 * Every get and set finds the accessor again by reflection, with no cache, and invokes it on the
 * target.
 */
package anim

import android.util.Property
import java.lang.reflect.Method

/**
 * An animatable property read and written through its target's getter and setter of that name
 * (private ones too).
 */
class NamedProperty<V>(name: String, val id: Int, private val valueType: Class<V>) : Property<Any, V>(valueType, name) {

    /**
     * A name of "alpha" gives "Alpha", so get calls getAlpha() and set calls setAlpha with one
     * argument of valueType.
     */
    private val suffix = name.replaceFirstChar { it.uppercaseChar() }

    @Suppress("UNCHECKED_CAST")
    override fun get(target: Any): V = method(target, "get$suffix").invoke(target) as V

    override fun set(target: Any, value: V) {
        method(target, "set$suffix", valueType).invoke(target, value)
    }

    /**
     * Searches the declared methods of the target's runtime class, then of each superclass in
     * turn; it throws only when no class in the chain declares a match.
     */
    private fun method(target: Any, name: String, vararg types: Class<*>): Method {
        var type: Class<*>? = target.javaClass
        while (type != null) {
            try {
                return type.getDeclaredMethod(name, *types).apply { isAccessible = true }
            } catch (e: NoSuchMethodException) {
                type = type.superclass
            }
        }
        throw NoSuchMethodException(name)
    }
}
