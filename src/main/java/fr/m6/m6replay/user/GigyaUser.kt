package fr.m6.m6replay.user

import com.sollevia.gigya.model.Account
import com.sollevia.gigya.model.Gender as GigyaGender
import com.sollevia.gigya.model.Profile

data class GigyaUser(
        val account: Account
) : User {

    /**
     * Read once at construction; the getters below all go through this stored profile.
     */
    val profile: Profile = account.profile

    override val id: String?
        get() = account.uid

    override val email: String?
        get() = profile.email

    override val firstName: String?
        get() = profile.firstName

    override val lastName: String?
        get() = profile.lastName

    /**
     * No else branch, so a new GigyaGender value stops this from compiling until it is mapped.
     */
    override val gender: Gender
        get() = when (profile.gender) {
            GigyaGender.FEMALE -> Gender.FEMALE
            GigyaGender.MALE -> Gender.MALE
            GigyaGender.UNKNOWN -> Gender.UNKNOWN
        }

    override val birthDay: Int?
        get() = profile.birthDay

    override val birthMonth: Int?
        get() = profile.birthMonth

    override val birthYear: Int?
        get() = profile.birthYear

    override val thumbnailUrl: String?
        get() = profile.thumbnailUrl

    override val photoUrl: String?
        get() = profile.photoUrl
}
