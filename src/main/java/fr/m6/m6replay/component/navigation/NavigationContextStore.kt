/*
 * Holds the current NavigationContext in a BehaviorSubject that starts at
 * NavigationContext.DEFAULT. All writes go through updateContext, which merges its non-null
 * arguments into the current context and emits only when the result differs. The profile uid
 * getters and the uid stream all read that same subject.
 */
package fr.m6.m6replay.component.navigation

import io.reactivex.subjects.BehaviorSubject
import com.obnomex.component.navigation.presentation.NavigationContext
import javax.inject.Inject
import navigation.ValueSource
import navigation.AccessChecker
import navigation.NavigationContextSupplier
import profilestore.ProfileStoreSupplier
class NavigationContextStore @Inject constructor() : NavigationContextSupplier, AccessChecker, ValueSource, ProfileStoreSupplier {

    private val contextSubject = BehaviorSubject.createDefault(NavigationContext.DEFAULT)

    /**
     * distinctUntilChanged means a change to the section alone emits nothing here.
     */
    private val pathStream = contextSubject.map { context: NavigationContext -> context.profileUid }
        .distinctUntilChanged()

    /**
     * Example: if the current context is section "home" with uid "a", updateContext(null, "b")
     * emits "home"/"b" and returns true. Repeating the call returns false and emits nothing.
     */
    override fun updateContext(section: String?, profileUid: String?): Boolean {
        val current = navigationContext
        val finalSection = section.takeIf { it != null } ?: current.section
        val finalProfileUid = profileUid.takeIf { it != null } ?: current.profileUid

        val next = NavigationContext(finalSection, finalProfileUid)
        return if (current != next) {
            contextSubject.onNext(next)
            true
        } else false
    }

    override fun shouldChangeContext(profileUid: String): Boolean = updateContext(profileUid = profileUid)

    /**
     * Sets the uid to an empty string and keeps the section.
     */
    override fun clear() {
        updateContext(profileUid = "")
    }

    override val currentProfileUid: String
        get() = navigationContext.profileUid

    // region ValueSource

    override val value: String
        get() = navigationContext.profileUid

    override fun observeValue() = pathStream

    // endregion

    override val navigationContext
        get() = contextSubject.value!!
}
