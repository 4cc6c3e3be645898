package pairing.unlink

import a60.m_2

/**
 * A stateless singleton that passes the whole sources list to m_2.r as it is.
 */
object ListTransformFunction : (List<Any>) -> Any {
    override fun invoke(sources: List<Any>): Any {
        return m_2.r(sources)
    }
}
