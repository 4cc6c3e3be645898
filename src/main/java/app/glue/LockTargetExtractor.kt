/*
 * Returns a lock target's originalTarget and null for other targets. Non-Target input throws.
 */
package app.glue

import com.obnomex.component.layout.model.Target

object LockTargetExtractor : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? =
        (value as Target).let { it as? Target.Lock }?.originalTarget
}
