package ir.pelrotro.wave.backup.dropboxNew

import com.dropbox.core.DbxException
import com.dropbox.core.v2.files.Metadata

/**
 * Folder listing reduced to its entries, or the Dropbox failure.
 */
sealed class GetFilesResponse {
    data class Success(val result: List<Metadata>) : GetFilesResponse()
    data class Failure(val exception: DbxException) : GetFilesResponse()
}
