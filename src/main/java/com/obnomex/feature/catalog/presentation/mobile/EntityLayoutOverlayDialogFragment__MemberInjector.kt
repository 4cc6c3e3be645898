/*
 * Fills the fragment's two injected fields from a scope: the block factory bound under the
 * OverlayFactory name and the unqualified BlockBinder.
 */
package com.obnomex.feature.catalog.presentation.mobile

import app.blocks2.BlockBinder

import com.obnomex.component.layout.domain.core.model.Item

import app.blocks.BlockFactory

import fr.m6.m6replay.feature.layout.paging.PagedBlock

import toothpick.MemberInjector
import toothpick.Scope

@Suppress("ClassName", "RedundantVisibilityModifier", "UNCHECKED_CAST")
public class EntityLayoutOverlayDialogFragment__MemberInjector : MemberInjector<EntityLayoutOverlayDialogFragment> {
  override public fun inject(target: EntityLayoutOverlayDialogFragment, scope: Scope) {
    // Class literals carry no type arguments, so these generic casts are unchecked and a mismatch
    // shows only when the objects are used.
    target.overlayBlockFactory = scope.getInstance(BlockFactory::class.java, "fr.m6.m6replay.feature.layout.configuration.OverlayFactory") as BlockFactory<PagedBlock, Item>
    target.blockBinder = scope.getInstance(BlockBinder::class.java) as BlockBinder<PagedBlock, Item>
  }
}
