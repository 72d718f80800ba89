package ir.pelrotro.wave.compose.widget;

/**
 * Injection entry point for ChargeWidgetConfigActivity.
 */
public interface ChargeWidgetConfigActivity_GeneratedInjector {
  void injectChargeWidgetConfigActivity(ChargeWidgetConfigActivity chargeWidgetConfigActivity);
}
