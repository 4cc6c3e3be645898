/*
 * Immutable data for the next video, with its texts, images and layout target.
 */
package app.control

import com.obnomex.component.layout.model.Target

data class NextVideoControlContent(
    val title: String?,
    val extraTitle: String?,
    val details: String?,
    val image: String?,
    val currentImage: String?,
    val target: Target.Layout
)
