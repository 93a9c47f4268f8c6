package com.ixsalin.iptv.android.fragments.logins

import android.os.Build
import androidx.fragment.app.Fragment
import java.security.MessageDigest

/** Holds the form field names of the device login and the id of this device. */
class LoginWithActiveDeviceFragment : Fragment() {
    companion object {
        const val MAC_ADDRESS = "mac_address"
        const val IP_ADDRESS = "ip_address"
        const val DEVICE_TYPE = "device_type"
        const val MAC_TYPE = "mac_type"
        const val PLATFORM = "platform"
        const val APPNAME = "app_name"
        const val MAC_ID = "mac_id"
        const val MAC_KEY = "mac_key"

        /** A MAC-style id made from the build fields of this device, so it is the same on every run. */
        val uniquePseudoID: String = MessageDigest.getInstance("MD5")
            .digest((Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE + Build.MANUFACTURER
                    + Build.MODEL + Build.PRODUCT).toByteArray())
            .take(6).joinToString(":") { "%02X".format(it) }
    }
}
