/*
 * Fills a SessionEndDetectorTask's session provider and app state fields from their providers, so
 * the task gets them without constructor arguments.
 */
package ir.metrix.session

import ir.metrix.di.AppState_Provider
import ir.metrix.internal.utils.common.di.FieldsInjector

object SessionEndDetectorTask_FieldsInjector: FieldsInjector<ir.metrix.session.SessionEndDetectorTask> {
    override fun injectFields(instance: ir.metrix.session.SessionEndDetectorTask) {
        instance.sessionProvider = SessionProvider_Provider.get()
        instance.appState = AppState_Provider.get()
    }
}
