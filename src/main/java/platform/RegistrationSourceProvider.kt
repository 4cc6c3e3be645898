package platform

/**
 * The registration source the account server records for accounts created from this app
 * (DefaultRegistrationSourceProvider reads it from the app's resources).
 */
interface RegistrationSourceProvider {
    val registrationSource: String
}
