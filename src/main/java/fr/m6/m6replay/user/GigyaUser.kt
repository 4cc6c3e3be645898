package fr.m6.m6replay.user

import gigya.user.GigyaUserInfo as Account
import gigya.user.Gender as GigyaGender
import com.sollevia.gigya.model.Profile

data class GigyaUser(
        val account: Account
) : User {

    /**
     * Read once at construction; the getters below all go through this stored profile.
     */
    val profile: Profile? = account.getProfile()

    override val id: String?
        get() = account.getUid()

    override val email: String?
        get() = profile?.email

    override val firstName: String?
        get() = profile?.firstName

    override val lastName: String?
        get() = profile?.lastName

    /**
     * No else branch, so a new GigyaGender value stops this from compiling until it is mapped. A
     * missing profile counts as unknown.
     */
    override val gender: Gender
        get() = when (profile?.gender) {
            GigyaGender.FEMALE -> Gender.FEMALE
            GigyaGender.MALE -> Gender.MALE
            GigyaGender.UNKNOWN, null -> Gender.UNKNOWN
        }

    override val birthDay: Int?
        get() = profile?.birthDay

    override val birthMonth: Int?
        get() = profile?.birthMonth

    /**
     * The profile keeps these under Gigya's own profile field names.
     */
    override val birthYear: Int?
        get() = (profile?.profile?.get("birthYear") as? Number)?.toInt()

    override val thumbnailUrl: String?
        get() = profile?.getString("thumbnailURL")

    override val photoUrl: String?
        get() = profile?.getString("photoURL")
}
