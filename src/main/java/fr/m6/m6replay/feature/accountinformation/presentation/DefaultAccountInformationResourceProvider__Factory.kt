/*
 * Toothpick factory that builds a new DefaultAccountInformationResourceProvider on each request.
 * Every annotation query returns false, so no instance is cached as a singleton or bound to a
 * particular scope.
 */
package fr.m6.m6replay.feature.accountinformation.presentation

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class DefaultAccountInformationResourceProvider__Factory : Factory<fr.m6.m6replay.feature.accountinformation.presentation.DefaultAccountInformationResourceProvider> {

  
  override fun createInstance(scope: Scope) : fr.m6.m6replay.feature.accountinformation.presentation.DefaultAccountInformationResourceProvider { 
    // getTargetScope returns the given scope unchanged, so the Context binding is looked up from
    // the caller's scope.
    val targetScope = getTargetScope(scope) 
    val param1 = targetScope.getInstance(android.content.Context::class.java) as Context
    return DefaultAccountInformationResourceProvider(context = param1)
  }
  
  override fun getTargetScope(scope: Scope) : Scope { 
     return scope
  }
  
  override fun hasProvidesReleasableAnnotation() : kotlin.Boolean { 
    return false
  }
  
  override fun hasProvidesSingletonAnnotation() : kotlin.Boolean { 
    return false
  }
  
  override fun hasReleasableAnnotation() : kotlin.Boolean { 
    return false
  }
  
  override fun hasScopeAnnotation() : kotlin.Boolean { 
    return false
  }
  
  override fun hasSingletonAnnotation() : kotlin.Boolean { 
    return false
  }
  
}
