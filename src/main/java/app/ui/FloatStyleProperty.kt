package app.ui

import android.util.Property

/**
 * Abstract class representing a float style property for a generic object.
 *
 * @param T The type of object that this property can be applied to.
 * @param name The name of the property.
 */
abstract class FloatStyleProperty<T>(name: String) : Property<T, Float>(Float::class.java, name) {
    /**
     * Sets the property value for the specified object by delegating to [setFloatValue].
     *
     * @param obj The object to set the property value for.
     * @param value The new float value of the property.
     */
    final override fun set(obj: T, value: Float) {
        // Final so set() and setFloatValue() can never diverge. FloatPropertyWrapper calls
        // setFloatValue directly and bypasses set and its boxed Float.
        setFloatValue(obj, value)
    }

    /**
     * Sets the float value of the property for the specified object.
     *
     * @param obj The object to set the property value for.
     * @param value The new float value of the property.
     */
    abstract fun setFloatValue(obj: T, value: Float)
}
