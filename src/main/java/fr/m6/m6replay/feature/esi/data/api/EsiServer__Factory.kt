/*
 * Toothpick factory for EsiServer. It takes OkHttpClient, Config and AppManager unnamed from the
 * scope, and the customer parameter String under the CustomerParameter qualifier name, then calls
 * the constructor in that order. Every annotation check returns false, so each request builds a
 * new unscoped instance.
 */
package fr.m6.m6replay.feature.esi.data.api

import config.Config
import fr.m6.m6replay.manager.AppManager
import okhttp3.OkHttpClient
import toothpick.Factory
import toothpick.Scope

class EsiServer__Factory : Factory<EsiServer> {
    override fun createInstance(scope: Scope): EsiServer {
        val target = getTargetScope(scope)
        val param1 = target.getInstance<OkHttpClient>(OkHttpClient::class.java, null)
        val param2 = target.getInstance<Config>(Config::class.java, null)
        val param3 = target.getInstance<AppManager>(AppManager::class.java, null)
        // The qualifier's class name is the binding name, so a String bound without that name
        // won't match.
        val param4 = target.getInstance<String>(String::class.java, "fr.m6.m6replay.common.inject.annotation.CustomerParameter")
	    return EsiServer(param1, param2, param3, param4)
    }
    
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }
    
    override fun hasReleasableAnnotation(): Boolean {
        return false
    }
    
    override fun hasScopeAnnotation(): Boolean {
        return false
    }
    
    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }
    
    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }
    
    override fun hasSingletonAnnotation(): Boolean {
        return false
    }
    
}
