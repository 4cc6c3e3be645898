package operators

import fr.m6.m6replay.feature.sso.data.model.Operator

/**
 * The SSO operators the app knows, and the one linked to the signed-in account.
 */
interface OperatorRepository {
    /** The operator linked to the current account, or null when none is. */
    val selectedOperator: Operator?

    /** The known operator with this code, or null. */
    fun getOperatorByCode(code: String): Operator?

    fun getOperators(): List<Operator>
}
