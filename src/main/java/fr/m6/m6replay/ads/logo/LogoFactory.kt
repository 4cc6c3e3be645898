/*
 * Builds a value of type T for a service folder.
 */
package fr.m6.m6replay.ads.logo

import android.content.Context
import fr.m6.m6replay.model.Service

interface LogoFactory<T> {

    fun createForFolder(context: Context, service: Service, folder: String): T
}
