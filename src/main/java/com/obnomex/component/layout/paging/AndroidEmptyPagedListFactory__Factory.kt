/*
 * Toothpick factory for AndroidEmptyPagedListFactory that reports no scope, singleton or
 * releasable annotation and keeps the scope it is given. Each createInstance call builds a fresh
 * instance without reading the scope.
 */
package com.obnomex.component.layout.paging

import toothpick.Factory
import toothpick.Scope

class AndroidEmptyPagedListFactory__Factory : Factory<AndroidEmptyPagedListFactory> {
  
      override fun hasScopeAnnotation(): Boolean = false
      override fun hasProvidesSingletonAnnotation(): Boolean = false
      override fun hasSingletonAnnotation(): Boolean = false
      override fun hasProvidesReleasableAnnotation(): Boolean = false
      override fun hasReleasableAnnotation(): Boolean = false
      override fun getTargetScope(scope: Scope): Scope = scope
      override fun createInstance(scope: Scope): AndroidEmptyPagedListFactory {
          return AndroidEmptyPagedListFactory()
        }
    }
