/*
 * A fragment's scope is keyed by the fragment itself, so every call for the same fragment returns
 * the same scope and bindings. viewModelFactoryProducer calls getScope inside the lambda it
 * returns, not when the producer is made. The scope and its module therefore exist by the time the
 * view model factory is first asked for, which can be well after the fragment was created.
 */
package injection

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.obnomex.utils.toothpick.openFragmentScope
import com.obnomex.utils.toothpick.FragmentViewModelFactory
import com.obnomex.feature.authentication.presentation.emailvalidation.EmailValidationFragmentArgsSupplier
import fr.m6.m6replay.feature.account.EmailValidationFragmentArgsSupplierImpl
import com.obnomex.feature.authentication.presentation.completeaccount.CompleteAccountFragmentArgsSupplier
import com.obnomex.feature.authentication.presentation.linkaccount.LinkAccountFragmentArgsSupplier
import fr.m6.m6replay.feature.account.CompleteAccountFragmentArgsSupplierImpl
import fr.m6.m6replay.feature.account.LinkAccountFragmentArgsSupplierImpl
import fr.m6.m6replay.feature.account.ResetPasswordFragmentArgsSupplierImpl
import fr.m6.m6replay.feature.account.RegisterFragmentArgsSupplierImpl
import com.obnomex.feature.authentication.presentation.register.RegisterFragmentArgsSupplier
import resetpassword.ResetPasswordFragmentArgsSupplier
import toothpick.Scope
import toothpick.Toothpick
import toothpick.config.Module

/**
 * A fragment's Toothpick scope, in which the fragment itself is bound, with the suppliers that read its arguments
 * (bound here, so that they find the fragment: a binding resolves in the scope it stands in).
 */
object FragmentScopes {
    fun getScope(fragment: Fragment): Scope {
        // Checked before openFragmentScope, because opening marks the scope as open and the check
        // would then always be false; this way the module is installed only once per scope, on the
        // first call, and later calls reuse it.
        val isNew = !Toothpick.isScopeOpen(fragment)
        return openFragmentScope(fragment).apply {
            if (isNew) installModules(object : Module() {
                init {
                    // Bound to this exact fragment instance, so anything resolved in this scope
                    // that asks for a Fragment receives the one whose scope it is.
                    bind(Fragment::class.java).toInstance(fragment)
                    // Each supplier interface maps to its implementation class, which Toothpick
                    // creates in this scope when the interface is first asked for.
                    bind(EmailValidationFragmentArgsSupplier::class.java).to(EmailValidationFragmentArgsSupplierImpl::class.java)
                    bind(CompleteAccountFragmentArgsSupplier::class.java).to(CompleteAccountFragmentArgsSupplierImpl::class.java)
                    bind(LinkAccountFragmentArgsSupplier::class.java).to(LinkAccountFragmentArgsSupplierImpl::class.java)
                    bind(ResetPasswordFragmentArgsSupplier::class.java).to(ResetPasswordFragmentArgsSupplierImpl::class.java)
                    bind(RegisterFragmentArgsSupplier::class.java).to(RegisterFragmentArgsSupplierImpl::class.java)
                }
            })
        }
    }

    /** View models come from that scope. */
    fun viewModelFactoryProducer(fragment: Fragment): () -> ViewModelProvider.Factory = {
        getScope(fragment)
        FragmentViewModelFactory(fragment)
    }
}
