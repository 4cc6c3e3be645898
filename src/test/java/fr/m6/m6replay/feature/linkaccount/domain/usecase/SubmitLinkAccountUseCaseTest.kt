/*
 * Drives SubmitLinkAccountUseCase with the real social and site link use cases, field saver and
 * error mapper, over proxies for the account repository, the field repository and the tagging
 * plan. The proxies record what reaches them: the login arguments, the key saved, and each tagging
 * call as its name followed by its arguments. A first argument of true goes down the social path
 * and false down the site path, as the tagged event names show. The Robolectric runner supplies
 * the application context the error mapper is built with.
 */
package fr.m6.m6replay.feature.linkaccount.domain.usecase

import account2.AccountRepository
import account2.ApiResult
import androidx.test.core.app.ApplicationProvider
import app.auth.LoginMethod
import app.fieldvalidation.ValidationResult
import com.gigya.android.sdk.network.GigyaError
import com.obnomex.feature.authentication.data.common.mapper.ThrowableMapper
import com.obnomex.feature.form.data.FormStorageInfo
import com.obnomex.feature.form.domain.model.item.field.EmailInputField
import com.obnomex.feature.form.domain.model.item.field.PasswordInputField
import com.obnomex.feature.form.domain.model.item.field.ValueField
import com.obnomex.feature.form.domain.usecase.SaveFieldsUseCase
import com.sollevia.gigya.GigyaExceptionImpl
import fr.m6.m6replay.analytics.feature.AccountTaggingPlan
import gigya.user.GigyaUserInfo
import io.reactivex.Completable
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import repository.Repository
import java.lang.reflect.Proxy

/** Linking the site account with the form's e-mail and password, as the link-account form submits it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SubmitLinkAccountUseCaseTest {

    /**
     * Each tagging call as one string: the method name, then its arguments, joined by spaces.
     */
    private val events = mutableListOf<String>()
    /**
     * The argument list of each login call, in call order.
     */
    private val logins = mutableListOf<List<Any?>>()
    /**
     * The first argument of each save call on the field repository.
     */
    private val saved = mutableListOf<String?>()
    /**
     * Starts as a success yielding the fake user; the lambda reads user only when getOrThrow runs,
     * so user being declared below is fine.
     */
    private var loginResult: ApiResult<GigyaUserInfo> = result { user }

    /**
     * Every interface call goes to answer with its method name and arguments; a call without
     * arguments gets an empty list.
     */
    private inline fun <reified T> fake(crossinline answer: (String, List<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args?.toList() ?: emptyList())
        } as T

    /**
     * getOrThrow runs get, so get either returns the user or throws the failure this result
     * carries.
     */
    private fun result(get: () -> GigyaUserInfo): ApiResult<GigyaUserInfo> =
        fake { name, _ -> if (name == "getOrThrow") get() else null }

    /**
     * Only getUid is answered; it gives the uid the success tag is expected to carry.
     */
    private val user: GigyaUserInfo = fake { name, _ -> if (name == "getUid") "uid-1" else null }

    /**
     * Built on first use. The login fake reads loginResult anew at each call, so a test can change
     * it between submissions.
     */
    private val useCase: SubmitLinkAccountUseCase by lazy {
        val accounts = fake<AccountRepository> { name, args ->
            if (name == "login") Single.just(loginResult).also { logins += args } else null
        }
        val fieldsRepository = fake<Repository> { name, args ->
            if (name == "save") Completable.fromAction { saved += args[0] as String? } else null
        }
        val taggingPlan = fake<AccountTaggingPlan> { name, args ->
            events += (listOf(name) + args).joinToString(" "); null
        }
        SubmitLinkAccountUseCase(
            SocialLinkAccountUseCase(accounts), SiteLinkAccountUseCase(accounts),
            SaveFieldsUseCase(fieldsRepository), taggingPlan,
            ThrowableMapper(ApplicationProvider.getApplicationContext(), fake<FormStorageInfo> { _, _ -> null })
        )
    }

    private fun fields(email: String, password: String): List<ValueField<*>> =
        listOf(EmailInputField("E-mail", true, email), PasswordInputField("Password", true, null, password))

    @Test
    fun siteLinkLogsInWithTheRegTokenSavesTheFieldsAndTagsTheSuccess() {
        // Site path: the reg token, e-mail and password reach login in that order, the fields are
        // saved under LinkAccount, and the success tag carries uid-1 and the EMAIL login method.
        val result = useCase(false, "reg-token", fields("a@b.c", "secret")).blockingGet()

        assertEquals(ValidationResult.Valid, result)
        assertEquals(listOf(listOf<Any?>("reg-token", "a@b.c", "secret")), logins)
        assertEquals(listOf<String?>("LinkAccount"), saved)
        assertEquals(
            listOf("trackSiteAttempt", "trackSiteSuccess uid-1 EMAIL", "reportAccountLinkingSuccessEvent"),
            events
        )
    }

    @Test
    fun failuresAreTaggedAndMappedToAFormError() {
        // An empty password never reaches the account server
        val refused = useCase(true, "reg-token", fields("a@b.c", "")).blockingGet()
        // The empty password becomes a ValidationError with a null message and is tagged on the
        // social path by its exception class name.
        assertEquals(ValidationResult.ValidationError(null), refused)
        assertEquals(emptyList<Any>(), logins)
        assertEquals("trackSocialError IllegalArgumentException ${LoginMethod.EMAIL}", events.last())

        // A server refusal is tagged by its error code, and nothing is saved
        loginResult = result { throw GigyaExceptionImpl(GigyaError(null, 403042, "invalid", "call")) }
        useCase(false, "reg-token", fields("a@b.c", "secret")).blockingGet()
        assertEquals("trackSiteError 403042 ${LoginMethod.EMAIL}", events.last())
        // Still empty: the first submission failed before saving and this one failed at login.
        assertEquals(emptyList<String?>(), saved)
    }
}
