/*
 * Builds an OperatorNameInfo from the telephony service's network operator name and numeric
 * operator code, which are read again on each get call.
 */
package fr.m6.m6replay.common.inject

import android.content.Context
import android.telephony.TelephonyManager
import emailinfo.OperatorNameInfo
import javax.inject.Inject
import javax.inject.Provider

class `BaseEmailInfoModule$BaseEmailInfoOperatorNameProvider` @Inject constructor(
    private val context: Context
) : Provider<OperatorNameInfo> {

    override fun get(): OperatorNameInfo {
        val telephonyManager = (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
        val networkOperator = telephonyManager.networkOperator
        val networkOperatorName = telephonyManager.networkOperatorName

        // The result is the name followed by the code in brackets: name Acme and code 12345 give
        // "Acme (12345)", a code alone gives " (12345)" with a leading space, and neither gives an
        // empty string.
        val networkNameType = StringBuilder()
        if (networkOperatorName.isNotEmpty()) {
            networkNameType.append(networkOperatorName)
        }
        if (networkOperator.isNotEmpty()) {
            networkNameType
                .append(" (")
                .append(networkOperator)
                .append(")")
        }


        return OperatorNameInfo(networkNameType.toString())
    }
}
