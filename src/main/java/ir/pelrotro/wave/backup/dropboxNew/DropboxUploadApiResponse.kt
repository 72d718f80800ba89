/*
 * Carries an upload request's result: FileMetadata on success, or the DbxException it raised on
 * failure.
 */
package ir.pelrotro.wave.backup.dropboxNew

import com.dropbox.core.DbxException
import com.dropbox.core.v2.files.FileMetadata

sealed class DropboxUploadApiResponse {
    data class Success(val fileMetadata: FileMetadata) : DropboxUploadApiResponse()
    data class Failure(val exception: DbxException) : DropboxUploadApiResponse()
}
