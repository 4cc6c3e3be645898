package stories

import com.obnomex.component.layout.domain.core.model.Layout
import com.obnomex.component.layout.model.navigation.NavigationGroup

/**
 * Implemented by NoOpStoriesLayoutDataInterceptor, which declares no member: by default a layout
 * passes through unchanged and a loaded navigation is not looked at.
 */
interface StoriesLayoutDataInterceptor {
    fun intercept(layout: Layout, sectionCode: String, entityType: String, entityId: String): Layout = layout

    fun onNavigationLoaded(sectionCode: String, navigation: List<NavigationGroup>) = Unit
}
