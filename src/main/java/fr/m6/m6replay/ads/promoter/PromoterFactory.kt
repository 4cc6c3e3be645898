/*
 * Builds a promoter of type T for a Program from a Context, a product id and an Account.
 */
package fr.m6.m6replay.ads.promoter

import android.content.Context
import gigya.user.GigyaUserInfo as Account
import fr.m6.m6replay.model.replay.Program

interface PromoterFactory<out T> {
    fun createForProgram(
        context: Context,
        program: Program,
        productId: Int,
        m6Account: Account
    ): T
}
