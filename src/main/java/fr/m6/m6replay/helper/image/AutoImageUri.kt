/*
 * Wraps a string in an ImageUri whose scheme is set to bedrock_image.
 */
package fr.m6.m6replay.helper.image

class AutoImageUri private constructor(value: String) {
    val imageUri = ImageUri(value) {
        it.scheme("bedrock_image")
    }

    companion object
}
