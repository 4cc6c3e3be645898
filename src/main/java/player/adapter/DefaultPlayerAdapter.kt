package player.adapter

/**
 * Adapter for content that is not a seekable stream.
 */
class DefaultPlayerAdapter<PlayerT>(player:PlayerT) : PlayerAdapter<PlayerT>(player) {

    /**
     * notifyLoadStart and notifyPause cast this state to AdFlags, so keep that type.
     */
    override fun createState(): com.npaw.youbora.lib6.adapter.PlaybackFlags = com.npaw.youbora.lib6.adapter.AdFlags()
}
