/*
 * Extension helpers that keep a PoolingContainerHolder in a view tag and dispose the holders of a
 * whole view tree.
 */
package app.view.pooling

import android.view.View
import androidx.core.view.allViews

private val poolingContainerTag = ViewTags.pooling_container_listener_holder_tag
private val isPoolingContainerTag = ViewTags.is_pooling_container_tag

fun View.disposeAll() {
    // allViews yields the view itself and every descendant, so each one gets a holder, created if
    // missing, before disposal.
    allViews.forEach {
        it.poolingContainerHolder.disposeAll()
    }
}

/**
 * Created and tagged on first access, so later reads on the same view return the same holder
 * instance.
 */
private val View.poolingContainerHolder: PoolingContainerHolder
    get() {
        return getTag(poolingContainerTag) as PoolingContainerHolder?
            ?: PoolingContainerHolder().also { setTag(poolingContainerTag, it) }
    }
