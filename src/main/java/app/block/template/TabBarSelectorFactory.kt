/*
 * Builds a selector factory that pairs the TabBar class with its selector layout. The result does
 * not depend on the context passed in.
 */
package app.block.template

import android.content.Context
import hu.welnovik.android.rtlmost.R
import app.selector.SimpleSelectorFactory
import com.obnomex.tornado.molecule.TabBar

object TabBarSelectorFactory : (Context) -> SimpleSelectorFactory<TabBar> {
    override fun invoke(context: Context): SimpleSelectorFactory<TabBar> {
        return SimpleSelectorFactory(TabBar::class.java, R.layout.layout_tabbarselector)
    }
}
