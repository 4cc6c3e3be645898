package live

import app.control.LiveControlContent
import com.obnomex.component.layout.model.Bag
import com.obnomex.component.layout.model.Entity
import com.obnomex.component.layout.model.Layout
import fr.m6.m6replay.model.live.TvProgram

/**
 * What is on air on a live stream: the current program and its bounds, and whether the stream may
 * be paused or shifted back. A null flag counts as false. The live control's content gives the
 * entity, analytics, progress labels, layout and the start-over and cast flags.
 */
data class LiveState(
    val currentProgram: TvProgram?,
    val title: String?,
    val subtitle: String?,
    val startTime: Long?,
    val endTime: Long?,
    val isTimeShiftEnabled: Boolean?,
    val isRestricted: Boolean?,
    val content: LiveControlContent
) {
    val entity: Entity
        get() = content.entity

    /**
     * The analytics bag that every report of the control carries.
     */
    val section: Bag?
        get() = content.analytics

    val isStartOver: Boolean
        get() = content.startOver == true

    val isCastEnabled: Boolean
        get() = content.chromecast

    val progressLeftText: String?
        get() = content.startTitle

    val progressRightText: String?
        get() = content.endTitle

    val layout: Layout
        get() = content.layout
}
