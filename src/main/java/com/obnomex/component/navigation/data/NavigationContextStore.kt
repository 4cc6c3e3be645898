/*
 * Holds the current navigation context, a profile and a title, in a relay that starts at
 * NavigationContext.DEFAULT. Callers can read the latest value or subscribe to a stream of
 * changes. updateContext merges a partial update into that value and emits only when the result
 * differs. New subscribers first receive the latest value, because a BehaviorRelay replays it on
 * subscribe.
 */
package com.obnomex.component.navigation.data

import com.obnomex.component.navigation.presentation.NavigationContext
import com.jakewharton.rxrelay3.BehaviorRelay
import navigation.AccessChecker as NavigationContextConsumer
import navigation.NavigationContextSupplier
import profilestore.ProfileStoreSupplier
import io.reactivex.rxjava3.internal.operators.observable.ObservableDistinctUntilChanged
import io.reactivex.rxjava3.internal.operators.observable.ObservableHide
import javax.inject.Inject

class NavigationContextStore @Inject constructor() : NavigationContextSupplier, NavigationContextConsumer, ProfileStoreSupplier {
    /**
     * The relay always holds a value because it is created with a default, so the non-null
     * assertion in getCurrentContext never fails.
     */
    private val contextRelay: BehaviorRelay<NavigationContext> = BehaviorRelay.createDefault(NavigationContext.DEFAULT)

    /**
     * Subscribers get no repeat emission for an equal context, and see the stream only through
     * an ObservableHide wrapper, not the relay.
     */
    private val contextObservable: ObservableHide<NavigationContext> = ObservableHide(
        ObservableDistinctUntilChanged<NavigationContext, NavigationContext>(contextRelay, { it }, { a, b -> a == b })
    )

    override fun getTitle(): String {
        return getCurrentContext().title
    }

    override fun getContextObservable(): ObservableHide<NavigationContext> {
        return contextObservable
    }

    override fun getCurrentContext(): NavigationContext {
        return contextRelay.value!!
    }

    /**
     * A null argument keeps the current field, so neither field can be cleared. For example, from
     * ("kids", "Home"), updateContext(null, "Search") emits ("kids", "Search") and returns true;
     * repeating the call returns false and emits nothing.
     */
    override fun updateContext(profile: String?, title: String?): Boolean {
        val currentContext = getCurrentContext()
        val updatedContext = NavigationContext(
            profile ?: currentContext.profile,
            title ?: currentContext.title,
        )
        return if (currentContext != updatedContext) {
            contextRelay.accept(updatedContext)
            true
        } else {
            false
        }
    }
}
