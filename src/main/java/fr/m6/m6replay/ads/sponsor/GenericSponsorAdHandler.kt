/*
 * Builds sponsor banner ads either for a folder, identified by service, folder code and optional
 * screen position, or for a program. Each call gets params from a params factory and creates an ad
 * only when those params are non-null; otherwise it returns null.
 */
package fr.m6.m6replay.ads.sponsor

import android.content.Context

import gigya.user.GigyaUserInfo as Account

import fr.m6.m6replay.ads.BannerAd
import fr.m6.m6replay.ads.BannerAdFactory
import fr.m6.m6replay.ads.BannerAdParams
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.replay.Program

class GenericSponsorAdHandler<T : BannerAdParams, U : BannerAd>(
    adParamsFactory: SponsorAdParamsFactory<out T>,
    adFactory: BannerAdFactory<in T, out U>
) : SponsorAdHandler {
    /**
     * Unchecked casts drop the out/in projections so both fields share the same T and U.
     */
    private val adParamsFactory: SponsorAdParamsFactory<T> = adParamsFactory as SponsorAdParamsFactory<T>
    private val adFactory: BannerAdFactory<T, U> = adFactory as BannerAdFactory<T, U>

    override fun createForFolder(context: Context, service: Service, folderCode: String, positionOnScreen: Int?, account: Account?): U? {
        val params = adParamsFactory.createForFolder(context, service, folderCode, positionOnScreen, account)
        return params?.let { adFactory.createAd(context, it) }
    }

    override fun createForProgram(context: Context, program: Program, account: Account?): U? {
        val params = adParamsFactory.createForProgram(context, program, account)
        return params?.let { adFactory.createAd(context, it) }
    }
}
