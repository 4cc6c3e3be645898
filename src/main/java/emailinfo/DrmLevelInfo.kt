package emailinfo

/**
 * The device's DRM security level as shown in support e-mails, or why it could not be read.
 */
data class DrmLevelInfo(val drmLevel: String)
