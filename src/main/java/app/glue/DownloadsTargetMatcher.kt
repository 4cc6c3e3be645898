/*
 * Tests whether a NavigationInfo's section code equals the downloads target section.
 */
package app.glue

import com.obnomex.component.layout.model.Target
import app.lambda.NavigationInfo

class DownloadsTargetMatcher(
    private val downloadsTarget: Target.App.Downloads,
) : (Any?) -> Boolean {

    override fun invoke(value: Any?): Boolean {
        // Non-NavigationInfo input throws ClassCastException.
        val sectionCode = (value as NavigationInfo).sectionCode
        return sectionCode == downloadsTarget.section
    }
}
