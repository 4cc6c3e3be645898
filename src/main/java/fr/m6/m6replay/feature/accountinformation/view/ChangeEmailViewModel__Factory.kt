package fr.m6.m6replay.feature.accountinformation.view

import toothpick.Factory
import toothpick.Scope
import fr.m6.m6replay.user.UserManager2

class ChangeEmailViewModel__Factory : Factory<fr.m6.m6replay.feature.accountinformation.view.ChangeEmailViewModel> {

  
  override fun createInstance(scope: Scope) : fr.m6.m6replay.feature.accountinformation.view.ChangeEmailViewModel { 
    val targetScope = getTargetScope(scope) 
    // UserManager2 is resolved from the scope passed in. With no singleton or scope flag, each call
    // builds a separate view model with its own account subscription.
    val param1 = targetScope.getInstance(fr.m6.m6replay.user.UserManager2::class.java) as UserManager2
    return ChangeEmailViewModel(userManager = param1)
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
