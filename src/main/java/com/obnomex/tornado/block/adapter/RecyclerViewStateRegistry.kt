/*
 * Keeps one Bundle for RecyclerView item state that survives recreation through the owner's
 * SavedStateRegistry. The Bundle is restored in the owner's onCreate and is empty on a first
 * launch. When state is saved, each attached child whose holder is a SavedStateViewHolder first
 * calls saveState, and then the Bundle is returned. A RecyclerView is linked with
 * attachRecyclerView and released when its view lifecycle is destroyed. Read registry only after
 * the owner's onCreate has run.
 */
package com.obnomex.tornado.block.adapter

import android.os.Bundle
import androidx.core.view.children
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryOwner

/**
 * Save and restore the RecyclerView state
 */
class RecyclerViewStateRegistry(owner: SavedStateRegistryOwner, savedStateKey: String) {
    // Releases the RecyclerView and its lifecycle once the view is destroyed
    private val recyclerViewLifecycleObserver = object : DefaultLifecycleObserver {
        // Dropping both references stops this registry from holding a destroyed view, and
        // saveState then skips the view holder pass.
        override fun onDestroy(owner: LifecycleOwner) {
            recyclerView = null
            lifecycle = null
        }
    }

    /**
     * The Bundle that view holders write into, created in the owner's onCreate; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var registry: Bundle
        private set
    private var recyclerView: RecyclerView? = null
    private var lifecycle: Lifecycle? = null

    init {
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(lifecycleOwner: LifecycleOwner) {
                // consumeRestoredStateForKey hands back the stored Bundle only once and gives null
                // when nothing was saved, so a new empty Bundle is used instead.
                registry = (lifecycleOwner as SavedStateRegistryOwner).savedStateRegistry
                    .consumeRestoredStateForKey(savedStateKey)
                    ?: Bundle()
            }
        })

        // Registering the same key twice on one registry makes registerSavedStateProvider throw,
        // so each key needs its own registry instance.
        owner.savedStateRegistry.registerSavedStateProvider(
            savedStateKey,
            object : SavedStateRegistry.SavedStateProvider {
                override fun saveState(): Bundle {
                    // Only children that are currently attached are visited, and holders of other
                    // types are skipped by the safe cast.
                    recyclerView?.let {
                        it.children.forEach { view ->
                            (it.getChildViewHolder(view) as? SavedStateViewHolder)
                                ?.saveState()
                        }
                    }
                    return registry
                }
            }
        )
    }

    fun attachRecyclerView(recyclerView: RecyclerView, viewLifecycleOwner: LifecycleOwner) {
        // Unhooking from the previous view lifecycle stops its later onDestroy from clearing the
        // RecyclerView that is attached next.
        lifecycle?.removeObserver(recyclerViewLifecycleObserver)

        this.recyclerView = recyclerView

        val lifecycle = viewLifecycleOwner.lifecycle
        lifecycle.addObserver(recyclerViewLifecycleObserver)
        this.lifecycle = lifecycle
    }
}
