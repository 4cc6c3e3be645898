/*
 * Fills the two injected fields of EntityLayoutOverlayDialogFragment from a Toothpick scope.
 */
package fr.m6.m6replay.feature.layout.presentation

import app.blocks2.BlockBinder
import com.obnomex.component.layout.model.Item
import fr.m6.m6replay.feature.layout.paging.PagedBlock
import app.blocks.BlockFactory
import toothpick.MemberInjector
import toothpick.Scope

class EntityLayoutOverlayDialogFragment__MemberInjector : MemberInjector<EntityLayoutOverlayDialogFragment> {

    override fun inject(target: EntityLayoutOverlayDialogFragment, scope: Scope) {
        // The factory comes from the named binding rather than any unnamed BlockFactory; both
        // casts are unchecked and only fix the generic types.
        target.overlayBlockFactory = scope.getInstance(BlockFactory::class.java, "fr.m6.m6replay.feature.layout.configuration.OverlayFactory") as BlockFactory<PagedBlock, Item>
        target.blockBinder = scope.getInstance(BlockBinder::class.java) as BlockBinder<PagedBlock, Item>
    }
}
