package playercomponent

/**
 * A player component holding resources that the player frees when it takes the component off.
 */
interface ReleasableComponent {
    fun releaseResources()
}
