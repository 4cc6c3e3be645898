/*
 * Toothpick factory for DummyBlockPagedListFactory that reports no scope, singleton or releasable
 * annotation and returns the scope it is given unchanged. Each createInstance call builds a new
 * instance and never touches the scope.
 */
package com.obnomex.component.layout.paging

import toothpick.Factory
import toothpick.Scope

class DummyBlockPagedListFactory__Factory : Factory<DummyBlockPagedListFactory> {
  
      override fun hasScopeAnnotation(): Boolean = false
      override fun hasProvidesSingletonAnnotation(): Boolean = false
      override fun hasSingletonAnnotation(): Boolean = false
      override fun hasProvidesReleasableAnnotation(): Boolean = false
      override fun hasReleasableAnnotation(): Boolean = false
      override fun getTargetScope(scope: Scope): Scope = scope
      override fun createInstance(scope: Scope): DummyBlockPagedListFactory {
          return DummyBlockPagedListFactory()
        }
    }
