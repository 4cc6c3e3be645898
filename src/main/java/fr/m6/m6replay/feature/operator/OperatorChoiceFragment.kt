package fr.m6.m6replay.feature.operator

/**
 * The operator choice step, written from its one caller: the action that asks for the connection, compared by
 * `OperatorResolutionErrorFragment` with its `action_intent` to show the operator's login page on manual pairing.
 */
abstract class OperatorChoiceFragment : BaseOperatorResolutionFragment() {
    companion object {
        const val ACTION_CONNECTION = "ACTION_CONNECTION"
    }
}
