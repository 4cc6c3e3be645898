/*
 * A property delegate that keeps a fragment property in the fragment's arguments Bundle, keyed by
 * the property name. Reads go through FragmentArgumentLookup once and are then cached in a Lazy,
 * which every write discards. A stored value of another type reads as null through the safe cast,
 * not as an exception.
 */
package fragment.args

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import java.io.Serializable
import kotlin.reflect.KProperty

public class FragmentArgumentDelegate<T : Any> {

    var lazyValue : Lazy<Any?>? = null

    /**
     * Returns null when there are no arguments or no entry under the property name.
     */
    operator fun getValue(thisRef: Fragment, property: KProperty<*>): T? {
        // The first read is cached until a value is set through this delegate.
        // NONE mode adds no locking.
        val lazyValue = lazyValue ?: lazy(LazyThreadSafetyMode.NONE, FragmentArgumentLookup(thisRef, property))
            .also { lazyValue = it }

        @Suppress("UNCHECKED_CAST")
        return lazyValue.value as? T
    }

    operator fun setValue(thisRef: Fragment, property: KProperty<*>, value: T?) {
        lazyValue = null
        // A fragment without arguments gets a new Bundle, so the first write also sets the
        // fragment's arguments.
        val arguments = thisRef.arguments ?: Bundle().also { thisRef.arguments = it }
        val propertyName = property.name
        // Order matters. String is tested before CharSequence, and Parcelable before Serializable,
        // so a value that is both is stored as Parcelable.
        when (value) {
            is String -> arguments.putString(propertyName, value)
            is Int -> arguments.putInt(propertyName, value)
            is Short -> arguments.putShort(propertyName, value)
            is Long -> arguments.putLong(propertyName, value)
            is Byte -> arguments.putByte(propertyName, value)
            is ByteArray -> arguments.putByteArray(propertyName, value)
            is Char -> arguments.putChar(propertyName, value)
            is CharArray -> arguments.putCharArray(propertyName, value)
            is CharSequence -> arguments.putCharSequence(propertyName, value)
            is Float -> arguments.putFloat(propertyName, value)
            is Parcelable -> arguments.putParcelable(propertyName, value)
            is Boolean -> arguments.putBoolean(propertyName, value)
            is Serializable -> arguments.putSerializable(propertyName, value)
            // Null removes an earlier value under this key. The Bundle
            // is still created above.
            null -> {
                arguments.remove(propertyName)
            }
            else -> throw IllegalStateException("Type of property ${property.name} is not supported")
        }
    }

}
