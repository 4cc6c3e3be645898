/*
 * Registers TargetJsonAdapter for exactly the Target type. Other types get null, so Moshi tries
 * other factories. nextAdapter fetches the adapter Moshi would otherwise use and skips this
 * factory, so the adapter does not wrap itself.
 */
package layout.moshi

import com.obnomex.component.layout.model.Target
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

class TargetJsonAdapterFactory : JsonAdapter.Factory {
    override fun create(
        requestedType: Type,
        annotations: MutableSet<out Annotation>,
        moshi: Moshi
    ): JsonAdapter<Target>? {
        if (Target::class.java != requestedType) return null
        val delegate = moshi.nextAdapter<Target>(this, Target::class.java, annotations)
        return TargetJsonAdapter(delegate)
    }
}
