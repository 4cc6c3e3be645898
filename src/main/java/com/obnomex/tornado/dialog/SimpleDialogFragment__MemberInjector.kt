/*
 * Fills the fragment's builder factory field with the AlertDialogBuilderFactory instance the given
 * scope returns, cast to that type.
 */
package com.obnomex.tornado.dialog

import fr.m6.m6replay.helper.AlertDialogBuilderFactory

import toothpick.MemberInjector
import toothpick.Scope

class SimpleDialogFragment__MemberInjector : MemberInjector<SimpleDialogFragment> {
    override fun inject(target: SimpleDialogFragment, scope: Scope) {
        target.alertDialogBuilderFactory =
            scope.getInstance(AlertDialogBuilderFactory::class.java) as AlertDialogBuilderFactory
    }
}
