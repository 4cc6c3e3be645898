/*
 * Toothpick factory that builds TouchErrorControl with its no-argument constructor, so the scope
 * is never read. Every annotation flag returns false, and getTargetScope returns the scope as
 * given.
 */
package fr.m6.m6replay.media.control.widget.tornado.error

import toothpick.Factory
import toothpick.Scope

public class TouchErrorControl__Factory : Factory<TouchErrorControl> {
  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  public override fun createInstance(scope: Scope): TouchErrorControl {
    return TouchErrorControl()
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
