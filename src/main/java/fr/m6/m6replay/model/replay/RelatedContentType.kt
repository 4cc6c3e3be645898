/*
 * The three categories that RelatedContent derives from its program and excerpt.
 */
package fr.m6.m6replay.model.replay

enum class RelatedContentType {
    TYPE_RELATED_TO_PUBLISHED_VI,
    TYPE_RELATED_TO_PROGRAM,
    TYPE_RELATED_TO_NOTHING
}
