package fr.m6.tornado.template.hero

/**
 * A template that animates its own children as its page scrolls, from the page's position.
 */
interface PageTransformer {
    fun transform(position: Float)
}
