/*
 * Serves every parameterized EnumSet request with an EnumSetJsonAdapter built from the element
 * adapter for the class given to the constructor. It ignores annotations and the requested type
 * argument, and it returns null for other types so that Moshi tries its next factory.
 */
package fr.m6.m6replay.parser.moshi

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.EnumSet

class EnumSetFactory(private val type: Class<*>) : JsonAdapter.Factory {

    override fun create(requestedType: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (requestedType is ParameterizedType && Types.getRawType(requestedType) == EnumSet::class.java) {
            val elementAdapter = moshi.adapter<Any>(type)
            return EnumSetJsonAdapter(type, elementAdapter)
        }
        return null
    }
}
