/*
 * Sponsor contract for folder and program creation; T's nullability is chosen by the extending
 * handler and params factory interfaces.
 */
package fr.m6.m6replay.ads.sponsor

import android.content.Context

import gigya.user.GigyaUserInfo as Account

import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.replay.Program

interface SponsorFactory<T> {
    fun createForFolder(context: Context, service: Service, folderCode: String, positionOnScreen: Int?, account: Account?): T
    fun createForProgram(context: Context, program: Program, account: Account?): T
}
