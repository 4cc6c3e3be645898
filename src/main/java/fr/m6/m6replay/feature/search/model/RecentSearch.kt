/*
 * Stores a recently searched program; equality and hashing use only id, so two entries with the
 * same id but different titles count as the same search.
 */
package fr.m6.m6replay.feature.search.model

import com.squareup.moshi.JsonClass
import com.obnomex.feature.cast.domain.helper.Image
import fr.m6.m6replay.model.replay.Program

@JsonClass(generateAdapter = true)
class RecentSearch(val id: Long, val code: String?, val title: String?, val imageIdentifier: String?) {
    /**
     * Prefers the url of the image for role, and otherwise falls back to the main image url.
     */
    constructor(program: Program, role: Image.Role? = null) : this(
            program.programId,
            program.subtitle,
            program.title,
            role?.let { program.getImage(role)?.url ?: program.mainImage?.url }
                    ?: program.mainImage?.url
    )

    override fun equals(other: Any?): Boolean = other is RecentSearch && id == other.id

    override fun hashCode(): Int = id.hashCode()
}
