/*
 * Toothpick factory for PremiumConfirmationViewModel: it resolves the seven dependencies the view
 * model needs, from receipt checking and orphan purchase clearing to saving form fields and
 * tagging, in the scope that asks, and builds a new view model each time. Nothing is cached, as
 * every annotation flag is false.
 */
package fr.m6.m6replay.feature.premium.presentation.subscription.confirmation

import com.obnomex.feature.form.domain.usecase.SaveFieldsUseCase
import confirmation.ConfirmationResourceManager
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.CheckReceiptUseCase
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.orphan.ClearOrphanPurchaseUseCase
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.orphan.ReportOrphanPurchaseRetrievalErrorUseCase
import fr.m6.m6replay.user.UserManager2
import tagging.TaggingPlan
import toothpick.Factory
import toothpick.Scope

class PremiumConfirmationViewModel__Factory : Factory<PremiumConfirmationViewModel> {
    override fun createInstance(scope: Scope): PremiumConfirmationViewModel {
        val target = getTargetScope(scope)
        // The arguments follow the constructor's parameter order; each getInstance looks the type
        // up in the target scope, so any of the seven left unbound there stops the view model from
        // being built.
        return PremiumConfirmationViewModel(
            target.getInstance(CheckReceiptUseCase::class.java),
            target.getInstance(UserManager2::class.java),
            target.getInstance(ConfirmationResourceManager::class.java),
            target.getInstance(ClearOrphanPurchaseUseCase::class.java),
            target.getInstance(ReportOrphanPurchaseRetrievalErrorUseCase::class.java),
            target.getInstance(SaveFieldsUseCase::class.java),
            target.getInstance(TaggingPlan::class.java)
        )
    }

    /**
     * The scope passed in is the one searched; no scope of its own is chosen.
     */
    override fun getTargetScope(scope: Scope): Scope = scope
    override fun hasScopeAnnotation(): Boolean = false
    override fun hasSingletonAnnotation(): Boolean = false
    override fun hasReleasableAnnotation(): Boolean = false
    override fun hasProvidesSingletonAnnotation(): Boolean = false
    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
