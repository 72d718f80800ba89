package ir.pelrotro.wave;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * The application gets one inject method that receives the instance to be filled.
 */
@OriginatingElement(
    topLevelClass = App.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface App_GeneratedInjector {
  /**
   * Hilt_App calls this once when the application is created, to fill App's injected fields from
   * the singleton component.
   */
  void injectApp(App app);
}
