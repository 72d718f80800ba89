package ir.metrix.referrer

class ReferrerStateController internal constructor(
    private val googlePlayReferrerCapturer: GooglePlayReferrerCapturer,
    private val huaweiReferrerCapturer: HuaweiReferrerCapturer,
    private val cafeBazaarReferrerCapturer: CafeBazaarReferrerCapturer
) {
    // It will start referrer data retrieving and retrying and updating data in ReferrerStore.
    fun checkReferrerState() {
        // Each call only starts a capture. Google Play and CafeBazaar finish through callbacks, so
        // completion order may differ from this order.
        googlePlayReferrerCapturer.checkReferrerState()
        huaweiReferrerCapturer.checkReferrerState()
        cafeBazaarReferrerCapturer.checkReferrerState()
    }
}
