/*
 * A splash screen activity that shows a SplashFragment and answers four listener callbacks. Retry
 * asks the activity-scoped ConsentHandler to handle the consent request with BYPASS and
 * MUST_SHOW_MAIN. Close opens the mandatory explicit account consent activity. Complete-account
 * puts the complete account screen on the back stack under request code 4689, and an account
 * result carrying that code pops it off again.
 */
package fr.m6.m6replay.activity

import fr.m6.m6replay.feature.account.AccountListener
import app.activity.BaseActivity
import android.content.Intent
import android.os.Bundle
import com.obnomex.utils.toothpick.openActivityScope
import app.consent3.ConsentHandler
import app.consent3.ConsentHandling
import app.consent3.ConsentRequirement
import fr.m6.m6replay.feature.account.AccountCallback
import fr.m6.m6replay.feature.account.fragment.AccountFragmentFactory
import fr.m6.m6replay.feature.consent.presentation.view.MandatorilyExplicitAccountConsentActivity
import fr.m6.m6replay.feature.splash.presentation.SplashFragment
import hu.welnovik.android.rtlmost.R
import resetpasswordview.CloseListener
import resetpasswordview.CompleteAccountListener
import resetpasswordview.RetryListener
import toothpick.Toothpick

class SplashActivity : BaseActivity(), RetryListener, CloseListener, CompleteAccountListener, AccountListener {

    //region Activity

    override fun onCreate(savedInstanceState: Bundle?) {
        // Passes null instead of the saved state to the base onCreate, and the SplashFragment
        // below is added on every create either way.
        super.onCreate(null)

        // Inject dependencies
        Toothpick.inject(this, openActivityScope())

        setContentView(R.layout.splash_activity)

        // The fragment is added, not replaced, into R.id.content, and onCompleteAccount later
        // replaces it there.
        supportFragmentManager.beginTransaction()
            .add(R.id.content, SplashFragment())
            .commit()
    }

    //endregion

    //region RetryListener

    override fun onRetry() {
        // The activity scope is opened again here, and the ConsentHandler is looked up with no
        // name (null) instead of through an injected field.
        openActivityScope()
            .getInstance(ConsentHandler::class.java, null)
            .handleConsentRequest(this, ConsentHandling.BYPASS, ConsentRequirement.MUST_SHOW_MAIN)
    }

    //endregion

    //region CloseListener

    override fun onClose() {
        startActivity(Intent(this, MandatorilyExplicitAccountConsentActivity::class.java))
    }

    //endregion

    //region CompleteAccountListener

    override fun onCompleteAccount() {
        // 4689 must match the code handled in onAccountResult; the back stack entry is what lets
        // that handler's popBackStack bring the splash content back.
        supportFragmentManager.beginTransaction()
            .replace(R.id.content, AccountFragmentFactory.create(resources, 4689, AccountFragmentFactory.Screen.SCREEN_COMPLETE_ACCOUNT, null))
            .addToBackStack("CompleteAccountFragment")
            .commit()
    }

    //endregion

    //region AccountListener

    override fun onAccountResult(requestCode: Int, success: Boolean, account: AccountCallback?) {
        // Only 4689 is acted on, and it pops whether or not success is true; any other code, and
        // the account value, are ignored.
        when (requestCode) {
            // Request code used when opening the complete account screen
            4689 ->
                supportFragmentManager.popBackStack()
        }
    }

    //endregion
}
