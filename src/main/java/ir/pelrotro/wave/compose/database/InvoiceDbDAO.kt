/*
 * Declares an empty, deprecated DAO interface; InvoiceV2DbDAO replaces it.
 */
package ir.pelrotro.wave.compose.database

import androidx.room.Dao

@Suppress("ktlint:standard:no-empty-file")
@Dao
@Deprecated(message = "use InvoiceV2DbDAO")
interface InvoiceDbDAO
