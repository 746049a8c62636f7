package app.device

import app.ad.DeviceIdProvider
import device.DeviceIdUtil

/** Where the device id comes from: [provider] gives the app's one device id. */
class DeviceManager private constructor(@JvmField val provider: DeviceIdProvider) {

    companion object {
        @JvmField
        val instance = DeviceManager(DeviceIdProvider { DeviceIdUtil.getDeviceId() })
    }
}
