/*
 * Supplies a BagJsonAdapter only when the requested type is exactly Bag. It passes a toMap copy of
 * the mappings, so later changes to the source map do not reach an adapter already created.
 */
package layout.moshi

import com.obnomex.component.layout.model.Bag
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * [JsonAdapter.Factory] that handles [BagJsonAdapter].
 */
class BagJsonAdapterFactory(private val mappings: Map<String, Type>) : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        return if (type == Bag::class.java) BagJsonAdapter(moshi, mappings.toMap()) else null
    }
}
