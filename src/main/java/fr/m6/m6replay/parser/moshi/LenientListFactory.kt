/*
 * Supplies a LenientListJsonAdapter only for a request that equals List of the constructor's class
 * exactly. For any other type it returns null, and the element adapter is looked up from Moshi on
 * each match.
 */
package fr.m6.m6replay.parser.moshi

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

class LenientListFactory(type: Class<*>) : JsonAdapter.Factory {

    private val type = type
    val listType = Types.newParameterizedType(List::class.java, type)

    override fun create(requestedType: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (listType != requestedType) return null
        val delegate = moshi.adapter<Any>(type)
        return LenientListJsonAdapter(delegate)
    }
}
