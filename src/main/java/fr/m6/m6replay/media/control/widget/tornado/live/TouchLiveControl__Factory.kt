/*
 * Toothpick factory that builds a TouchLiveControl from seven dependencies resolved in the scope
 * it is given. getTargetScope returns that scope unchanged, and every annotation flag returns
 * false, so the factory reports no singleton, releasable or scope annotation.
 */
package fr.m6.m6replay.media.control.widget.tornado.live

import app.tracking2.ContentEventListener as PlayerControlTaggingPlan
import fr.m6.m6replay.component.config.PlayerConfig
import fr.m6.m6replay.media.control.brightness.BrightnessControlHandler
import fr.m6.m6replay.media.control.volume.VolumeControlHandler
import navigation.NavigationContextSupplier
import fr.m6.m6replay.deeplink.NavigationRequestLauncher
import toothpick.Factory
import toothpick.Scope

public class TouchLiveControl__Factory : Factory<TouchLiveControl> {
  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  public override fun createInstance(scope: Scope): TouchLiveControl {
    val targetScope = getTargetScope(scope)
    // The Scope type is itself looked up as a binding, so the control receives whatever Scope
    // instance that scope provides.
    val param1 = targetScope.getInstance(Scope::class.java) as Scope
    val param2 = targetScope.getInstance(PlayerConfig::class.java) as PlayerConfig
    val param3 = targetScope.getInstance(BrightnessControlHandler::class.java) as BrightnessControlHandler
    val param4 = targetScope.getInstance(VolumeControlHandler::class.java) as VolumeControlHandler
    // PlayerControlTaggingPlan is an import alias for ContentEventListener, so the binding looked
    // up is the one for ContentEventListener's class.
    val param5 = targetScope.getInstance(PlayerControlTaggingPlan::class.java) as PlayerControlTaggingPlan
    val param6 = targetScope.getInstance(NavigationContextSupplier::class.java) as NavigationContextSupplier
    val param7 = targetScope.getInstance(NavigationRequestLauncher::class.java) as NavigationRequestLauncher
    // The seven arguments are positional and follow the constructor's parameter order.
    return TouchLiveControl(param1, param2, param3, param4, param5, param6, param7)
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
