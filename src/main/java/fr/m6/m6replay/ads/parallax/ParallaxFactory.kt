/*
 * Parallax contract with an orientation check plus folder and program creation; T is used as
 * given, so the extending handlers and params factories choose nullable types.
 */
package fr.m6.m6replay.ads.parallax

import android.content.Context

import gigya.user.GigyaUserInfo as Account

import fr.m6.m6replay.ads.ParallaxOrientation
import fr.m6.m6replay.model.folder.Folder
import fr.m6.m6replay.model.replay.Program

interface ParallaxFactory<T> {
    fun supportsOrientation(orientation: ParallaxOrientation): Boolean
    fun createForFolder(context: Context, folder: Folder, orientation: ParallaxOrientation, account: Account?): T
    fun createForProgram(context: Context, program: Program, orientation: ParallaxOrientation, account: Account?): T
}
