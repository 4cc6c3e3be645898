/*
 * Tests the use case that submits an e-mailed verification code. It is built from reflective
 * proxies, and each proxy writes its calls into one shared list. The test checks both the
 * ValidationResult and the exact order of those calls. This order shows that the code is resolved
 * first, the success is tagged, and the fields are saved and tagged only after that. A refused
 * code stops before any save, and an empty code stops before any call.
 */
package fr.m6.m6replay.feature.changeemail

import androidx.test.core.app.ApplicationProvider
import app.fieldvalidation.ValidationResult
import com.obnomex.feature.authentication.data.common.mapper.ThrowableMapper
import com.obnomex.feature.form.data.FormStorageInfo
import com.obnomex.feature.form.domain.model.item.field.CodeInputField
import com.obnomex.feature.form.domain.usecase.SaveFieldsUseCase
import fr.m6.m6replay.analytics.feature.AccountTaggingPlan
import io.reactivex.Completable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import repository.Repository
import java.lang.reflect.Proxy
import app.form.ActionSource as EmailVerificationRepository

/** The e-mail verification code: verified, then the fields saved, each step tagged; a refused code saves nothing. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DefaultSubmitEmailVerificationCodeFormUseCaseTest {

    /**
     * One log for all fakes, so calls to the repository, to the save and to the tagging can be
     * ordered against each other. It must be cleared before a second use case is built in the same
     * test.
     */
    private val calls = mutableListOf<String>()

    /**
     * Every call on the proxy goes to answer, with the method name and the arguments, and its
     * return value becomes the method's result. args is null for methods without parameters. T
     * must be an interface, because java.lang.reflect.Proxy only implements interfaces.
     */
    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args)
        } as T

    private fun useCase(verification: Completable): DefaultSubmitEmailVerificationCodeFormUseCase {
        // Logs as soon as the method is called, not when the returned Completable is subscribed.
        val links = fake<EmailVerificationRepository> { name, args -> calls.add("$name ${args!![0]}"); verification }
        // Unlike the repository fake, this logs only when the save's Completable runs, so "save
        // profile" marks the moment the save really happens.
        val fields = fake<Repository> { name, args -> Completable.fromAction { calls.add("$name ${args!![0]}") } }
        // args is null for the argument-less success calls, hence the empty array. The expected
        // "onChangeEmailSuccess" therefore has no trailing words.
        val tagging = fake<AccountTaggingPlan> { name, args -> calls.add(listOf(name, *(args ?: emptyArray())).joinToString(" ")); null }
        // Answers null to everything; it is needed only to build the ThrowableMapper.
        val storage = fake<FormStorageInfo> { _, _ -> null }
        return DefaultSubmitEmailVerificationCodeFormUseCase(
            links, SaveFieldsUseCase(fields), ThrowableMapper(ApplicationProvider.getApplicationContext(), storage), tagging
        )
    }

    /**
     * Only the entered code varies between the cases. "123456" is a filled code, and "" is the
     * empty one.
     */
    private fun field(code: String?) = CodeInputField(6, "", false, "Code", code, null, true)

    @Test
    fun aVerifiedCodeSavesTheFieldsAndTagsBothSteps() {
        // "profile" reappears as the argument of save in the expected log, so it is the key the
        // fields are saved under.
        val result = useCase(Completable.complete()).validate("profile", listOf(field("123456"))).blockingGet()
        assertSame(ValidationResult.Valid, result)
        // The order is: code checked, change-email success tagged, fields saved, then verify-email
        // success tagged.
        assertEquals(listOf("resolveLink 123456", "onChangeEmailSuccess", "save profile", "onVerifyEmailSuccess"), calls)
    }

    @Test
    fun aRefusedCodeIsAFormErrorAndAnEmptyOneSendsNothing() {
        // A failing verification Completable turns into a form error without a message, not into
        // an error in the stream.
        val refused = useCase(Completable.error(IllegalStateException())).validate("profile", listOf(field("123456"))).blockingGet()
        assertEquals(ValidationResult.ValidationError(null), refused)
        // Nothing is saved after the refusal, and only the failure is tagged.
        assertEquals(listOf("resolveLink 123456", "onChangeEmailFailure IllegalStateException"), calls)

        calls.clear()
        // A fresh use case, but it shares the cleared log.
        val empty = useCase(Completable.complete()).validate("profile", listOf(field(""))).blockingGet()
        assertEquals(ValidationResult.ValidationError(null), empty)
        // An empty code reaches neither the repository nor the tagging.
        assertEquals(emptyList<String>(), calls)
    }
}
