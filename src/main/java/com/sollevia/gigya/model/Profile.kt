/*
 * A mutable profile contract on top of ReadOnlyProfile. Most values are plain properties, while
 * bio, names, location and custom fields change through methods that also take a ProfileDataKind.
 * bio, nickname and city are read-only here.
 */
package com.sollevia.gigya.model

import gigya.user.Gender
import gigya.user.ProfileDataKind

interface Profile : ReadOnlyProfile {

    fun setCustomField(name: String, value: Boolean, kind: ProfileDataKind)

    var birthMonth: Int

    var birthYear: Int

    var age: Int

    var firstName: String

    var lastName: String

    var email: String

    fun updateName(firstName: String, lastName: String?, kind: ProfileDataKind)

    var gender: Gender

    fun setBio(text: String, kind: ProfileDataKind)

    val bio: String?

    var birthDay: Int

    val nickname: String

    val city: String

    fun updateLocation(city: String, code: Int, kind: ProfileDataKind)
}
