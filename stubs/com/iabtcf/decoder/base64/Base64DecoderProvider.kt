// Stand-in for the IAB TCF decoder's Base64DecoderProvider (com.iabtcf.decoder.base64), which the served
// iabtcf-decoder (2.0.10, the newest there is) lacks and no registry serves in another version:
// holds the Base64 decoder that the app hands over for decoding TC strings.
package com.iabtcf.decoder.base64

import decoding.Base64Decoder

object Base64DecoderProvider {
    @Volatile
    private var decoder: Base64Decoder? = null

    fun setDecoder(decoder: Base64Decoder) {
        this.decoder = decoder
    }
}
