/*
 * Builds ads in two steps. The params provider first turns a folder or program into ad parameters
 * of type AP. The ad factory then builds the ad from those parameters and the context. Whether a
 * parallax orientation is supported is decided by the params provider alone.
 */
package app.ads

import android.content.Context
import fr.m6.m6replay.ads.ParallaxOrientation
import fr.m6.m6replay.model.folder.Folder
import fr.m6.m6replay.model.replay.Program
import gigya.user.GigyaUserInfo
import fr.m6.m6replay.ads.Ad
import fr.m6.m6replay.ads.AdFactory
import app.ads3.AdParams

/**
 * Returning AD, which is bounded by Ad, satisfies the Ad return type that SimpleAdProvider fixes.
 */
class AdProviderImpl<AP : AdParams, AD : Ad>(
    private val adParamsFactory: AdParamsProvider<AP>,
    private val adFactory: AdFactory<AP, AD>
) : SimpleAdProvider {

    override fun createFolderAd(context: Context, folder: Folder, orientation: ParallaxOrientation, info: GigyaUserInfo?): AD {
        return adFactory.create(context, adParamsFactory.createFolderAd(context, folder, orientation, info))
    }

    override fun createProgramAd(context: Context, program: Program, orientation: ParallaxOrientation, info: GigyaUserInfo?): AD {
        return adFactory.create(context, adParamsFactory.createProgramAd(context, program, orientation, info))
    }

    override fun supportsParallax(orientation: ParallaxOrientation): Boolean = adParamsFactory.supportsParallax(orientation)

}
