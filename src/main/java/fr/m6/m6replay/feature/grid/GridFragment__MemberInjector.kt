/*
 * Fills GridFragment's two injected fields from a Toothpick scope. The scope lookups use class
 * keys without any qualifier name.
 */
package fr.m6.m6replay.feature.grid

import com.obnomex.component.layout.model.navigation.NavigationEntry
import com.obnomex.tornado.grid.binder.GridItemBinder
import fr.m6.m6replay.analytics.feature.LayoutTaggingPlan
import toothpick.MemberInjector
import toothpick.Scope

class GridFragment__MemberInjector : MemberInjector<GridFragment> {

  override fun inject(target:GridFragment, scope: Scope) {
    // The lookup key is the raw GridItemBinder class, so the cast to
    // GridItemBinder<NavigationEntry> is unchecked and only holds if the scope binds a binder of
    // navigation entries.
    target.itemBinder = scope.getInstance(GridItemBinder::class.java) as GridItemBinder<NavigationEntry>
    target.taggingPlan = scope.getInstance(LayoutTaggingPlan::class.java) as LayoutTaggingPlan
  }
}
