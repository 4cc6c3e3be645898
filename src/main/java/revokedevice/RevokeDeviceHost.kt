/*
 * Implemented by the target fragment to receive the target and supply the origin screen.
 */
package revokedevice

import com.obnomex.component.layout.model.Target
import devices.DeviceType2

interface RevokeDeviceHost {
    fun onTargetChosen(target: Target)

    fun getOriginScreen(): DeviceType2
}
