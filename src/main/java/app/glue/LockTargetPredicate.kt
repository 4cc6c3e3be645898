/*
 * True only for Target.Lock values. Null and any other type give false.
 */
package app.glue

import com.obnomex.component.layout.model.Target

object LockTargetPredicate : (Any?) -> Boolean {
    override fun invoke(value: Any?): Boolean = value is Target.Lock
}
