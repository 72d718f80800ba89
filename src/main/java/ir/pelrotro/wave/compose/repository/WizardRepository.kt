/*
 * Gives BaseRepository the wizards/1 base path and the token read once from TinyDB when built; it
 * declares no methods of its own.
 */
package ir.pelrotro.wave.compose.repository

import android.content.Context
import dagger.Module
import dagger.hilt.android.qualifiers.ApplicationContext
import ir.pelrotro.wave.PayWebPart.TinyDB
import javax.inject.Inject

@Module
class WizardRepository @Inject constructor(
    @ApplicationContext context: Context
) : BaseRepository(
    token = TinyDB(context).getString("twk23n"),
    url = "wizards/1"
)
