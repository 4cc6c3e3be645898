package com.obnomex.feature.cast.domain.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.util4.getPlayerItems
import com.obnomex.component.layout.model.VideoItem
import fr.m6.m6replay.feature.layout.usecase.GetLayoutUseCase
import com.obnomex.feature.cast.domain.dialog.CastableLive
import com.obnomex.feature.cast.domain.dialog.CastableReplay
import com.obnomex.feature.cast.domain.dialog.Content
import com.obnomex.feature.cast.domain.dialog.DisplayableContent
import com.obnomex.feature.cast.domain.dialog.NoDisplayableContent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import fr.m6.m6replay.feature.time.api.TimeRepository

import fr.m6.m6replay.deeplink.DeepLinkCreator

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

    private val disposables = CompositeDisposable()

    /**
     * Loads the content's layout and takes its player block's first video item. Castability gets
     * the content to cast, or, when the layout can't be loaded or holds no video, a failure that
     * keeps the ids for a retry.
     */
    fun checkCastabilityFor(section: String, entityType: String, entityId: String) {
        disposables.add(
            getLayoutUseCase.transform(GetLayoutUseCase.Param(section, entityType, entityId, 1))
                .map { layout -> layout.getPlayerItems().filterIsInstance<VideoItem>().first() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ videoItem ->
                    val content = createDisplayableContent(videoItem, section, entityType, entityId)
                    mutableDialogContent.value = content
                    // A video whose features forbid casting is refused.
                    mutableCastability.value =
                        if (videoItem.video.features.chromecast) Castability.Castable(content) else Castability.NotCastable(content)
                }, {
                    mutableCastability.value =
                        Castability.Failed(NoDisplayableContent(section, entityType, entityId))
                })
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * The deep link is built once and passed as the last argument to either content type.
     */
    private fun createDisplayableContent(
        videoItem: VideoItem,
        section: String,
        entityType: String,
        entityId: String
    ): DisplayableContent =
        deepLinkCreator.createLayoutLink(entityType, entityId).run {
            // Only the exact string "live" gives CastableLive. Any other entity type, including
            // other casing, is treated as a replay.
            if (entityType == "live") {
                CastableLive(videoItem, section, entityType, entityId, this)
            } else {
                CastableReplay(videoItem, section, entityType, entityId, this)
            }
        }

}

/**
 * Outcome of a castability check: the content to cast, the content that may not be cast, or the
 * content to retry after a failure.
 */
sealed class Castability {
    data class Castable(val content: DisplayableContent) : Castability()
    data class NotCastable(val content: DisplayableContent) : Castability()
    data class Failed(val content: Content) : Castability()
}
