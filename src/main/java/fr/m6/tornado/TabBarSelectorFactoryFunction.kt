package fr.m6.tornado

import android.content.Context
import com.obnomex.tornado.molecule.TabBar
import fr.m6.tornado.selector.factory.SimpleSelectorFactory
import hu.welnovik.android.rtlmost.R

/**
 * The context is ignored, and each call returns a new factory.
 */
internal val tabBarSelectorFactoryFunction = { _: Context ->
    SimpleSelectorFactory(TabBar::class.java, R.layout.layout_tabbarselector)
}
