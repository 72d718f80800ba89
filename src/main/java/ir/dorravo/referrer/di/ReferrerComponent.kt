package ir.dorravo.referrer.di

import android.content.Context
import ir.dorravo.internal.MetrixStorage
import ir.dorravo.internal.init.MetrixModuleComponent
import ir.dorravo.referrer.Referrer
import ir.dorravo.referrer.ReferrerStateController
import ir.dorravo.referrer.internal.ReferrerLifecycle

/**
 * Component of the referrer module.
 */
interface ReferrerComponent : MetrixModuleComponent {
    fun context(): Context
    fun metrixStorage(): MetrixStorage
    fun referrer(): Referrer
    /**
     * Lets work wait until every store's referrer outcome (found or not) is stored.
     */
    fun referrerLifecycle(): ReferrerLifecycle

    /**
     * Starts the capture of every store's referrer.
     */
    fun referrerCapturer(): ReferrerStateController
}
