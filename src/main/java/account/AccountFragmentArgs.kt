/*
 * Carries the account screen's navigation arguments in a data class that round-trips through a
 * Bundle. toBundle writes each property under a key equal to its name, and fromBundle reads the
 * same keys back. fromBundle substitutes the constructor defaults for absent entries, and for the
 * object-typed ones also for null entries. The key strings must match on both sides: a renamed key
 * makes fromBundle return the default instead of failing.
 */
package account

import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.navigation.NavArgs

import com.obnomex.feature.authentication.presentation.common.AccountAuthenticationOrigin
import com.obnomex.feature.authentication.presentation.common.AccountChildCallback
import com.obnomex.feature.authentication.presentation.mobile.common.AccountInitialScreen
import com.obnomex.feature.form.domain.model.ArgsFields

/**
 * The account host's arguments. Absent bundle keys fall back to the defaults below, which
 * fromBundle reads from a default instance.
 */
data class AccountFragmentArgs(
    val argInitialScreen: AccountInitialScreen = AccountInitialScreen.LOGIN,
    val argOrigin: AccountAuthenticationOrigin = AccountAuthenticationOrigin.OTHER,
    val argOfferFields: ArgsFields = ArgsFields(emptyList()),
    val argHasSubscriptionConfirmed: Boolean = false,
    val argCloseOnSuccess: Boolean = true,
    val argLoginEmailValidationFlag: Boolean = false,
    val argChildCallback: AccountChildCallback? = null,
    val argRequestCode: Int = 0,
) : NavArgs {

    /**
     * bundleOf chooses the put method from each value's runtime type, and a null argChildCallback
     * is stored as a null entry, which fromBundle reads back as null.
     */
    fun toBundle(): Bundle = bundleOf(
        "argInitialScreen" to argInitialScreen,
        "argOrigin" to argOrigin,
        "argOfferFields" to argOfferFields,
        "argHasSubscriptionConfirmed" to argHasSubscriptionConfirmed,
        "argCloseOnSuccess" to argCloseOnSuccess,
        "argLoginEmailValidationFlag" to argLoginEmailValidationFlag,
        "argChildCallback" to argChildCallback,
        "argRequestCode" to argRequestCode,
    )

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AccountFragmentArgs {
            // Set before any read so that the app's Parcelable values unmarshal with this class's loader.
            bundle.classLoader = AccountFragmentArgs::class.java.classLoader
            // A default-constructed instance supplies every fallback, so the defaults live only in
            // the constructor.
            val default = AccountFragmentArgs()
            // Arguments are passed positionally, so their order must match the constructor's.
            // argChildCallback needs no fallback because its default is already null. getBoolean
            // and getInt return the given default when the key is absent.
            return AccountFragmentArgs(
                bundle.get("argInitialScreen") as AccountInitialScreen? ?: default.argInitialScreen,
                bundle.get("argOrigin") as AccountAuthenticationOrigin? ?: default.argOrigin,
                bundle.get("argOfferFields") as ArgsFields? ?: default.argOfferFields,
                bundle.getBoolean("argHasSubscriptionConfirmed", default.argHasSubscriptionConfirmed),
                bundle.getBoolean("argCloseOnSuccess", default.argCloseOnSuccess),
                bundle.getBoolean("argLoginEmailValidationFlag", default.argLoginEmailValidationFlag),
                bundle.get("argChildCallback") as AccountChildCallback?,
                bundle.getInt("argRequestCode", default.argRequestCode),
            )
        }
    }
}
