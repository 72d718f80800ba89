package ir.pelrotro.wave

import androidx.startup.InitializationProvider
import ir.dorravo.internal.init.MetrixInitProvider
import ir.pelrotro.wave.stubs.server.ApiStandIn
import org.robolectric.Robolectric

/**
 * What the device does before the program's first activity, and Robolectric leaves to the test: it creates the
 * content providers of the manifest (androidx.startup's InitializationProvider, which initializes WorkManager and the
 * other startup initializers, and the bundled SDK's MetrixInitProvider), and the app's API server is reachable (here
 * the stand-in on this machine).
 */
object Host {
    fun start() {
        ApiStandIn.start()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "ir.pelrotro.mowj.androidx-startup")
        Robolectric.setupContentProvider(MetrixInitProvider::class.java, "ir.pelrotro.mowj.metrixinitprovider")
    }
}
