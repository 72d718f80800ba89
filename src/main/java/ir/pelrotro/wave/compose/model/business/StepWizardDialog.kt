/*
 * Immutable holder for a wizard dialog's title, step count, image and link.
 */
package ir.pelrotro.wave.compose.model.business

data class StepWizardDialog(val title:Int, val steps:Int, val img:Int, val link:String)
