package ir.pelrotro.wave;

import dagger.hilt.android.HiltAndroidApp;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.compose.activity.ShareReportActivity;

/**
 * The application: Hilt builds the singleton graph (database, DAOs, repositories) from it.
 */
@HiltAndroidApp
public class App extends Hilt_App {
  @Override
  public void onCreate() {
    super.onCreate();
    // Print templates embed the logo path before any report screen has started.
    ShareReportActivity.logo4PrinPath = Extra.getLogoImgAdrs(this) + "logo.png";
  }
}
