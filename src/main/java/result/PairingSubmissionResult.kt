package result

/**
 * What submitting a pairing code gives. LinkBoxRepositoryImpl turns every failure into a
 * PairingErrorResult instead of an error signal.
 */
abstract class PairingSubmissionResult

/** The submission failed; throwable says why (for example PairingNotConnectedException). */
class PairingErrorResult(val throwable: Throwable) : PairingSubmissionResult()
