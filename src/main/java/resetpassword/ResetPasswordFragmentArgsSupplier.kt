package resetpassword

import androidx.fragment.app.Fragment
import app.resetpassword.ResetPasswordFragmentArgs

/** Gives the reset-password screen its arguments (ResetPasswordFragmentArgsSupplierImpl). */
interface ResetPasswordFragmentArgsSupplier {
    operator fun invoke(fragment: Fragment): ResetPasswordFragmentArgs
}
