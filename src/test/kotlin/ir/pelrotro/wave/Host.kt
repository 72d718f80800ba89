package ir.pelrotro.wave

import androidx.startup.InitializationProvider
import ir.dorravo.internal.init.MetrixInitProvider
import ir.pelrotro.wave.stubs.server.ApiStandIn
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowApplication

/**
 * What the device does before the program's first activity, and Robolectric leaves to the test: the app runs in its
 * default process, the content providers of the manifest are created (androidx.startup's InitializationProvider,
 * which initializes WorkManager and the other startup initializers, and the bundled SDK's MetrixInitProvider), and the
 * app's API server is reachable (here the stand-in on this machine).
 */
object Host {
    fun start() {
        val ctx = RuntimeEnvironment.getApplication()
        ctx.applicationInfo.processName = ctx.packageName   // the program runs in its default process, as on a device
        ShadowApplication.setProcessName(ctx.packageName)
        ApiStandIn.start()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "ir.pelrotro.mowj.androidx-startup")
        Robolectric.setupContentProvider(MetrixInitProvider::class.java, "ir.pelrotro.mowj.metrixinitprovider")
    }
}
