package app.player4

import android.net.Uri
import com.obnomex.component.layout.model.VideoItem
import com.obnomex.feature.consent.common.model.ConsentDetails

/**
 * Builds a reporter for a layout video item. getConsentDetails lists the consents it needs.
 */
interface ReporterFactory {
    fun createReporter(entityType: String, entityId: String, videoItem: VideoItem, videoUri: Uri?): PlayerAttachable

    fun getConsentDetails(): List<ConsentDetails.ConsentType>
}
