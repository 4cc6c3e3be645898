package stacks

import app.consent.model.Purpose
import app.consent.model.Stack

/** Consent changes on TCF stacks; written from TcfStateManager's calls. */
object TcfStackUtils {
    fun acceptAll(stacks: List<Stack>) = stacks.map { it.copy(hasConsent = true) }

    /**
     * Recomputes the stacks that hold [purposeId]: as in InitialTcfStateFactory, a stack is
     * consented when all its purposes are.
     */
    fun updateStackPurposes(
        stacks: List<Stack>,
        purposeId: Int,
        legitimatePurposes: List<Purpose>,
        mandatoryPurposes: List<Purpose>,
    ): List<Stack> {
        val consented = (legitimatePurposes + mandatoryPurposes).filter { it.hasConsent }.map { it.id }.toSet()
        return stacks.map { stack ->
            if (purposeId in stack.purposes) stack.copy(hasConsent = consented.containsAll(stack.purposes)) else stack
        }
    }
}
