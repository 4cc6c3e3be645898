/*
 * Toothpick factory that builds a TouchCastControl by resolving five dependencies from the scope
 * it is given and passing them to the constructor. getTargetScope returns that scope unchanged, so
 * lookups go to whichever scope asked for the control. Every annotation flag returns false, so the
 * factory reports no singleton, releasable or scope annotation.
 */
package fr.m6.m6replay.media.control.widget.tornado.cast.view

import app.config.sources.RemoteConfig
import fr.m6.m6replay.feature.cast.CastController
import com.obnomex.feature.cast.presentation.uicontroller.TracksLabelFactory
import navigation.NavigationContextSupplier
import toothpick.Factory
import toothpick.Scope
import fr.m6.m6replay.feature.track.preferred.PreferredTracksManager

public class TouchCastControl__Factory : Factory<TouchCastControl> {
  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  public override fun createInstance(scope: Scope): TouchCastControl {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(RemoteConfig::class.java) as RemoteConfig
    val param2 = targetScope.getInstance(CastController::class.java) as CastController
    val param3 = targetScope.getInstance(TracksLabelFactory::class.java) as TracksLabelFactory
    val param4 = targetScope.getInstance(PreferredTracksManager::class.java) as PreferredTracksManager
    val param5 = targetScope.getInstance(NavigationContextSupplier::class.java) as NavigationContextSupplier
    // Arguments are positional and follow the constructor's parameter order. A new dependency
    // needs a matching getInstance lookup here and an argument in the same position.
    return TouchCastControl(param1, param2, param3, param4, param5)
  }

  public override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  public override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  public override fun hasScopeAnnotation(): Boolean {
    return false
  }

  public override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  public override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
