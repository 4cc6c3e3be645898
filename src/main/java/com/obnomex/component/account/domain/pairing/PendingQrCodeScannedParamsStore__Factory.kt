/*
 * Toothpick factory that builds the pending QR code params store with no arguments and marks it as
 * a root-scoped singleton.
 */
package com.obnomex.component.account.domain.pairing

import toothpick.Factory
import toothpick.Scope

public class PendingQrCodeScannedParamsStore__Factory : Factory<PendingQrCodeScannedParamsStore> {
    /**
     * The root scope gives both interface sides one shared instance, so values written on one side
     * reach the other.
     */
    public override fun getTargetScope(scope: Scope): Scope = scope.rootScope

    public override fun createInstance(scope: Scope): PendingQrCodeScannedParamsStore =
            PendingQrCodeScannedParamsStore()

    public override fun hasProvidesReleasableAnnotation(): Boolean = false

    public override fun hasProvidesSingletonAnnotation(): Boolean = false

    public override fun hasReleasableAnnotation(): Boolean = false

    public override fun hasScopeAnnotation(): Boolean = true

    public override fun hasSingletonAnnotation(): Boolean = true
}
