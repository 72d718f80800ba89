/*
 * Runs each public SDK call inside a cpuExecutor block, where it looks up the live Metrix
 * component and passes the arguments to one of its services: the event courier, authentication
 * helper, user configuration, attribution manager, deeplink launcher, session id provider or user
 * id holder. Every lookup goes through getMetrixOrFail. When the component is absent, that call
 * does nothing beyond a possible error log.
 */
package ir.metrix

import android.util.Log
import ir.metrix.di.MetrixComponent
import ir.metrix.internal.MetrixException
import ir.metrix.internal.MetrixInternals
import ir.metrix.internal.cpuExecutor
import ir.metrix.messaging.RevenueCurrency
import ir.metrix.session.SessionIdListener
import ir.metrix.session.SessionNumberListener

/**
 * All the available public Metrix APIs which user can
 * interact with at any stage of the app's lifespan.
 * Every call is dispatched on the CPU executor.
 */
internal object MetrixApi {
    /**
     * Obtains the live Metrix Component. In case of any failure,
     * logs the respective [failMessage] based on the context in
     * which this method is called.
     *
     * @param failMessage Message for emitting in case of failing to
     * obtain component. Nothing is logged when it is null or empty.
     */
    fun getMetrixOrFail(failMessage: String?): MetrixComponent? {
        // Null means no MetrixComponent is registered with MetrixInternals, and every public
        // method below then becomes a no-op.
        val component = MetrixInternals.getComponent(MetrixComponent::class.java)
        // Developer mode suppresses the log entirely. A non-null component skips this block, so
        // only a missing component outside developer mode, with a non-null message, can reach it.
        if (component == null && !MetrixInternals.developerMode && failMessage != null) {
            if (failMessage.isEmpty()) {
                return component
            }
            // The MetrixException is only attached to the log entry for its stack trace and is
            // never thrown.
            Log.e(
                "Metrix",
                failMessage,
                MetrixException("Unable to obtain the Metrix component. This probably means Metrix initialization has failed.")
            )
        }
        return component
    }

    fun addUserAttributes(userAttrs: Map<String, String>) {
        // The component is looked up when the block runs, not when this method is called.
        cpuExecutor {
            // The ?. chain skips the update when either the component or its courier is null, but
            // only a missing component is logged.
            getMetrixOrFail("Unable to add user attributes")?.eventCourier()?.run {
                setGlobalUserAttributes(userAttrs)
            }
        }
    }

    fun newEvent(slug: String, customAttributes: Map<String, String>?) {
        cpuExecutor {
            getMetrixOrFail("Unable to send new event")?.eventCourier()?.run {
                newCustomEvent(slug, customAttributes)
            }
        }
    }

    fun newRevenue(slug: String, revenue: Double, currency: RevenueCurrency, orderId: String?) {
        cpuExecutor {
            getMetrixOrFail("Unable to send new revenue")?.eventCourier()?.run {
                // Inside run the receiver is the courier, so this resolves to the courier's
                // newRevenue rather than calling this method again.
                newRevenue(slug, revenue, currency, orderId)
            }
        }
    }

    fun setAppSecret(secretId: Int, info1: Long, info2: Long, info3: Long, info4: Long) {
        cpuExecutor {
            getMetrixOrFail("Setting app secret failed")?.authenticationHelper()?.run {
                setSDKSignature(secretId, info1, info2, info3, info4)
            }
        }
    }

    fun setDefaultTracker(trackerToken: String) {
        cpuExecutor {
            getMetrixOrFail("Unable to set default tracker")?.userConfiguration()?.run {
                // The this qualifier is required because the parameter of the same name would
                // otherwise shadow the configuration property.
                this.trackerToken = trackerToken
            }
        }
    }

    fun setOnAttributionChangedListener(listener: OnAttributionChangeListener?) {
        cpuExecutor {
            getMetrixOrFail("Setting attribution change listener failed")?.attributionManager()?.run {
                // A null listener is passed through unchanged to the attribution manager.
                setAttributionListenerCallback(listener)
            }
        }
    }

    fun setOnDeeplinkResponseListener(listener: OnDeeplinkResponseListener?) {
        cpuExecutor {
            getMetrixOrFail("Setting attribution change listener failed")?.deeplinkLauncher()?.run {
                setDeepLinkResponseListener(listener)
            }
        }
    }

    fun setPushToken(pushToken: String?) {
        cpuExecutor {
            getMetrixOrFail("Unable to set push token")?.eventCourier()?.run {
                pushTokenReceived(pushToken)
            }
        }
    }

    fun setSessionIdListener(listener: SessionIdListener) {
        cpuExecutor {
            getMetrixOrFail("Unable to set session id listener")?.sessionIdProvider()?.run {
                setSessionIdListener(listener)
            }
        }
    }

    fun setSessionNumberListener(listener: SessionNumberListener) {
        cpuExecutor {
            getMetrixOrFail("Unable to set session number listener")?.sessionIdProvider()?.run {
                setSessionNumberListener(listener)
            }
        }
    }

    fun setStore(store: String) {
        cpuExecutor {
            getMetrixOrFail("Unable to set store")?.userConfiguration()?.run {
                storeName = store
            }
        }
    }

    fun setUserIdListener(listener: UserIdListener?) {
        cpuExecutor {
            getMetrixOrFail("Setting userId listener failed")?.userIdHolder()?.run {
                setUserIdListener(listener)
            }
        }
    }

    /**
     * This overload takes a single signature string and goes to the same authentication helper as
     * the five-number form.
     */
    fun setAppSecret(signature: String) {
        cpuExecutor {
            getMetrixOrFail("Setting app secret failed")?.authenticationHelper()?.run {
                setSDKSignature(signature)
            }
        }
    }
}
