/*
 * Returns a device id: the system ANDROID_ID when there is one, else the id stored in preferences,
 * else a new random UUID that is saved so later calls return it.
 */
package app.lens.util

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import app.prefs.AppPreferences
import java.util.UUID

class DeviceIdProvider(private val sharedPref: AppPreferences) {

    @SuppressLint("HardwareIds")
    fun getDeviceId(context: Context): String {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: sharedPref.getDeviceId() ?: UUID.randomUUID().toString().also {
            sharedPref.setDeviceId(it)
        }
    }
}
