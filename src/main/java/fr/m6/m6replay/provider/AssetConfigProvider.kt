package fr.m6.m6replay.provider

import fr.m6.m6replay.model.replay.AssetConfig
import json.parseJson
import app.parser.MapParser
import config.Config

import javax.inject.Inject

class AssetConfigProvider @Inject constructor(config: Config) {

    // Parsed on first access from the "playerParameters" config entry
    val playerParameters: Map<String, AssetConfig> by lazy {
        // Parse failures surface on first read, not when the provider is injected.
        config.getString("playerParameters").parseJson(MapParser())
    }
}
