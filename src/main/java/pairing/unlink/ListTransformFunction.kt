package pairing.unlink

import io.reactivex.Observable

/**
 * A stateless singleton that passes the whole sources list to Observable.fromIterable as it is.
 */
object ListTransformFunction : (List<Any>) -> Any {
    override fun invoke(sources: List<Any>): Any {
        return Observable.fromIterable(sources)
    }
}
