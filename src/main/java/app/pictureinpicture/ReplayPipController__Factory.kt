/*
 * Builds ReplayPipController for Toothpick from the picture-in-picture broadcast receiver in the
 * requesting scope.
 */
package app.pictureinpicture

import fr.m6.m6replay.media.queue.item.pictureinpicture.PictureInPictureBroadcastReceiver
import toothpick.Factory
import toothpick.Scope

class ReplayPipController__Factory : Factory<ReplayPipController> {
    /**
     * getInstance with a class argument returns that type, so the receiver needs no cast here.
     */
    override fun createInstance(scope: Scope): ReplayPipController =
        ReplayPipController(getTargetScope(scope).getInstance(PictureInPictureBroadcastReceiver::class.java))

    override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * All five flags return false: with no scope or singleton binding, each request yields a new
     * controller.
     */
    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
