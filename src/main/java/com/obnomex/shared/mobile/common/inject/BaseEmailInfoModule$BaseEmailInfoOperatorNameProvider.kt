/*
 * Builds a carrier description for email info from the TelephonyManager's network operator name
 * and operator code, read again on each get(). The name comes first and the code follows in
 * parentheses, and each part is added only when it is non-empty.
 */
package com.obnomex.shared.mobile.common.inject

import android.content.Context
import android.telephony.TelephonyManager

import javax.inject.Inject
import javax.inject.Provider

import emailinfo.OperatorNameInfo

class `BaseEmailInfoModule$BaseEmailInfoOperatorNameProvider`
@Inject
constructor(
    private val context: Context,
) : Provider<OperatorNameInfo> {

    override fun get(): OperatorNameInfo {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val networkOperator = telephonyManager.networkOperator
        val networkOperatorName = telephonyManager.networkOperatorName
        @Suppress("VariableNaming")
        val operatorName = StringBuilder()
        // Example: name "Net" with code "12345" gives "Net (12345)". An empty name with code
        // "12345" gives " (12345)" with a leading space, and when both are empty the result is an
        // empty string.
        if (networkOperatorName.isNotEmpty()) {
            operatorName.append(networkOperatorName)
        }
        if (networkOperator.isNotEmpty()) {
            operatorName.apply {
                append(" (")
                append(networkOperator)
                append(")")
            }
        }

        return OperatorNameInfo(operatorName = operatorName.toString())
    }
}
