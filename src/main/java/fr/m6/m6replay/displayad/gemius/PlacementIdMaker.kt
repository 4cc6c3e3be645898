package fr.m6.m6replay.displayad.gemius

import android.content.Context
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.replay.Program

/**
 * Gives the Gemius placement id of each ad place, or null when there is none.
 */
interface PlacementIdMaker {
    fun makePlacementIdForInterstitial(context: Context): String?

    fun makePlacementIdForParallaxFolder(context: Context, service: Service, folderCode: String): String?

    fun makePlacementIdForParallaxProgram(context: Context, program: Program): String?

    fun makePlacementIdForSponsorFolder(context: Context, service: Service, folderCode: String): String?

    fun makePlacementIdForSponsorHome(context: Context, service: Service): String?

    fun makePlacementIdForSponsorProgram(context: Context, program: Program): String?
}
