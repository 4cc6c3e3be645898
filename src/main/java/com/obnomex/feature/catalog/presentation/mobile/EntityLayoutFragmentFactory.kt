/*
 * Builds the embedded entity layout fragment for a catalog section and passes all of its inputs
 * only through a fragment arguments Bundle, under the private keys in the companion object. Its
 * two entry points differ in how the screen is identified: one stores a whole Parcelable
 * LayoutData, the other stores an entity type and an entity id as strings. Each call reads the
 * injected LayoutConfig to choose a branch. In all four argument blocks pull-to-refresh is set on
 * and auto-refresh off.
 */
package com.obnomex.feature.catalog.presentation.mobile

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.obnomex.component.layout.presentation.configuration.LayoutConfig
import com.obnomex.component.navigation.domain.LayoutData
import javax.inject.Inject
import app.layout3.EmbeddedEntityLayoutFragment

/**
 * This class is responsible for creating the appropriate fragment for the given LayoutData.
 */
class EntityLayoutFragmentFactory @Inject constructor(
    private val layoutConfig: LayoutConfig
) {
    /**
     * Stores the layout object itself under LAYOUT_DATA_KEY and sets no entity type or id keys.
     * Because navigation has a default and comes before showToolbar, a caller that leaves out
     * navigation must pass showToolbar by name.
     */
    fun createLayoutFragment(
        sectionCode: String,
        layoutData: LayoutData,
        showBackButton: Boolean,
        navigation: List<Parcelable>? = null,
        showToolbar: Boolean
    ): Fragment {
        // No skeleton layout screen is built, so both branches make EmbeddedEntityLayoutFragment;
        // keep the two argument blocks identical when adding a key.
        return if (layoutConfig.isSkeletonEnabled) {
            // The arguments are set on the new instance before anyone can attach it. The
            // fragment's saved state keeps the Bundle, so the values come back when the system
            // recreates the fragment.
            EmbeddedEntityLayoutFragment()
                .apply {
                    arguments = Bundle().apply {
                        putString(SECTION_CODE_KEY, sectionCode)
                        putParcelable(LAYOUT_DATA_KEY, layoutData)
                        putBoolean(SHOW_BACK_BUTTON_KEY, showBackButton)
                        // navigation defaults to null and is copied into an ArrayList before storing,
                        // because the Bundle needs an ArrayList.
                        putParcelableArrayList(NAVIGATION_KEY, navigation?.let { ArrayList(it) })
                        putBoolean(SHOW_TOOLBAR_KEY, showToolbar)
                        // These two flags are fixed here and cannot be changed by callers of
                        // either method.
                        putBoolean(ALLOW_PULL_TO_REFRESH, true)
                        putBoolean(AUTO_REFRESH, false)
                    }
                }
        } else {
            EmbeddedEntityLayoutFragment()
                .apply {
                    arguments = Bundle().apply {
                        putString(SECTION_CODE_KEY, sectionCode)
                        putParcelable(LAYOUT_DATA_KEY, layoutData)
                        putBoolean(SHOW_BACK_BUTTON_KEY, showBackButton)
                        putParcelableArrayList(NAVIGATION_KEY, navigation?.let { ArrayList(it) })
                        putBoolean(SHOW_TOOLBAR_KEY, showToolbar)
                        putBoolean(ALLOW_PULL_TO_REFRESH, true)
                        putBoolean(AUTO_REFRESH, false)
                    }
                }
        }
    }

    /**
     * Gives the fragment identifiers instead of a layout object: ENTITY_TYPE_KEY and ENTITY_ID_KEY
     * are written, and LAYOUT_DATA_KEY is never set.
     */
    fun createEntityLayoutFragment(
        sectionCode: String,
        entityType: String,
        entityId: String,
        showBackButton: Boolean,
        navigation: List<Parcelable>? = null,
        showToolbar: Boolean
    ): Fragment {
        // Example: sectionCode "home", entityType "program", entityId "42", navigation left null.
        // The Bundle then holds three strings, the back-button flag, a NAVIGATION key mapped to
        // null, the toolbar flag, and refresh flags true and false.
        return if (layoutConfig.isSkeletonEnabled) {
            EmbeddedEntityLayoutFragment()
                .apply {
                    arguments = Bundle().apply {
                        putString(SECTION_CODE_KEY, sectionCode)
                        putString(ENTITY_TYPE_KEY, entityType)
                        putString(ENTITY_ID_KEY, entityId)
                        putBoolean(SHOW_BACK_BUTTON_KEY, showBackButton)
                        putParcelableArrayList(NAVIGATION_KEY, navigation?.let { ArrayList(it) })
                        putBoolean(SHOW_TOOLBAR_KEY, showToolbar)
                        putBoolean(ALLOW_PULL_TO_REFRESH, true)
                        putBoolean(AUTO_REFRESH, false)
                    }
                }
        } else {
            EmbeddedEntityLayoutFragment()
                .apply {
                    arguments = Bundle().apply {
                        putString(SECTION_CODE_KEY, sectionCode)
                        putString(ENTITY_TYPE_KEY, entityType)
                        putString(ENTITY_ID_KEY, entityId)
                        putBoolean(SHOW_BACK_BUTTON_KEY, showBackButton)
                        putParcelableArrayList(NAVIGATION_KEY, navigation?.let { ArrayList(it) })
                        putBoolean(SHOW_TOOLBAR_KEY, showToolbar)
                        putBoolean(ALLOW_PULL_TO_REFRESH, true)
                        putBoolean(AUTO_REFRESH, false)
                    }
                }
        }
    }

    /**
     * The keys are private, so only this class writes them. Whatever reads the arguments must use
     * exactly these string values, or it will find nothing under them.
     */
    companion object {
        private const val SECTION_CODE_KEY = "SECTION_CODE"
        private const val LAYOUT_DATA_KEY = "LAYOUT_DATA"
        private const val ENTITY_TYPE_KEY = "ENTITY_TYPE"
        private const val ENTITY_ID_KEY = "ENTITY_ID"
        private const val SHOW_BACK_BUTTON_KEY = "SHOW_BACK_BUTTON"
        private const val NAVIGATION_KEY = "NAVIGATION"
        private const val SHOW_TOOLBAR_KEY = "SHOW_TOOLBAR"
        private const val ALLOW_PULL_TO_REFRESH = "ALLOW_PULL_TO_REFRESH"
        private const val AUTO_REFRESH = "AUTO_REFRESH"
    }
}
