package filter

import com.obnomex.component.layout.domain.core.model.Target

/**
 * Tells whether a navigation target is kept.
 */
interface TargetFilter {
    operator fun invoke(target: Target): Boolean
}
