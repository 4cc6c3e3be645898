/*
 * Parses the bundled profile field definitions into Field objects on the IO scheduler and attaches
 * validators to them. The JSON stream comes from GetProfileFieldsSourceUseCase and is parsed with
 * Moshi into a list. Each password or email input field then gets the injected validator.
 */
package fr.m6.m6replay.feature.profile.usecase

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import fr.m6.m6replay.common.usecase.NoParamUseCase
import fr.m6.m6replay.feature.fields.model.Field
import fr.m6.m6replay.feature.fields.model.field.EmailInputField
import fr.m6.m6replay.feature.fields.model.field.PasswordInputField
import app.fieldvalidation.EmailValidator
import fr.m6.m6replay.feature.register.validation.PasswordValidator
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Converts JSON read from the provided [GetProfileFieldsSourceUseCase] to a list of profile fields.
 * @see Field
 */
class GetAllProfileFieldsUseCase(
    private val getProfileFieldsSourceUseCase: GetProfileFieldsSourceUseCase,
    private val emailValidator: EmailValidator,
    private val passwordValidator: PasswordValidator
) : NoParamUseCase<Single<List<Field>>> {

    /**
     * Built on first use and reused by every later call to execute.
     */
    private val moshi by lazy {
        Moshi.Builder().build()
    }

    override fun execute(): Single<List<Field>> {
        // Parsing is deferred until subscription, and its exceptions reach the subscriber as
        // errors.
        return Single.fromCallable {
            val fieldsType =
                Types.newParameterizedType(List::class.java, Field::class.java)
            val fieldsAdapter = moshi.adapter<List<Field>>(fieldsType)
            // The `use` call closes the asset stream even if parsing throws.
            val fields = getProfileFieldsSourceUseCase.execute().use { fieldsAdapter.fromJson(it) }
            // A JSON null document yields an empty list; fields of other types keep whatever
            // validator they already had.
            fields?.map { field ->
                field.apply {
                    if (this is PasswordInputField) {
                        validator = passwordValidator
                    } else if (this is EmailInputField) {
                        validator = emailValidator
                    }
                }
            } ?: emptyList()
        }.subscribeOn(Schedulers.io())
    }
}
