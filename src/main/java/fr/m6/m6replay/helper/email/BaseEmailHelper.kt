/*
 * Builds a chooser intent for a rating email to the address stored under the config key
 * appRatingMailReceiver. The subject and message come from subclasses and are read when
 * createIntent runs. getTechnicalDetails gathers operator, geolocation, account, build and media
 * security data, then formats them through string resources.
 */
package fr.m6.m6replay.helper.email

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import fr.m6.m6replay.util.ApplicationUtils
import account2.AccountRepository as GigyaManager
import fr.m6.m6replay.feature.geolocation.usecase.GetLocalGeolocationUseCase
import fr.m6.m6replay.provider.ConfigProvider.sConfig
import app.media.SecurityLevel
import app.media.querySecurityLevel
import hu.welnovik.android.rtlmost.R

abstract class BaseEmailHelper(
    val context: Activity,
    val prefillContent: String?,
    val getLocalGeolocationUseCase: GetLocalGeolocationUseCase,
    val gigyaManager: GigyaManager
) {

    /**
     * Sets the calling package and activity under both the androidx extra keys and the older
     * support-library keys, so a receiver reading either set can identify the sender.
     */
    fun createIntent(): Intent {
        val componentName = context.componentName
        val intent = Intent().setAction(Intent.ACTION_SEND)
        intent.putExtra(
            "androidx.core.app.EXTRA_CALLING_PACKAGE", context.packageName
        )
        intent.putExtra(
            "android.support.v4.app.EXTRA_CALLING_PACKAGE", context.packageName
        )
        intent.putExtra(
            "androidx.core.app.EXTRA_CALLING_ACTIVITY", componentName
        )
        intent.putExtra(
            "android.support.v4.app.EXTRA_CALLING_ACTIVITY", componentName
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET)


        // The message/rfc822 MIME type limits the chooser to apps that handle email.
        intent.type = "message/rfc822"

        // arrayListOf never returns null, so the recipient merge below always runs.
        val toEmails = arrayListOf(sConfig.get("appRatingMailReceiver"))
        val subject = subject
        val message = message
        val tag = context.getText(R.string.chooser_email_title)

        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT, message as CharSequence)


        if (toEmails != null) {
            val oldEmails: Array<String>? = intent.getStringArrayExtra(Intent.EXTRA_EMAIL)
            val oldEmailCount: Int = if (oldEmails != null) oldEmails.size else 0
            // Configured recipients go first, followed by any addresses already in EXTRA_EMAIL.
            // For example, one configured address and no existing extra give a one-element array.
            val mergedEmails = arrayOfNulls<String>(toEmails.size + oldEmailCount)
            toEmails.toArray(mergedEmails)
            if (oldEmails != null) {
                System.arraycopy(oldEmails, 0, mergedEmails, toEmails.size, oldEmailCount)
            }
            intent.putExtra(Intent.EXTRA_EMAIL, mergedEmails)
        }

        // Check whether this is a SEND to multiple action
        if (Intent.ACTION_SEND_MULTIPLE == intent.action) {
            // SEND_MULTIPLE is an upgrade of SEND
            intent.action = Intent.ACTION_SEND
            // Shouldn't be any Stream
            intent.removeExtra(Intent.EXTRA_STREAM)
        }

        // The returned chooser is titled from R.string.chooser_email_title and is not started
        // here.
        return Intent.createChooser(intent, tag)
    }

    val header: String
        get() = context.getString(R.string.rating_emailMessageHeader_text)

    /**
     * Both are read once, inside createIntent, to fill EXTRA_SUBJECT and EXTRA_TEXT.
     */
    abstract val subject: String
    abstract val message: String

    fun getTechnicalDetails(): String {
        val operator = (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
        val mcc = operator.networkOperator
        val name = operator.networkOperatorName

        val networkName = StringBuilder()
        // For example, name "Net" and operator code "20801" give "Net (20801)". With no name the
        // result is " (20801)", and with neither value the operator-unavailable text is used.
        if (name.isNotEmpty()) {
            networkName.append(name)
        }
        if (mcc.isNotEmpty()) {
            networkName.append(" (").append(mcc).append(")")
        }
        val operatorFormatted =
            if (TextUtils.isEmpty(networkName)) context.getString(R.string.rating_emailMessageOperatorUnavailable_text) else networkName.toString()

        var geolocalisationDetails: String? = null
        // A null result falls back to the no-geolocation text. The areas are joined with
        // joinToString's default ", " separator.
        val localGeo = getLocalGeolocationUseCase.execute()
        localGeo?.let {
            val isAnonymous = if (it.isAnonymous) "true" else "false"
            geolocalisationDetails = context.getString(
                R.string.rating_emailMessageGeolocDetails_text_android,
                it.countryCode,
                it.sortedAreas.joinToString(),
                it.lag,
                it.ip,
                it.isp,
                it.asn,
                isAnonymous
            ) ?: context.getString(R.string.rating_emailMessageNoGeoloc_text_android)
        } ?: run {
            geolocalisationDetails =
                context.getString(R.string.rating_emailMessageNoGeoloc_text_android)
        }

        // A missing account gives an empty user id in the report.
        val currentAccount = gigyaManager.account

        // The template arguments, in order, are: app name, version name with build code, OS
        // release with API level, brand and model, security level, operator, geolocation text and
        // user id.
        return context.getString(
            R.string.rating_emailMessageTechnicalDetails_text,
            context.getString(R.string.all_appDisplayName),
            "${ApplicationUtils.getCurrentVersionName(context) ?: ""} (build ${ApplicationUtils.getCurrentVersionCode(
                context
            )})",
            "Android ${Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")"}",
            "${Build.BRAND} ${Build.MODEL}",
            when (val widevineInfo = querySecurityLevel()) {
                is SecurityLevel.Known -> widevineInfo.level
                is SecurityLevel.Unknown -> widevineInfo.reason
            },
            operatorFormatted,
            geolocalisationDetails,
            currentAccount?.getUid() ?: ""
        )
    }
}
