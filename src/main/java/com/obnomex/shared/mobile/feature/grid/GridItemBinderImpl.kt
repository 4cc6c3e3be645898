/*
 * Grid item binder for navigation entries, holding the service icon type and icons helper it was
 * given. It also keeps a main-thread coroutine scope and a drawable cache.
 */
package com.obnomex.shared.mobile.feature.grid

import android.graphics.drawable.Drawable
import fr.m6.m6replay.feature.layout.inject.GridServiceIconType
import com.obnomex.component.layout.domain.core.model.navigation.NavigationEntry
import com.obnomex.tornado.drawable.IconsHelper
import com.obnomex.tornado.drawable.ServiceIconType
import com.obnomex.tornado.grid.binder.GridItemBinder
import com.obnomex.utils.coroutines.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.lang.ref.WeakReference
import javax.inject.Inject

class GridItemBinderImpl @Inject constructor(
    @GridServiceIconType val serviceIconType: ServiceIconType,
    val iconsHelper: IconsHelper,
    dispatcherProvider: DispatcherProvider
) : GridItemBinder<NavigationEntry> {

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling its siblings.
     */
    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * Values are weak references, so cached drawables can be collected while their entries stay in
     * the map.
     */
    val cache = LinkedHashMap<Any, WeakReference<Drawable?>>()
}
