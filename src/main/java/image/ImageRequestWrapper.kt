/*
 * Builds ImageRequests whose URIs get the custom scheme instead of a hash, which the interceptor
 * matches and rewrites.
 */
package image

class ImageRequestWrapper(key: String) {

    @JvmField
    val request = ImageRequest(key, SchemeSetter)

    companion object {
        const val SCHEME = "bedrock_image"
    }

}
