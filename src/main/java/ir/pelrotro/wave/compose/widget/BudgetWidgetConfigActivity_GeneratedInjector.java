package ir.pelrotro.wave.compose.widget;

/**
 * Injection entry point for BudgetWidgetConfigActivity.
 */
public interface BudgetWidgetConfigActivity_GeneratedInjector {
  /**
   * The activity component implements this, and the base activity casts its component to it in
   * order to inject.
   */
  void injectBudgetWidgetConfigActivity(BudgetWidgetConfigActivity budgetWidgetConfigActivity);
}
