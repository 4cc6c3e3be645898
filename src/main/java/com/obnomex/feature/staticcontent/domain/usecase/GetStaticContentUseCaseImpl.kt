package com.obnomex.feature.staticcontent.domain.usecase

import com.obnomex.feature.staticcontent.domain.config.StaticContentConfig
import com.obnomex.feature.staticcontent.domain.model.StaticContentEntity
import com.obnomex.feature.staticcontent.domain.server.StaticContentServer
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import javax.inject.Inject
import polymorphic.PolymorphicAdapterBuilder
import polymorphic.PolymorphicAdapterFactory

class GetStaticContentUseCaseImpl @Inject constructor(
    val config: StaticContentConfig,
    val server: StaticContentServer
) : GetStaticContentUseCase {
    /**
     * Built once per use-case instance and reused for every decode; top-level JSON must be an
     * object of string keys to groups.
     */
    val mapAdapter =
        Moshi.Builder().add(
            run {
                // Touches the factory class so it is initialised before the builder is used
                PolymorphicAdapterFactory.stable
                // Entities are selected by their "type" field: "group" and "block" map to their
                // subtypes.
                PolymorphicAdapterBuilder(
                    StaticContentEntity::class.java,
                    "type"
                ).apply {
                    withSubtype(StaticContentEntity.Group::class.java, "group")
                    withSubtype(StaticContentEntity.Block::class.java, "block")
                    // Any other type label decodes to Unknown.
                    defaultType = StaticContentEntity.Unknown::class.java
                }.build()
            }
        )
            .build()
            .let {
                // Every top-level value is declared as Group, so a map entry's value must decode
                // to that subtype.
                it.adapter<Map<String, StaticContentEntity.Group>>(
                    Types.newParameterizedType(
                        Map::class.java,
                        String::class.java,
                        StaticContentEntity.Group::class.java
                    )
                )
            }
}
