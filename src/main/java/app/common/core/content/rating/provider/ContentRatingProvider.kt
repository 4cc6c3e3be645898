package app.common.core.content.rating.provider

/**
 * Something that carries a content rating of type [T].
 */
interface ContentRatingProvider<T> {
    val contentRating: T
}
