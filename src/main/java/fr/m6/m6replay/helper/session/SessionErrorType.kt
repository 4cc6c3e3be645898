/*
 * Pairs each session error constant with a fixed uppercase code string, returned by getCode.
 */
package fr.m6.m6replay.helper.session

enum class SessionErrorType(private val code: String) {

   CONCURRENT_STREAMS_LIMIT("NUMBER_OF_ALLOWED_CONCURRENT_STREAMS_EXCEEDED"),
   NO_CSL_ACCESS("USER_HAS_NO_CSL_ACCESS"),
   SESSION_NOT_ALLOWED("SESSION_NOT_ALLOWED");

   fun getCode() = code

   companion object
}
