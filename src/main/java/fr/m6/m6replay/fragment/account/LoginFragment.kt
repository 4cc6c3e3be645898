/*
 * Runs the email/password and social sign-in screen. It binds the views into a ViewHolder, starts
 * a loader with id 0 for email login, and runs SocialLoginAsyncTask for provider login. The social
 * task calls mGigyaManager on a worker thread. Back on the main thread, it turns the response into
 * a runnable that is posted at once when the fragment is resumed, or parked in mPendingRunnable
 * until onResume. preferredEmail carries the typed email between this screen and the
 * reset-password and register screens. showLoading and hideLoading lock and unlock the inputs
 * while a request runs.
 */
package fr.m6.m6replay.fragment.account

import android.content.Context
import android.os.AsyncTask
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.loader.app.LoaderManager
import com.google.android.material.textfield.TextInputLayout
import com.sollevia.gigya.GigyaErrors
import account2.AccountRepository as GigyaManager
import com.sollevia.gigya.GigyaResponse
import com.obnomex.gigya.login.SocialProvider
import gigya.user.GigyaUserInfo as Account
import hu.welnovik.android.rtlmost.R.style
import fr.m6.m6replay.analytics.TaggingPlanSet
import fr.m6.m6replay.feature.account.utils.materializeGigyaError
import fr.m6.m6replay.feature.profile.usecase.GetAvailableSocialLoginProvidersUseCase
import fr.m6.m6replay.helper.ProfileParametersParser
import fr.m6.m6replay.provider.ConfigProvider.sConfig
import fr.m6.m6replay.media.toUser
import fr.m6.m6replay.model.account.ProfileExt
import fr.m6.m6replay.parser.SimpleJsonReaderFactory
import fr.m6.m6replay.widget.SocialLoginButtonsContainer
import hu.welnovik.android.rtlmost.R.string
import hu.welnovik.android.rtlmost.R
import javax.inject.Inject
import toothpick.Toothpick

open class LoginFragment : BaseAccountEmailAndPasswordFragment(), SocialLoginButtonsContainer.SocialLoginListener {

    @Inject
    internal lateinit var mGigyaManager: GigyaManager

    /**
     * Set in onViewCreated and cleared in onDestroyView. Every view access goes through a null
     * check and is skipped while no view exists.
     */
    private var mHolder: ViewHolder? = null
    /**
     * Holds at most one deferred result handler. A later social result that arrives while the
     * fragment is not resumed replaces an earlier one that was never posted.
     */
    private var mPendingRunnable: Runnable? = null

    /**
     * Read live from the field; null when the view is gone or the text is null.
     */
    val email: String?
        get() = mHolder?.email?.text?.toString()

    override fun getLayoutResId() = R.layout.account_login

    override fun getTitle(context: Context): String {
        return context.getString(R.string.account_login_title, context.getString(R.string.all_appDisplayName))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection happens before the view exists, so mGigyaManager is set by the time any social
        // button can start the task.
        Toothpick.inject(this, style.getScope(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()

        mHolder = null
    }

    override fun onResume() {
        super.onResume()

        mHolder?.let { holder ->
            val preferredEmail = preferredEmail
            // A preferredEmail set since the view was built fills the field and moves focus to the
            // password. It is then cleared so it is applied only once.
            if (preferredEmail != null) {
                holder.email.setText(preferredEmail)
                holder.password.requestFocus()
                setPreferredEmail(null)
            }
        }

        // Runs a result handler that onPostExecute deferred while the fragment was not resumed. It
        // is posted to the handler rather than run inline, and cleared so it runs only once.
        mPendingRunnable?.let { pendingRunnable ->
            mBaseFragmentHelper.mHandler.post(pendingRunnable)
            mPendingRunnable = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mHolder = ViewHolder().apply {
            socialLogin = view.findViewById(R.id.social_button_layout)
            email = view.findViewById(R.id.email)
            password = view.findViewById(R.id.password)
            forgotPassword = view.findViewById(R.id.forgot_password)
            siteLogin = view.findViewById(R.id.site_login)
            registerLink = view.findViewById(R.id.register_link)
            genericError = view.findViewById(R.id.generic_error)
            emailLayout = view.findViewById(R.id.email_input_layout)
            passwordLayout = view.findViewById(R.id.password_input_layout)
            genericError.movementMethod = LinkMovementMethod.getInstance()
            // The button and the keyboard action build the same args under the same loader id 0.
            // Per LoaderManager behaviour, initLoader reuses an existing loader with that id and
            // ignores the new args instead of starting a fresh one.
            siteLogin.setOnClickListener {
                val args = Bundle()
                args.putString("EMAIL_ARG", this@LoginFragment.email)
                args.putString("PASSWORD_ARG", password.text?.toString())
                TaggingPlanSet.reportLoginRequestEvent()
                LoaderManager.getInstance(this@LoginFragment).initLoader(0, args, LoginLoaderCallbacks(this@LoginFragment))
            }

            forgotPassword.setOnClickListener {
                // The typed email is handed to the next screen through preferredEmail.
                preferredEmail = this@LoginFragment.email
                navigateToResetPassword()
            }
            registerLink.setOnClickListener { v ->
                TaggingPlanSet.reportLoginGoToRegisterClick()
                string.hideKeyboard(v)

                preferredEmail = this@LoginFragment.email
                navigateToRegister(false)
            }
            // Prefilling consumes preferredEmail, so onResume does not apply the same value a
            // second time.
            email.setText(preferredEmail)
            preferredEmail = null
            // Only the providers that the config allows for the Login case get buttons.
            socialLogin.setProviders(GetAvailableSocialLoginProvidersUseCase(sConfig).execute(GetAvailableSocialLoginProvidersUseCase.Param.Login))
            socialLogin.setSocialLoginListener(this@LoginFragment)
            password.setOnEditorActionListener { _, actionId, _ ->
                return@setOnEditorActionListener if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {
                    com.google.android.material.R.style.cancelAutofill(context)
                    val args = Bundle()
                    args.putString("EMAIL_ARG", this@LoginFragment.email)
                    args.putString("PASSWORD_ARG", password.text?.toString())
                    TaggingPlanSet.reportLoginRequestEvent()
                    LoaderManager.getInstance(this@LoginFragment).initLoader(0, args, LoginLoaderCallbacks(this@LoginFragment))
                    true
                } else {
                    false
                }
            }

            TaggingPlanSet.reportLoginPageOpen()
            // Origins are reported only when this screen was opened without a restriction origin.
            if (restrictionOrigin == null) {
                TaggingPlanSet.reportOrigins()
            }
        }
    }

    /**
     * The fields and the login button are disabled while a request runs, so the input cannot
     * change and no second email login starts. hideLoading re-enables the same three views.
     */
    override fun showLoading() {
        super.showLoading()

        mHolder?.let { holder ->
            holder.email.isEnabled = false
            holder.password.isEnabled = false
            holder.siteLogin.isEnabled = false
        }
    }

    override fun hideLoading() {
        super.hideLoading()

        mHolder?.let { holder ->
            holder.email.isEnabled = true
            holder.password.isEnabled = true
            holder.siteLogin.isEnabled = true
        }
    }

    /**
     * A null message clears the text and also turns error display off.
     */
    fun showPasswordError(errorMessage: CharSequence?) {
        mHolder?.let {
            it.passwordLayout.error = errorMessage
            it.passwordLayout.isErrorEnabled = errorMessage != null
        }
    }

    override fun onSocialButtonClickListener(provider: SocialProvider) {
        // Each click starts a new task on the shared thread pool, so tasks from several taps may
        // run in parallel.
        SocialLoginAsyncTask(provider).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, true, true)
    }

    private class ViewHolder {
        lateinit var socialLogin: SocialLoginButtonsContainer
        lateinit var email: EditText
        lateinit var password: EditText
        lateinit var forgotPassword: TextView
        lateinit var siteLogin: Button
        lateinit var registerLink: TextView
        lateinit var genericError: TextView
        lateinit var emailLayout: TextInputLayout
        lateinit var passwordLayout: TextInputLayout
    }

    inner class SocialLoginAsyncTask(private var mProvider: SocialProvider) : AsyncTask<Any?, Void?, GigyaResponse<*>?>() {

        /**
         * Runs on the main thread before doInBackground: it reports the request and locks the
         * inputs.
         */
        override fun onPreExecute() {
            super.onPreExecute()

            TaggingPlanSet.reportLoginRequestEvent()
            showLoading()
        }

        override fun doInBackground(vararg params: Any?): GigyaResponse<*>? {
            return try {
                // blockingGet waits on this worker thread. Any exception from these calls or casts
                // lands in the outer catch and turns the result into null.
                var response: GigyaResponse<*> = mGigyaManager.socialLogin(mProvider).materializeGigyaError().blockingGet() as GigyaResponse<*>
                val uid = response.uid
                // Only a zero error code with a uid leads to the profile update. The update's
                // response then replaces the login response, so its error code decides the branch
                // taken in onPostExecute.
                if (response.errorCode == 0 && uid != null) {
                    val profile = mGigyaManager.makeEmptyProfile()
                    ProfileExt.setTerms(profile, true)

                    // Handle profile parameters
                    val json = sConfig.getStringOrNull("profileParameters")
                    // Missing or malformed profileParameters config does not fail the login. A
                    // parse error becomes null here, and then an empty list below.
                    val profileParameters = if (json != null) {
                        try {
                            val reader = SimpleJsonReaderFactory.createFromString(json)
                            ProfileParametersParser.parse(reader)
                        } catch (e: Exception) {
                            null
                        }
                    } else {
                        null
                    }

                    (response.data as Account?)?.let { account ->
                        ProfileExt.enableAllProfileParameters(profile, account.getProfile(),
                            profileParameters ?: listOf())
                    }

                    response = mGigyaManager.updateProfile(uid, profile).blockingGet() as GigyaResponse<*>
                } else {
                    // Responses that failed or have no uid are passed on through withNoData for
                    // onPostExecute to branch on.
                    response = response.withNoData()
                }
                response
            } catch (e: Exception) {
                null
            }
        }

        override fun onPostExecute(response: GigyaResponse<*>?) {
            super.onPostExecute(response)

            // Inputs are unlocked before any branch. A null result from an exception therefore
            // ends here with no tagging and no toast.
            hideLoading()

            if (response == null) {
                return
            }

            when (response.errorCode) {
                0 -> {
                    TaggingPlanSet.reportLoginSuccessEvent((response.data as Account?)!!.toUser(), style.toAuthenticationMethod(mProvider))
                    // When the fragment is not resumed, the runnable waits in mPendingRunnable,
                    // and onResume posts it later.
                    val validLoginRunnable = SocialLoginResumeRunnable(this)
                    if (isResumed) {
                        mBaseFragmentHelper.mHandler.post(validLoginRunnable)
                    } else {
                        mPendingRunnable = validLoginRunnable
                    }
                }

                // Code 403043 goes on to SocialLoginRetryRunnable only when the response carries a
                // regToken. Without one, it is reported and toasted like any other error.
                403043 -> {
                    if (response.regToken != null) {
                        val pendingRegistrationRunnable = SocialLoginRetryRunnable(this, response)
                        if (isResumed) {
                            mBaseFragmentHelper.mHandler.post(pendingRegistrationRunnable)
                        } else {
                            mPendingRunnable = pendingRegistrationRunnable
                        }
                    } else {
                        TaggingPlanSet.reportLoginError(response.errorCode)
                        // context is null once the fragment is detached; the toast is then
                        // skipped, but the error has already been reported.
                        context?.let { GigyaErrors.showErrorToast(it, response) }
                    }
                }

                else -> {
                    TaggingPlanSet.reportLoginError(response.errorCode)
                    context?.let { GigyaErrors.showErrorToast(it, response) }
                }
            }
        }
    }
}
