/*
 * Member injector that sets SimpleDialogFragment's alertDialogBuilderFactory from the given scope.
 */
package fr.m6.m6replay.fragment

class SimpleDialogFragment__MemberInjector : toothpick.MemberInjector<fr.m6.m6replay.fragment.SimpleDialogFragment> {
  override fun inject(target: fr.m6.m6replay.fragment.SimpleDialogFragment, scope: toothpick.Scope) { 
    target.alertDialogBuilderFactory = scope.getInstance(app.theme.DelegateFactory::class.java)
  }

}
