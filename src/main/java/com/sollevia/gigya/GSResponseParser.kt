/*
 * Declares an empty generic interface over T, which ConflictingAccountInfoParser implements for
 * ConflictingAccountInfo.
 */
package com.sollevia.gigya

interface GSResponseParser<T>
