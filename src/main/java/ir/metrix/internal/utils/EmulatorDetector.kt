/*
 * Reports whether the device looks like an emulator, first by matching Build properties against
 * fixed patterns, then by probing a fixed list of file paths.
 */
package ir.metrix.internal.utils

import android.os.Build
import java.io.File
import java.util.Locale

internal object EmulatorDetector {
    private fun checkEmulatorBuildOptions(): Boolean {
        // && binds tighter than ||, so the first six checks must all hold together as one case,
        // while every later clause alone makes the result true; the board check is likewise paired
        // with its manufacturer exclusion, and checks that lowercase first match regardless of
        // case.
        return Build.FINGERPRINT.startsWith("google/sdk_gphone_") && Build.FINGERPRINT.endsWith(":user/release-keys")
                && Build.MANUFACTURER == "Google" && Build.PRODUCT.startsWith("sdk_gphone_") && Build.BRAND == "google"
                && Build.MODEL.startsWith("sdk_gphone_")
                || Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || "QC_Reference_Phone" == Build.BOARD && !"Xiaomi".equals(Build.MANUFACTURER, ignoreCase = true)
                || Build.MANUFACTURER.contains("Genymotion") || Build.HOST == "Build2" || Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")
                || Build.PRODUCT == "google_sdk"
                || Build.FINGERPRINT.startsWith("generic")
                || Build.MODEL.lowercase(Locale.getDefault()).contains("droid4x")
                || Build.HARDWARE == "goldfish"
                || Build.HARDWARE == "vbox86"
                || Build.PRODUCT == "sdk"
                || Build.PRODUCT == "google_sdk"
                || Build.PRODUCT == "sdk_x86"
                || Build.PRODUCT == "vbox86p"
                || Build.BOARD.lowercase(Locale.getDefault()).contains("nox")
                || Build.BOOTLOADER.lowercase(Locale.getDefault()).contains("nox")
                || Build.HARDWARE.lowercase(Locale.getDefault()).contains("nox")
                || Build.PRODUCT.lowercase(Locale.getDefault()).contains("nox")
    }

    fun detectEmulator(): Boolean {
        // The file probe runs only when no Build pattern matched.
        return if (checkEmulatorBuildOptions()) true else checkEmulatorFiles()
    }

    private fun checkEmulatorFiles(): Boolean {
        val qemuKernel = arrayOf(
                "/dev/socket/genyd",
                "/dev/socket/baseband_genyd",
                "/dev/socket/qemud",
                "/dev/qemu_pipe",
                "ueventd.android_x86.rc",
                "x86.prop",
                "ueventd.ttVM_x86.rc",
                "init.ttVM_x86.rc",
                "fstab.ttVM_x86",
                "fstab.vbox86",
                "init.vbox86.rc",
                "ueventd.vbox86.rc",
                "fstab.andy",
                "ueventd.andy.rc",
                "fstab.nox",
                "init.nox.rc",
                "ueventd.nox.rc",
                "/system/app/IME/IME.apk",
                "/system/app/AmazeFileManager/AmazeFileManager.apk",
                "/system/app/Launcher/launcher_3.6.1_en_signed.apk",
                "/system/app/Launcher/lib/x86/libmaa.so"
        )
        // Stops at the first path that exists and returns true.
        for (pipe in qemuKernel) {
            // A failing existence check, such as a security exception, is swallowed and the next
            // path is tried.
            try {
                val qemuSocket = File(pipe)
                if (qemuSocket.exists()) {
                    return true
                }
            } catch (x: Exception) {
            }
        }
        // Reached only when none of the listed paths exists or every check threw.
        return false
    }
}
