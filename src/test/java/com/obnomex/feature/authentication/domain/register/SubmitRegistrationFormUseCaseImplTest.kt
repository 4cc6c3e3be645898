/*
 * Tests SubmitRegistrationFormUseCaseImpl wired to the real GigyaRegisterRepository,
 * ProfileFactory, SubmitLoginFormUseCaseImpl and DefaultLoginRepository. Every interface behind
 * them is a java.lang.reflect.Proxy fake built by fake. The AccountRepository fake appends each
 * register and login call to calls, and the AccountTaggingPlan fake appends each method name to
 * events, so the tests can assert the order of both. In one test, registration yields a user, and
 * the test expects a register followed by a login with the same e-mail and password. In the other,
 * getOrThrow throws, and the test expects no login and only a failure event.
 */
package com.obnomex.feature.authentication.domain.register

import account2.AccountRepository
import account2.ApiResult
import androidx.test.core.app.ApplicationProvider
import app.fieldvalidation.ValidationResult
import app.timing.ClockRepository
import com.obnomex.feature.authentication.data.common.ProfileFactory
import com.obnomex.feature.authentication.data.common.mapper.ThrowableMapper
import com.obnomex.feature.authentication.data.login.DefaultLoginRepository
import com.obnomex.feature.authentication.domain.login.SubmitLoginFormUseCaseImpl
import com.obnomex.feature.form.data.FormStorageInfo
import com.obnomex.feature.form.domain.model.item.field.EmailInputField
import com.obnomex.feature.form.domain.model.item.field.PasswordInputField
import com.obnomex.feature.form.domain.model.item.field.ValueField
import com.obnomex.feature.form.domain.usecase.SaveFieldsUseCase
import com.obnomex.gigya.register.GigyaRegisterRepository
import com.sollevia.gigya.model.Profile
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

/** The registration form: the account is registered, then logged in with the same fields. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SubmitRegistrationFormUseCaseImplTest {

    /**
     * Each register or login call on the fake AccountRepository adds one line of the form
     * "register|login <email> <password>". The tests compare the whole list, so both order and
     * count matter.
     */
    private val calls = mutableListOf<String>()
    /**
     * Names of the tagging-plan methods that were called, in call order.
     */
    private val events = mutableListOf<String>()

    /**
     * Builds an instance of interface T. Each method call is answered by answer with the method's
     * name and its arguments; a call without arguments gets an empty list, because the proxy
     * receives null args then. A null answer for a method with a primitive return type throws at
     * the call site, so such methods must be answered.
     */
    private inline fun <reified T> fake(crossinline answer: (String, List<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args?.toList() ?: emptyList())
        } as T

    /**
     * Only getUid answers, with "uid-1"; every other method returns null.
     */
    private val user: GigyaUserInfo = fake { name, _ -> if (name == "getUid") "uid-1" else null }
    /**
     * getProfile and getData each return a new empty mutable map; any other method returns null.
     */
    private val newProfile: Profile = fake { name, _ -> if (name == "getProfile" || name == "getData") mutableMapOf<String, Any?>() else null }

    /**
     * registration is what the fake registerWithProfile wraps in Single.just. The login always
     * gets a result whose getOrThrow returns user, so only the registration step can fail.
     */
    private fun useCase(registration: ApiResult<GigyaUserInfo>): SubmitRegistrationFormUseCaseImpl {
        val success: ApiResult<GigyaUserInfo> = fake { name, _ -> if (name == "getOrThrow") user else null }
        val accounts = fake<AccountRepository> { name, args ->
            when (name) {
                "getProfile" -> newProfile
                "registerWithProfile" -> Single.just(registration).also { calls += "register ${args[0]} ${args[1]}" }
                "loginWithPassword" -> Single.just(success).also { calls += "login ${args[0]} ${args[1]}" }
                else -> null
            }
        }
        // save completes at once, so storing the fields after login neither waits nor fails.
        val fieldsRepository = fake<Repository> { name, _ -> if (name == "save") Completable.complete() else null }
        // Records the method name and returns null, which works only for methods without a
        // primitive return type.
        val taggingPlan = fake<AccountTaggingPlan> { name, _ -> events += name; null }
        val throwableMapper = ThrowableMapper(ApplicationProvider.getApplicationContext(), fake<FormStorageInfo> { _, _ -> null })
        // Every ClockRepository method answers 0L.
        val clock = fake<ClockRepository> { _, _ -> 0L }
        // The same taggingPlan goes to both the login use case and this one, so events holds the
        // calls of both in one shared order.
        return SubmitRegistrationFormUseCaseImpl(
            GigyaRegisterRepository(accounts, ProfileFactory(accounts, clock)),
            SubmitLoginFormUseCaseImpl(DefaultLoginRepository(accounts, SaveFieldsUseCase(fieldsRepository), throwableMapper), taggingPlan),
            taggingPlan
        )
    }

    private val fields: List<ValueField<*>> =
        listOf(EmailInputField("E-mail", true, "a@b.c"), PasswordInputField("Password", true, null, "secret"))

    @Test
    fun registersThenLogsInWithTheFormsEmailAndPassword() {
        val registered: ApiResult<GigyaUserInfo> = fake { name, _ -> if (name == "getOrThrow") user else null }

        // blockingGet waits for the Rx chain. Since every fake returns Single.just or
        // Completable.complete, the result is ready at once.
        val result = useCase(registered).validate(fields).blockingGet()

        assertEquals(ValidationResult.Valid, result)
        // The register call comes first, then the login, and both use the e-mail and password
        // taken from fields.
        assertEquals(listOf("register a@b.c secret", "login a@b.c secret"), calls)
        // The login use case tags that it was requested, then that the user was authenticated.
        assertEquals(listOf("notifyUserLoginRequested", "notifyUserAuthenticated"), events)
    }

    @Test
    fun aRefusedRegistrationNeverLogsInAndIsTagged() {
        // getOrThrow throws an IllegalStateException with the message "taken", so the registration
        // step fails.
        val refused: ApiResult<GigyaUserInfo> = fake { name, _ -> if (name == "getOrThrow") throw IllegalStateException("taken") else null }

        // runCatching keeps whatever blockingGet rethrows, so the test can inspect the error.
        val error = runCatching { useCase(refused).validate(fields).blockingGet() }.exceptionOrNull()

        // The error reaching the caller still carries the message "taken".
        assertEquals("taken", error?.message)
        // Only the register call is recorded, so the login step is never reached.
        assertEquals(listOf("register a@b.c secret"), calls)
        // Only the failure is tagged; neither login event fires.
        assertEquals(listOf("notifyAuthenticationFailed"), events)
    }
}
