/*
 * Shared Moshi adapter that reads JSON objects as String-keyed maps of arbitrary values, built
 * once when the object is first accessed.
 */
package account2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

object MapTypeHolder {
    val mapType: JsonAdapter<Map<String, Any?>>

    init {
        val moshi = Moshi.Builder().build()
        mapType = moshi.adapter(Types.newParameterizedType(Map::class.java,
                String::class.java,
                Any::class.java)
        )
    }
}
