package ir.pelrotro.wave;

import dagger.hilt.android.HiltAndroidApp;

/**
 * The application: Hilt builds the singleton graph (database, DAOs, repositories) from it.
 */
@HiltAndroidApp
public class App extends Hilt_App {
  @Override
  public void onCreate() {
    // Must stay first, because Hilt_App injects the application's fields in its onCreate.
    super.onCreate();
  }
}
