// Stand-in for the IAB TCF encoder's Base64EncoderProvider (com.iabtcf.encoder.base64), which the served
// iabtcf-encoder (2.0.10, the newest there is) lacks and no registry serves in another version:
// holds the Base64 encoder that the app hands over for encoding TC strings.
package com.iabtcf.encoder.base64

import encoding.Base64Encoder

object Base64EncoderProvider {
    @Volatile
    private var encoder: Base64Encoder? = null

    fun setEncoder(encoder: Base64Encoder) {
        this.encoder = encoder
    }
}
