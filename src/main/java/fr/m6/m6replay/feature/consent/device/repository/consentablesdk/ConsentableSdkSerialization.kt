/*
 * Holds a Moshi adapter between a JSON array and List<ConsentedSdk>, built once per instance from
 * a parameterized List type.
 */
package fr.m6.m6replay.feature.consent.device.repository.consentablesdk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import fr.m6.m6replay.feature.consent.device.domain.model.ConsentedSdk

class ConsentableSdkSerialization {

    internal val consentedSdksAdapter: JsonAdapter<List<ConsentedSdk>> =
        Moshi
            .Builder()
            .build()
            .adapter(Types.newParameterizedType(List::class.java, ConsentedSdk::class.java))
}
