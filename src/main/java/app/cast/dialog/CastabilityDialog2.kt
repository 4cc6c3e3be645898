/*
 * Reads a media and its id from the arguments. Once the view exists, it fetches the current user
 * and the media in parallel, reusing the passed media when it already has clips and otherwise
 * requesting it by id. Both streams are combined and handed to a MediaCastabilityObserver built
 * from this dialog and the media id.
 */
package app.cast.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.obnomex.utils.toothpick.scopedInjectedFactoryProducer
import com.obnomex.feature.cast.domain.viewmodel.CastabilityViewModel
import com.obnomex.feature.cast.presentation.dialog.CastDialog
import fr.m6.m6replay.feature.replay.usecase.GetMediaFromIdUseCase
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.replay.Media

class CastabilityDialog2 : CastDialog() {
    private var media: Media? = null
    private lateinit var mediaId: String
    /**
     * Built from a scoped injected factory the first time it is accessed.
     */
    private val viewModel: CastabilityViewModel by viewModels(factoryProducer = scopedInjectedFactoryProducer(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ARG_MEDIA is optional, but ARG_MEDIA_ID is required, and the !! throws if it is absent.
        arguments?.run {
            media = getParcelable("ARG_MEDIA")
            mediaId = getString("ARG_MEDIA_ID")!!
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val media = media
        val mediaId = this.mediaId
        val currentUserSingle = viewModel.currentUserUseCase.execute().B(Unit)
        // The passed media is reused only if it is non-null and has at least one clip; a media
        // with 0 clips is fetched again by mediaId.
        val mediaSingle = if (media != null && media.clips.size > 0) {
            io.reactivex.Single.just(media)
        } else {
            // The fetch uses the media's display service when one is known, otherwise the default
            // service.
            val service = media?.displayService ?: Service.getDefaultService()
            viewModel.getMediaFromIdUseCase.execute(
                GetMediaFromIdUseCase.Params(
                    mediaId,
                    service
                )
            )
        }

        // The combiner discards both values, so the observer receives only this dialog and
        // mediaId, not the fetched media.
        io.reactivex.Single
            .I(
                currentUserSingle,
                mediaSingle,
                { _: Any?, _: Any? -> Unit })
            .v(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .b(
                MediaCastabilityObserver(
                    this,
                    mediaId
                )
            )
    }

    companion object
}
