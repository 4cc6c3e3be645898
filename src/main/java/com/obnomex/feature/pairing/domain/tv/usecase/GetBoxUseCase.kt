/*
 * Returns this installation's box, reusing one held by the store supplier or else building a new
 * one, and in either case writes the result through the store consumer.
 */
package com.obnomex.feature.pairing.domain.tv.usecase

import com.obnomex.plugin.installationid.domain.InstallationIdSupplier
import java.util.Date
import javax.inject.Inject
import app.box.Box
import app.account.DeviceNameProvider
import store.BoxStoreConsumer
import store.BoxStoreSupplier

class GetBoxUseCase @Inject constructor(
    private val boxType: String,
    private val deviceNameProvider: DeviceNameProvider,
    private val installationIdSupplier: InstallationIdSupplier,
    private val supplier: BoxStoreSupplier,
    private val consumer: BoxStoreConsumer
) {

    /**
     * A new box is built from the installation id, the injected type string, the device name and
     * the current time.
     */
    suspend fun fetchBox(): Box {
        val cachedBox = supplier.box
        if (cachedBox != null) {
            consumer.box = cachedBox
            return cachedBox
        }
        val uid = installationIdSupplier.fetchInstallationId()
        val deviceName = deviceNameProvider.getDeviceName()
        val box = Box(uid, boxType, deviceName, Date())
        consumer.box = box
        return box
    }

}
