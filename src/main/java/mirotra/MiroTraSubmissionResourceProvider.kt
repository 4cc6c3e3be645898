package mirotra

/**
 * The texts of the MiroTra submission screen; taken by MiroTraSubmissionViewModel. Its callers call no member of it.
 */
interface MiroTraSubmissionResourceProvider
