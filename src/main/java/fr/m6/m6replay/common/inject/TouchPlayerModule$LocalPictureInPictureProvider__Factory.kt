/*
 * Creates a TouchPlayerModule.LocalPictureInPictureProvider for Toothpick by resolving its two
 * dependencies, the picture-in-picture broadcast receiver and the player config, from the given
 * scope. Unlike the replay and live factories, it fetches no tagging plan, which matches the
 * provider's two-argument constructor.
 */
package fr.m6.m6replay.common.inject

import com.obnomex.feature.player.domain.pictureinpicture.PictureInPictureBroadcastReceiver
import fr.m6.m6replay.component.config.PlayerConfig
import toothpick.Factory
import toothpick.Scope

// Toothpick finds this factory by the provider's binary class name plus "__Factory".
public class `TouchPlayerModule$LocalPictureInPictureProvider__Factory` : Factory<TouchPlayerModule.LocalPictureInPictureProvider> {
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All annotation flags are false, so the provider gets no scope, singleton or releasable
   * handling.
   */
  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun createInstance(scope: Scope): TouchPlayerModule.LocalPictureInPictureProvider {
    lateinit var pictureInPictureBroadcastReceiver: PictureInPictureBroadcastReceiver
    lateinit var playerConfig: PlayerConfig

    val targetScope = getTargetScope(scope)
    targetScope.run {
      pictureInPictureBroadcastReceiver = getInstance(PictureInPictureBroadcastReceiver::class.java)
      playerConfig = getInstance(PlayerConfig::class.java)
    }
    // The arguments follow the constructor's parameter order: receiver first, then config.
    return TouchPlayerModule.LocalPictureInPictureProvider(pictureInPictureBroadcastReceiver, playerConfig)
  }
}
