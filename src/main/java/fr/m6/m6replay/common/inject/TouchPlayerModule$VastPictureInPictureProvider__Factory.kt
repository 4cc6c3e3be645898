/*
 * Creates a TouchPlayerModule.VastPictureInPictureProvider for Toothpick by fetching the receiver,
 * the player config and a PlayerAdTaggingPlan from the scope. It differs from the replay and live
 * factories only in taking the ad tagging plan instead of the content event listener.
 */
package fr.m6.m6replay.common.inject

import com.obnomex.feature.player.domain.pictureinpicture.PictureInPictureBroadcastReceiver
import fr.m6.m6replay.component.config.PlayerConfig
import fr.m6.m6replay.analytics.feature.PlayerAdTaggingPlan
import toothpick.Factory
import toothpick.Scope

// Toothpick finds this factory by the provider's binary class name plus "__Factory".
public class `TouchPlayerModule$VastPictureInPictureProvider__Factory` : Factory<TouchPlayerModule.VastPictureInPictureProvider> {
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Every flag returns false, so no scope annotation, singleton or releasable rule applies to the
   * provider.
   */
  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun createInstance(scope: Scope): TouchPlayerModule.VastPictureInPictureProvider {
    lateinit var pictureInPictureBroadcastReceiver: PictureInPictureBroadcastReceiver
    lateinit var playerConfig: PlayerConfig
    lateinit var playerAdTaggingPlan: PlayerAdTaggingPlan

    // All three lateinit locals are filled inside this block before the constructor reads them.
    val targetScope = getTargetScope(scope)
    targetScope.run {
      pictureInPictureBroadcastReceiver = getInstance(PictureInPictureBroadcastReceiver::class.java)
      playerConfig = getInstance(PlayerConfig::class.java)
      playerAdTaggingPlan = getInstance(PlayerAdTaggingPlan::class.java)
    }
    return TouchPlayerModule.VastPictureInPictureProvider(pictureInPictureBroadcastReceiver, playerConfig, playerAdTaggingPlan)
  }
}
