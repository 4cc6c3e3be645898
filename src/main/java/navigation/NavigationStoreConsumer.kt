package navigation

import com.obnomex.component.layout.model.navigation.NavigationGroup

/**
 * Receives each navigation the layout server loads, with the section code it was loaded for
 * (NavigationStore implements it and keeps the latest one).
 */
interface NavigationStoreConsumer {
    fun consume(sectionCode: String, navigation: List<NavigationGroup>)
}
