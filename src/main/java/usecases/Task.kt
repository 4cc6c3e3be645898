package usecases

/**
 * A use case read through its value: GetSupportedDeviceConsentUseCase and
 * GetTcfGlobalVendorListUseCase give theirs from getValue().
 */
interface Task<out T> {
    fun getValue(): T
}
