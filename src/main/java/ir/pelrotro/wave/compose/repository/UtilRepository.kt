/*
 * Gives BaseRepository the banks base path and the token read once from TinyDB at construction; it
 * adds no methods.
 */
package ir.pelrotro.wave.compose.repository

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import ir.pelrotro.wave.PayWebPart.TinyDB
import javax.inject.Inject

class UtilRepository @Inject constructor(
    @ApplicationContext context: Context
) : BaseRepository(
    token = TinyDB(context).getString("twk23n"),
    url = "banks"
)
