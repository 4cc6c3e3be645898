/*
 * Shows a content rating warning before a media is cast, with the rating logo and accept and
 * decline buttons. onCreate reads the media from the arguments; onCreateView inflates the layout,
 * sets the logo from the default rating and wires both buttons to the parent fragment's
 * CastDialogCallbacks, where accepting shows the castable content and declining shows its details.
 */
package app.cast.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import fr.m6.m6replay.drawable.BundleDrawable
import fr.m6.m6replay.feature.cast.widget.dialog.CastDialogChild
import fr.m6.m6replay.feature.cast.widget.dialog.CastableMedia
import fr.m6.m6replay.model.replay.Media
import fr.m6.m6replay.model.replay.rating.ContentRating
import app.resources4.LayoutResources
import app.resources4.ViewIds
import app.policy.ContentRatingInitializer

class ContentRatingWarningDialog : CastDialogChild() {

    companion object

    private var media: Media? = null
    /**
     * Taken from the rating manager's default when the fragment is created and not changed by this
     * class, so the logo and its label do not depend on the media.
     */
    private var contentRating: ContentRating? = ContentRatingInitializer.manager.defaultRating

    class ContentRatingViews(
        val logo: ImageView,
        val acceptButton: Button,
        val declineButton: Button,
    )

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        arguments?.let {

            // Throws if arguments exist without "ARG_MEDIA"; without any arguments, media stays
            // null, and CastableMedia (which needs a media) throws on a button click.
            media = it.getParcelable<Media>("ARG_MEDIA")!!
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(
        LayoutResources.cast_content_rating_warning_dialog_fragment,
        container,
        false).apply {

        // Local helper that looks up the three views in the inflated root, which apply exposes as
        // this.
        fun getContentRatingViews(view: View) =
            ContentRatingViews(
                logo = view.findViewById(ViewIds.content_rating_logo),
                acceptButton = view.findViewById(ViewIds.content_rating_accept),
                declineButton = view.findViewById(ViewIds.content_rating_decline))


        getContentRatingViews(this).let { holder ->

            // The drawable is built whenever the fragment has a context, even without a rating
            holder.logo.setImageDrawable(this@ContentRatingWarningDialog.context?.let { BundleDrawable.BundleDrawableBuilder(it).apply { path = contentRating?.bigImagePath }.build() })

            // Null when there is no rating, leaving the logo without a description.
            holder.logo.contentDescription = contentRating?.label

            // Both buttons cast parentFragment to CastDialogCallbacks, which throws if the
            // fragment is not nested in a parent implementing it, and wrap the media in
            // CastableMedia before passing it on.
            holder.acceptButton.setOnClickListener {  (parentFragment as CastDialogCallbacks).showCastableContent(CastableMedia(media!!)) }

            holder.declineButton.setOnClickListener {  (parentFragment as CastDialogCallbacks).showContentDetails(CastableMedia(media!!)) }
        }

    }

    /**
     * The views are held only in a local holder, so no reference needs clearing here before the
     * view goes away.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
