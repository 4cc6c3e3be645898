/*
 * Contract for building a value of type AD for either a folder or a program, given a parallax
 * orientation and user info that may be null, and for checking whether an orientation is
 * supported.
 */
package app.ads

import android.content.Context
import fr.m6.m6replay.ads.ParallaxOrientation
import fr.m6.m6replay.model.folder.Folder
import fr.m6.m6replay.model.replay.Program
import gigya.user.GigyaUserInfo

interface AdProvider<AD> {
    fun createFolderAd(context: Context, folder: Folder, parallaxOrientation: ParallaxOrientation, info: GigyaUserInfo?): AD
    fun createProgramAd(context: Context, program: Program, parallaxOrientation: ParallaxOrientation, info: GigyaUserInfo?): AD
    fun supportsParallax(parallaxOrientation: ParallaxOrientation): Boolean
}
