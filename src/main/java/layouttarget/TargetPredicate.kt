/*
 * Declares a function type that tests a layout Target and returns a Boolean.
 */
package layouttarget

import com.obnomex.component.layout.model.Target

interface TargetPredicate : (Target) -> Boolean
