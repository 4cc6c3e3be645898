/*
 * Builds reset-password navigation arguments from a Bundle. The initial email is optional.
 */
package app.resetpassword

import android.os.Bundle
import androidx.navigation.NavArgs

data class ResetPasswordFragmentArgs(
    val argInitialEmail: String? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ResetPasswordFragmentArgs {
            bundle.classLoader = ResetPasswordFragmentArgs::class.java.classLoader
            // A missing key and a stored null both give null, which matches the constructor
            // default.
            val initialEmail = if (bundle.containsKey("argInitialEmail")) {
                bundle.getString("argInitialEmail")
            } else {
                null
            }
            return ResetPasswordFragmentArgs(
                argInitialEmail = initialEmail
            )
        }
    }
}
