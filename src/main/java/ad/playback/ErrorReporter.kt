package ad.playback

/**
 * What a player queue item answers to besides its player's status: a reload of its view after the
 * player screen comes back, and a tag (key, value) changed on the played content.
 */
interface ErrorReporter {
    fun onReload()

    fun onTagChanged(key: String, value: String)
}
