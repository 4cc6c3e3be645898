package store

import session.UserSession

/**
 * The write side of the paired-user list store: the users paired with the box, as last fetched.
 */
interface PairedUserListStoreConsumer {
    var pairedUsers: List<UserSession>
}
