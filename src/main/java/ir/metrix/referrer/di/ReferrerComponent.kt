/*
 * Declares what the referrer module's component exposes: the application context, storage, the
 * referrer objects, and the lifecycle that tracks when every store's referrer is known. The
 * module's classes get their collaborators through these accessors.
 */
package ir.metrix.referrer.di

import android.content.Context
import ir.metrix.internal.MetrixStorage
import ir.metrix.internal.init.MetrixModuleComponent
import ir.metrix.referrer.Referrer
import ir.metrix.referrer.ReferrerStateController
import ir.metrix.referrer.internal.ReferrerLifecycle

/**
 * Component of the referrer module.
 */
interface ReferrerComponent : MetrixModuleComponent {
    fun context(): Context
    fun metrixStorage(): MetrixStorage
    fun referrer(): Referrer
    fun referrerLifecycle(): ReferrerLifecycle

    /**
     * Starts the capture of every store's referrer.
     */
    fun referrerCapturer(): ReferrerStateController
}
