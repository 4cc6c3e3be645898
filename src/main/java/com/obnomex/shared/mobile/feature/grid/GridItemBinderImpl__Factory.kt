/*
 * Creates a GridItemBinderImpl by fetching its three constructor arguments from the scope.
 * ServiceIconType is fetched under a name qualifier, and IconsHelper and DispatcherProvider by
 * class alone. All annotation flags report false, so the binder is not tied to a scope or kept as
 * a singleton.
 */
package com.obnomex.shared.mobile.feature.grid

import com.obnomex.tornado.drawable.IconsHelper
import com.obnomex.tornado.drawable.ServiceIconType
import com.obnomex.utils.coroutines.DispatcherProvider
import toothpick.Factory
import toothpick.Scope

public class GridItemBinderImpl__Factory : Factory<GridItemBinderImpl> {
  public override fun createInstance(scope: Scope): GridItemBinderImpl {
    val targetScope = getTargetScope(scope)
    // The qualifier string must match the name under which ServiceIconType was bound. An unnamed
    // ServiceIconType binding does not satisfy this lookup.
    return GridItemBinderImpl(targetScope.getInstance(ServiceIconType::class.java, "com.obnomex.component.bundle.inject.GridServiceIconType") as ServiceIconType, targetScope.getInstance(IconsHelper::class.java) as IconsHelper, targetScope.getInstance(DispatcherProvider::class.java) as DispatcherProvider)
  }

  /**
   * Lookups use the caller's scope directly.
   */
  public override fun getTargetScope(scope: Scope): Scope = scope

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false
}
