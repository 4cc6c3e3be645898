package identity

/**
 * How the consent server knows this device: by its advertising id, null until the id is known.
 */
data class ConsentDeviceId(val advertisingId: String?)
