/*
 * Toothpick factory that creates a new ChangeEmailVerificationViewModel on each call and ignores
 * the scope, since the constructor takes nothing. All annotation flags return false, so no
 * instance is kept as a singleton or tied to a scope.
 */
package fr.m6.m6replay.feature.accountinformation.view

import toothpick.Factory
import toothpick.Scope

class ChangeEmailVerificationViewModel__Factory : Factory<ChangeEmailVerificationViewModel> {

  
  override fun createInstance(scope: Scope) : ChangeEmailVerificationViewModel { 
    return ChangeEmailVerificationViewModel()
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
