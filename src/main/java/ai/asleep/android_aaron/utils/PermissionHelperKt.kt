/*
 * Returns true only when every given permission is granted, so an empty list also gives true.
 * hasPermissionOf exposes the same check to Java callers as a static call.
 */
@file:JvmName("PermissionHelperKt")

package ai.asleep.android_aaron.utils

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

fun Context.hasPermission(vararg permission: String) = permission.all {
    ContextCompat.checkSelfPermission(
        this,
        it
    ) == PackageManager.PERMISSION_GRANTED
}

@JvmName("hasPermissionOf")
fun hasPermission(context: Context, vararg permission: String) = context.hasPermission(*permission)
