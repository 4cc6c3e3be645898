/*
 * Round-trips a ProfileImpl through Moshi's reflective adapter. It checks that getters, setters
 * and the keyed string lookup each reach their own entry, and that serialising and reparsing keeps
 * every edited field.
 */
package com.sollevia.gigya.model

import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test

/** The account profile reads and writes each field under its own Gigya key, also through its JSON form. */
class ProfileImplTest {

    private val adapter = Moshi.Builder().build().adapter(ProfileImpl::class.java)

    /**
     * Collects the checked fields in a fixed order, so one list comparison covers them all. zip is
     * read through getString, which also checks that the keyed lookup finds the JSON key.
     */
    private fun ProfileImpl.fields() = listOf(firstName, lastName, email, getString("zip"), birthMonth, birthYear)

    @Test
    fun namesMailAndBirthDateKeepToTheirOwnKeys() {
        val profile = adapter.fromJson(
            """{"profile":{"firstName":"Ann","lastName":"Lee","email":"ann@example.com","zip":"1011","birthMonth":3,"birthYear":1990},"data":{}}"""
        )!!
        assertEquals(listOf("Ann", "Lee", "ann@example.com", "1011", 3, 1990), profile.fields())

        profile.email = "lee@example.com"
        profile.firstName = "Bo"
        profile.birthYear = 1991
        assertEquals(listOf("Bo", "Lee", "lee@example.com", "1011", 3, 1991), profile.fields())
        // Edits must survive toJson followed by fromJson, so the setters have to write into the
        // data the adapter serialises.
        assertEquals(profile.fields(), adapter.fromJson(adapter.toJson(profile))!!.fields())
    }
}
