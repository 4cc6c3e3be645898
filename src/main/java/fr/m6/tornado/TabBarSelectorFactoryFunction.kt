/*
 * Supplies a selector factory for the TabBar molecule, inflated from layout_tabbarselector.
 */
package fr.m6.tornado

import android.content.Context
import com.obnomex.tornado.molecule.TabBar
import app.selector.SimpleSelectorFactory
import hu.welnovik.android.rtlmost.R

/**
 * The Context argument is ignored, and every call builds a new SimpleSelectorFactory.
 */
internal val tabBarSelectorFactoryFunction = { _: Context ->
    SimpleSelectorFactory(TabBar::class.java, R.layout.layout_tabbarselector)
}
