/*
 * Stores an Int through an observable property whose change hook does nothing, so assignments just
 * replace the value.
 */
package fr.m6.m6replay.media.control.widget.tornado.cast.view

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class StreamTypeDelegate(initialValue: Int) : ObservableProperty<Int>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) = Unit
}
