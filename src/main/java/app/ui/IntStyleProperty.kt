package app.ui

import android.util.Property

/**
 * Abstract class representing an integer style property for a generic object.
 *
 * @param T The type of object this property is applied to.
 *
 * @param name The name of the property.
 */
abstract class IntStyleProperty<T>(name: String) : Property<T, Int>(Int::class.java, name) {
    /**
     * Sets the integer value of this property for the given object.
     *
     * @param obj The object for which to set the property value.
     * @param value The integer value to set.
     */
    final override fun set(obj: T, value: Int) {
        // Final so set() and setIntValue() can never diverge. IntPropertyWrapper calls setIntValue
        // directly and bypasses set and its boxed Int.
        setIntValue(obj, value)
    }

    /**
     * Sets the integer value of this property for the given object.
     *
     * @param obj The object for which to set the property value.
     * @param value The integer value to set.
     */
    abstract fun setIntValue(obj: T, value: Int)
}
