/*
 * Builds parallax ads for a folder or a program by asking a params factory for params and passing
 * them to an ad factory only when they are non-null. Orientation support is answered by the params
 * factory alone.
 */
package fr.m6.m6replay.ads.parallax

import android.content.Context

import gigya.user.GigyaUserInfo as Account

import fr.m6.m6replay.ads.ParallaxAd
import fr.m6.m6replay.ads.ParallaxAdFactory
import fr.m6.m6replay.ads.ParallaxAdParams
import fr.m6.m6replay.ads.ParallaxOrientation
import fr.m6.m6replay.model.folder.Folder
import fr.m6.m6replay.model.replay.Program

class GenericParallaxAdHandler<T : ParallaxAdParams, U : ParallaxAd>(
    adParamsFactory: ParallaxAdParamsFactory<out T>,
    adFactory: ParallaxAdFactory<in T, out U>
) : ParallaxAdHandler {
    /**
     * Unchecked casts remove the variance projections, so the T params returned by one field can
     * be passed straight into the other.
     */
    private val adParamsFactory: ParallaxAdParamsFactory<T> = adParamsFactory as ParallaxAdParamsFactory<T>
    private val adFactory: ParallaxAdFactory<T, U> = adFactory as ParallaxAdFactory<T, U>

    override fun supportsOrientation(orientation: ParallaxOrientation): Boolean {
        // The ad factory is not consulted for orientation support.
        return adParamsFactory.supportsOrientation(orientation)
    }

    override fun createForFolder(context: Context, folder: Folder, orientation: ParallaxOrientation, account: Account?): U? {
        // Without params there is no ad.
        val params = adParamsFactory.createForFolder(context, folder, orientation, account)
        return params?.let { adFactory.createAd(context, it) }
    }

    override fun createForProgram(context: Context, program: Program, orientation: ParallaxOrientation, account: Account?): U? {
        val params = adParamsFactory.createForProgram(context, program, orientation, account)
        return params?.let { adFactory.createAd(context, it) }
    }
}
