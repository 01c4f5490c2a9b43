/*
 * Defines the runtime permissions the app needs: the microphone always, plus notification posting
 * on Android 13 and later. A fragment can request them through RxPermissions, which emits one
 * Permission result per entry, or callers can check whether all of them are already granted.
 */
package ai.asleep.android_aaron.utils

import android.Manifest
import android.content.Context
import android.os.Build
import androidx.fragment.app.Fragment
import com.tbruyelle.rxpermissions3.Permission
import com.tbruyelle.rxpermissions3.RxPermissions
import io.reactivex.rxjava3.core.Observable

object PermissionHelper {
    /**
     * The SDK check runs once, when the object is first used.
     */
    private val needPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        arrayOf(
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.POST_NOTIFICATIONS,
        )
    } else {
        arrayOf(
            Manifest.permission.RECORD_AUDIO,
        )
    }

    fun requestPermissions(fragment: Fragment): Observable<Permission> {
        return RxPermissions(fragment).requestEach(*needPermissions)
    }

    /**
     * True only if every permission in the list is granted.
     */
    fun checkDemandPermissions(context: Context): Boolean {
        return context.hasPermission(*needPermissions)
    }
}
