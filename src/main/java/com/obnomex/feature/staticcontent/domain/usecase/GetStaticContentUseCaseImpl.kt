/*
 * Turns the pages JSON into a StaticContentPage: it decodes every page at once, picks one by id,
 * then walks that page's entity tree and fetches the markdown text of each block through the
 * server. Decoding and fetching both block the calling thread, and any failure aborts the whole
 * page.
 */
package com.obnomex.feature.staticcontent.domain.usecase

import com.obnomex.feature.staticcontent.domain.config.StaticContentConfig
import com.obnomex.feature.staticcontent.domain.model.StaticContentEntity
import com.obnomex.feature.staticcontent.domain.server.StaticContentServer
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import javax.inject.Inject
import com.obnomex.feature.staticcontent.domain.model.StaticContentEntity_UnknownJsonAdapter
import com.obnomex.feature.staticcontent.domain.model.StaticContentPage
import com.obnomex.feature.staticcontent.domain.model.`StaticContentEntity$Block`
import com.obnomex.feature.staticcontent.domain.model.`StaticContentEntity$Group`
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

class GetStaticContentUseCaseImpl @Inject constructor(
    val config: StaticContentConfig,
    val server: StaticContentServer
) : GetStaticContentUseCase {
    /**
     * Built once per instance and reused on every call; it decodes a JSON object whose keys are
     * page ids and whose values are groups.
     */
    val mapAdapter =
        Moshi.Builder().add(
            // Entities are selected by their "type" field: "group" and "block" map to their
            // subtypes. Any other type label decodes to Unknown.
            PolymorphicJsonAdapterFactory.of(StaticContentEntity::class.java, "type")
                .withSubtype(`StaticContentEntity$Group`::class.java, "group")
                .withSubtype(`StaticContentEntity$Block`::class.java, "block")
                .withFallbackJsonAdapter(
                    @Suppress("UNCHECKED_CAST")
                    (StaticContentEntity_UnknownJsonAdapter(Moshi.Builder().build()) as JsonAdapter<Any>)
                )
        )
            .build()
            .let {
                // Moshi applies the polymorphic factory only where the declared type is
                // StaticContentEntity itself, so top-level values go straight to the Group adapter
                // and the type label picks subtypes only inside their content.
                it.adapter<Map<String, `StaticContentEntity$Group`>>(
                    Types.newParameterizedType(
                        Map::class.java,
                        String::class.java,
                        `StaticContentEntity$Group`::class.java
                    )
                )
            }

    /**
     * Reads every page, keeps the one keyed pageId and reads the text of each of its blocks, in
     * order. A missing page is an error.
     */
    override suspend fun invoke(pageId: String): StaticContentPage {
        // A JSON null decodes to an empty map, so it ends in the missing-page error below.
        val pages = mapAdapter.fromJson(server.getPages()).orEmpty()
        val page = pages[pageId] ?: throw NoSuchElementException("No static content page $pageId")
        val sections = mutableListOf<StaticContentPage.Section>()
        addSections(page, sections)
        return StaticContentPage(page.title, sections)
    }

    /**
     * Depth-first and in order, so a group holding block A, a group with block B, then block C
     * yields sections A, B, C; unknown entities add nothing, and each block costs one blocking
     * request.
     */
    private fun addSections(entity: StaticContentEntity, sections: MutableList<StaticContentPage.Section>) {
        when (entity) {
            is `StaticContentEntity$Group` -> entity.content.forEach { addSections(it, sections) }
            is `StaticContentEntity$Block` -> sections += StaticContentPage.Section(entity.title, server.getText(entity.mdUrl))
            else -> Unit
        }
    }
}
