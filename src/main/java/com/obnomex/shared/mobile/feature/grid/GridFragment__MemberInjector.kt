/*
 * Assigns both injected fields of GridFragment from the scope. The binder lookup is by raw class,
 * so the result is cast to GridItemBinder<NavigationEntry> without the type argument being
 * checked.
 */
package com.obnomex.shared.mobile.feature.grid

import com.obnomex.component.layout.domain.core.model.navigation.NavigationEntry
import fr.m6.m6replay.analytics.feature.LayoutTaggingPlan
import com.obnomex.tornado.grid.binder.GridItemBinder
import toothpick.MemberInjector
import toothpick.Scope

public class GridFragment__MemberInjector : MemberInjector<GridFragment> {
  public override fun inject(target: GridFragment, scope: Scope) {
    target.itemBinder = scope.getInstance(GridItemBinder::class.java) as GridItemBinder<NavigationEntry>
    target.taggingPlan = scope.getInstance(LayoutTaggingPlan::class.java) as LayoutTaggingPlan
  }
}
