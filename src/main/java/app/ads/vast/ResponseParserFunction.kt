/*
 * Function wrapper that forwards a buffered source to the requester's parse.
 */
package app.ads.vast

import okio.BufferedSource

class ResponseParserFunction(val requester: HttpAdRequester<*, *>) : (BufferedSource) -> Any? {

    override fun invoke(source: BufferedSource): Any? {
        return requester.parse(source)
    }
}
