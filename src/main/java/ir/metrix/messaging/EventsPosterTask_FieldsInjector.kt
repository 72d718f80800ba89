/*
 * Sets the postOffice field of a given EventsPosterTask to the PostOffice that PostOffice_Provider
 * returns.
 */
package ir.metrix.messaging

import ir.metrix.internal.utils.common.di.FieldsInjector

internal object EventsPosterTask_FieldsInjector : FieldsInjector<EventsPosterTask> {

    override fun injectFields(instance: EventsPosterTask) {
        instance.postOffice = PostOffice_Provider.get()
    }
}
