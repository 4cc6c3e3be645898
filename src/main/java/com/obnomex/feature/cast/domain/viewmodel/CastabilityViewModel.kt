package com.obnomex.feature.cast.domain.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.obnomex.component.layout.domain.core.model.VideoItem
import fr.m6.m6replay.feature.layout.usecase.GetLayoutUseCase
import com.obnomex.feature.cast.domain.dialog.CastableLive
import com.obnomex.feature.cast.domain.dialog.CastableReplay
import com.obnomex.feature.cast.domain.dialog.DisplayableContent

import javax.inject.Inject

import fr.m6.m6replay.feature.time.api.TimeRepository

import sb.DeepLinkCreator

class CastabilityViewModel @Inject constructor(
    private val getLayoutUseCase: GetLayoutUseCase,
    private val timeRepository: TimeRepository,
    private val deepLinkCreator: DeepLinkCreator
) : ViewModel() {

    /**
     * Only this class can set values; observers get the read-only view below. Null is a permitted
     * value.
     */
    private val mutableCastability: MutableLiveData<Castability?> = MutableLiveData()
    val castability: LiveData<Castability?> = mutableCastability

    private val mutableDialogContent: MutableLiveData<DisplayableContent?> = MutableLiveData()
    val dialogContent: LiveData<DisplayableContent?> = mutableDialogContent

    /**
     * The deep link is built once and passed as the last argument to either content type.
     */
    private fun createDisplayableContent(
        videoItem: VideoItem,
        section: String,
        entityType: String,
        entityId: String
    ): DisplayableContent =
        deepLinkCreator.createDeepLink(section, entityType, entityId).run {
            // Only the exact string "live" gives CastableLive. Any other entity type, including
            // other casing, is treated as a replay.
            if (entityType == "live") {
                CastableLive(videoItem, section, entityType, entityId, this)
            } else {
                CastableReplay(videoItem, section, entityType, entityId, this)
            }
        }

}
