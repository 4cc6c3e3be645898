package app.playback.util

import config.Config

/**
 * The PSP code of the coupon store ("bririToCodeStore" in the config, as
 * [bririToCodeStore] reads it), or null when the config has none.
 */
fun Config.getBririToCode(): String? = getStringOrNull("bririToCodeStore")
