/*
 * Declares another set of deep link builders on top of the shared ones, covering connect,
 * subscription, login, registration, pairing, bellaVio and folder selection links. Several
 * builders take a fallback Uri. One subscription overload gives every parameter a default, from a
 * null code and a zero media id to the DEEPLINK origin.
 */
package fr.m6.m6replay.deeplink

import android.net.Uri
import fr.m6.m6replay.model.PremiumContent
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.util.Origin

interface DeepLinkCreatorV4 : CommonDeepLinkCreator {
    fun createConnectLink(profileId: Long): Uri
    fun createSubscriptionLink(premiumContent: PremiumContent, fallbackUri: Uri, origin: Origin): Uri


    /**
     * With every parameter defaulted, Kotlin callers can call it with no arguments, but Java
     * callers must pass all five.
     */
    fun createSubscriptionLink(code: String? = null,
                               mediaId: Long = 0,
                               label: String? = null,
                               fallbackUri: Uri? = null,
                               origin: Origin = Origin.DEEPLINK): Uri
    fun createSubscriptionLink(premiumContentCodeUrl: String, origin: Origin): Uri
    fun createSettingsSelectionLink(): Uri
    fun createProgramSubscribeLink(programId: Long): Uri
    fun createProgramSubscribeLink(programId: String): Uri
    fun createForgottenPasswordLink(): Uri
    fun createRegisterLink(fallbackUri: Uri): Uri
    fun createLoginLink(fallbackUri: Uri): Uri
    fun createSettingsPairingLink(code: String): Uri

    fun createBellaVioLink(token: String, email: String, password: String, deviceOperatorId: String, deviceName: String): Uri

    fun createSelectionFolderLink(service: Service): Uri
    fun createOnGoingSelectionFolderLink(service: Service): Uri
    fun createFolderLink(serviceCode: String, folderCode: String, filter: String? = null):Uri

}
