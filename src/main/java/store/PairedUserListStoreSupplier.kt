package store

import fr.m6.m6replay.user.User as UserSession

/**
 * The read side of the paired-user list store: the users paired with the box, as last fetched.
 */
interface PairedUserListStoreSupplier {
    val pairedUsers: List<UserSession>
}
