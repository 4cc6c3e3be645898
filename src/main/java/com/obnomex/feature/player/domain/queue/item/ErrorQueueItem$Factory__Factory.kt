/*
 * Lets Toothpick create the empty ErrorQueueItem$Factory class. With no constructor arguments the
 * scope goes unused, and every flag method returns false.
 */
package com.obnomex.feature.player.domain.queue.item

import toothpick.Factory
import toothpick.Scope

public class `ErrorQueueItem$Factory__Factory` : Factory<`ErrorQueueItem$Factory`> {
  override fun createInstance(scope: Scope): `ErrorQueueItem$Factory` {
    // Returns a new instance per call, and this factory keeps no reference to it.
    return `ErrorQueueItem$Factory`() 
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
