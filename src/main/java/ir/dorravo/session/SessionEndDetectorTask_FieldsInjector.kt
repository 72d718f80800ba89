package ir.dorravo.session

import ir.dorravo.di.AppState_Provider
import ir.dorravo.internal.utils.common.di.FieldsInjector

object SessionEndDetectorTask_FieldsInjector: FieldsInjector<ir.dorravo.session.SessionEndDetectorTask> {
    override fun injectFields(instance: ir.dorravo.session.SessionEndDetectorTask) {
        // Both fields come from shared providers, so every injected task sees the same session
        // provider and app state.
        instance.sessionProvider = SessionProvider_Provider.get()
        instance.appState = AppState_Provider.get()
    }
}
