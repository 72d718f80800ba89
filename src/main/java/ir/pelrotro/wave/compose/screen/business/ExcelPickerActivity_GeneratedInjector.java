/*
 * Declares one method that takes an ExcelPickerActivity so its fields can be injected.
 */
package ir.pelrotro.wave.compose.screen.business;

public interface ExcelPickerActivity_GeneratedInjector {
  void injectExcelPickerActivity(ExcelPickerActivity excelPickerActivity);
}
