package analytics

/**
 * Tagging of the account storage; taken by both EncryptedFileAccountStorageRepository classes. Its callers call no member of it.
 */
interface AccountStorageTaggingPlan
