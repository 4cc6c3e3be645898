/*
 * Creates a TouchPlayerModule.LivePictureInPictureProvider for Toothpick: createInstance resolves
 * the receiver, the player config and the tagging plan from the scope and passes them to the
 * provider's constructor. Every has*Annotation flag returns false, so Toothpick treats the
 * provider as unscoped, not a singleton and not releasable.
 */
package fr.m6.m6replay.common.inject

import com.obnomex.feature.player.domain.pictureinpicture.PictureInPictureBroadcastReceiver
import fr.m6.m6replay.component.config.PlayerConfig
import app.tracking2.ContentEventListener as PlayerControlTaggingPlan
import toothpick.Factory
import toothpick.Scope

// Toothpick finds this factory by the provider's binary class name plus "__Factory".
public class `TouchPlayerModule$LivePictureInPictureProvider__Factory` : Factory<TouchPlayerModule.LivePictureInPictureProvider> {
  /**
   * Returns the given scope unchanged, so dependencies are resolved from whatever scope requested
   * the provider.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun createInstance(scope: Scope): TouchPlayerModule.LivePictureInPictureProvider {
    lateinit var pictureInPictureBroadcastReceiver: PictureInPictureBroadcastReceiver
    lateinit var playerConfig: PlayerConfig
    lateinit var playerControlTaggingPlan: PlayerControlTaggingPlan

    // The lateinit locals are all assigned inside this block before the constructor call reads
    // them; reading one that was never assigned would throw UninitializedPropertyAccessException
    // at the return.
    val targetScope = getTargetScope(scope)
    targetScope.run {
      pictureInPictureBroadcastReceiver = getInstance(PictureInPictureBroadcastReceiver::class.java)
      playerConfig = getInstance(PlayerConfig::class.java)
      playerControlTaggingPlan = getInstance(PlayerControlTaggingPlan::class.java)
    }
    return TouchPlayerModule.LivePictureInPictureProvider(pictureInPictureBroadcastReceiver, playerConfig, playerControlTaggingPlan)
  }
}
