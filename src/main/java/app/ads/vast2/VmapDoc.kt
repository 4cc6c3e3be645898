package app.ads.vast2

/**
 * Specifies when and how many ad opportunities should be offered during video playback,
 * where the ad content comes from, and custom data to pass to the player.
 */
data class VmapDoc(
    var version: Float = 0.0f,
    val adBreaks: MutableList<AdBreak> = mutableListOf(),
    val extensions: MutableList<Extension> = mutableListOf(),
) {

}
