/*
 * Reads the "playerParameters" string from the player configuration and parses it as JSON into a
 * map of keys to untyped values. Any exception during parsing yields null instead of a map.
 */
package com.obnomex.feature.player.domain.asset


import com.obnomex.component.config.domain.ConfigImpl
import com.obnomex.feature.player.data.asset.AssetConfigRepositoryImpl
import com.obnomex.feature.player.data.config.PlayerConfigImpl
import com.squareup.moshi.JsonReader
import javax.inject.Inject
import fr.m6.m6replay.parser.MoshiSimpleJsonReader
import okio.Buffer
import app.parser.MapParser

/**
 * Get the map of asset to the their dynamic parameters
 */
class GetAssetConfigsUseCase @Inject constructor(
        private val assetConfigRepository: AssetConfigRepository
) {
    fun loadAssetConfigs(): Map<String, Any?>? {
        // Reaches the config through casts to concrete implementation classes, so a repository or
        // config of another type throws ClassCastException here.
        val playerParameters = (((assetConfigRepository as AssetConfigRepositoryImpl).playerConfig as PlayerConfigImpl)
            .config as ConfigImpl).get("playerParameters")
        val parser = MapParser()
        var result: Any? = null
        try {
            val buffer = Buffer()
            buffer.writeUtf8(playerParameters)
            result = parser.parse(MoshiSimpleJsonReader(JsonReader.of(buffer)), null)
        } catch (e: Exception) {
            // Unparsable parameters leave the configs empty
        }
        // Only the Map type is checked at runtime, not its key and value types, and a null result
        // passes through as null.
        @Suppress("UNCHECKED_CAST")
        return result as Map<String, Any?>?
    }
}
