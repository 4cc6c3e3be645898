/*
 * Shows the logo of the current service in an ImageView, refreshed when the session connects and
 * whenever the media changes.
 */
package app.cast.ui

import android.widget.ImageView
import com.google.android.gms.cast.framework.CastSession
import fr.m6.m6replay.drawable.BundleDrawable.BundleDrawableBuilder
import fr.m6.m6replay.feature.layout.configuration.ServiceIconType
import fr.m6.m6replay.helper.BundlePath
import fr.m6.m6replay.model.Service

/**
 * Lie les éléments d'une [ImageView] avec le logo du service.
 */
class ServiceLogoBinding(private val imageView: ImageView) : CastUiController<Service?>() {

    /**
     * Builds a fresh BundleDrawable on each render; a null service is handed to
     * Service.getLogoPath as is, with size S16 and icon type WHITE.
     */
    override fun render(value: Service?) {
        imageView.setImageDrawable(BundleDrawableBuilder(imageView.context)
                .apply { path = Service.getLogoPath(value, BundlePath.LogoSize.S16, ServiceIconType.WHITE) }
                .build())
    }

    public override fun onSessionConnected(castSession: CastSession) {
        super.onSessionConnected(castSession)
        update(currentService())
    }

    override fun onMediaChanged() {
        update(currentService())
    }
}
