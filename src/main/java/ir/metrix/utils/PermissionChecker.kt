/*
 * Holds Android permission name strings and checks, through checkCallingOrSelfPermission, whether
 * each one is granted to this process or its caller.
 */
package ir.metrix.utils

import android.content.Context
import android.content.pm.PackageManager

object PermissionChecker {
    val ACCESS_NETWORK_STATE = "android.permission.ACCESS_NETWORK_STATE"
    val READ_PHONE_STATE = "android.permission.READ_PHONE_STATE"
    val ACCESS_COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION"
    val ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION"
    val ACCESS_WIFI_STATE = "android.permission.ACCESS_WIFI_STATE"

    fun hasPermission(context: Context, permission: String): Boolean {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
    }

    @Suppress("MemberVisibilityCanBePrivate", "unused")
    fun hasPermissions(context: Context, vararg permissions: String): Boolean {
        // all is true on an empty array, so calling this with no permissions returns true.
        return permissions.all {
            hasPermission(context, it)
        }
    }

    /**
     * When the permission is denied, the block is skipped silently, with nothing logged or
     * returned.
     */
    fun ifHasPermission(context: Context, permission: String, toDo: () -> Unit) {
        if (hasPermission(context, permission)) {
            toDo()
        }
    }
}
