/*
 * Declares the single method a component calls to inject an ExcelPickerActivity.
 */
package ir.pelrotro.wave.compose.activity;

public interface ExcelPickerActivity_GeneratedInjector {
  void injectExcelPickerActivity(ExcelPickerActivity excelPickerActivity);
}
