/*
 * Supplies a reporter factory whose reporters all share one injected
 * LayoutInvalidationTimeReporter.
 */
package fr.m6.m6replay.media.reporter

import android.net.Uri

import com.obnomex.component.layout.model.VideoItem
import com.obnomex.feature.consent.common.model.ConsentDetails

import fr.m6.m6replay.component.refresh.LayoutInvalidationTimeReporter

import javax.inject.Inject

import app.player4.ReplayLayoutReporter
import app.player4.ReporterFactory

class ReplayLayoutReporterFactory @Inject constructor(
    private val layoutInvalidationTimeReporter: LayoutInvalidationTimeReporter,
) : ReporterFactory {

    /**
     * The entity type, id, video item and URI are ignored. Each call returns a new
     * ReplayLayoutReporter wrapping the same injected reporter.
     */
    override fun createReporter(
        entityType: String,
        entityId: String,
        videoItem: VideoItem,
        videoUri: Uri?
    ) =
        ReplayLayoutReporter(layoutInvalidationTimeReporter)

    /**
     * An empty list means this factory asks for no consent types.
     */
    override fun getConsentDetails(): List<ConsentDetails.ConsentType> {
        return emptyList()
    }

}
