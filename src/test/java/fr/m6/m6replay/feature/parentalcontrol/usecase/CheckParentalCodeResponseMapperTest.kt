/*
 * Sends retrofit Responses with chosen status codes through CheckParentalCodeResponseMapper and
 * then the parental code ErrorMapper. messageFor builds a success for 2xx and an error with an
 * empty body for any other code. It returns null when the mapper gives no error, and otherwise the
 * message resource id of the Error state.
 */
package fr.m6.m6replay.feature.parentalcontrol.usecase

import app.mapping.ErrorMapper
import app.resources4.StringResources
import fr.m6.m6replay.feature.parentalcontrol.presentation.ParentalCodePromptViewModel
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Response

/** The parental code check: which answers let the viewer through, and which message each refusal shows. */
class CheckParentalCodeResponseMapperTest {

    private fun messageFor(code: Int): Int? {
        val response: Response<*> = if (code in 200..299) Response.success(code, Unit) else Response.error<Unit>(code, "".toResponseBody())
        // blockingGet gives null when no error comes out of the mapper, which means access is
        // granted.
        val error = CheckParentalCodeResponseMapper(response).blockingGet() ?: return null
        // The cast fails the test if the mapper turns the error into any state other than Error.
        return (ErrorMapper.parentalCodeError.apply(error) as ParentalCodePromptViewModel.State.Error).messageResId
    }

    @Test
    fun eachServerAnswerGivesAccessOrItsMessage() {
        assertEquals(null, messageFor(204))
        // 412 lets the viewer through too, just as 204 does.
        assertEquals(null, messageFor(412))
        assertEquals(StringResources.parentalControl_invalidCode_error, messageFor(400))
        assertEquals(StringResources.parentalControl_retryLimit_error, messageFor(403))
        assertEquals(StringResources.parentalControl_generic_error, messageFor(500))
    }
}
