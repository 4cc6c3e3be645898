/*
 * Builds a promoter ad for a program, given a dimension9 value and an optional account.
 */
package fr.m6.m6replay.ads.promoter

import android.content.Context

import gigya.user.GigyaUserInfo as Account

import fr.m6.m6replay.model.replay.Program

interface PromoterAdHandler {
    fun createForProgram(context: Context, program: Program, dimension9: Int, account: Account?): Any?
}
