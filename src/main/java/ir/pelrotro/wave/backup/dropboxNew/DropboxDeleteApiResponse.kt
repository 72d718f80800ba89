/*
 * Carries a delete request's result: FileMetadata on success, or the DbxException it raised on
 * failure.
 */
package ir.pelrotro.wave.backup.dropboxNew

import com.dropbox.core.DbxException
import com.dropbox.core.v2.files.FileMetadata

sealed class DropboxDeleteApiResponse {
    data class Success(val fileMetadata: FileMetadata) : DropboxDeleteApiResponse()
    data class Failure(val exception: DbxException) : DropboxDeleteApiResponse()
}
