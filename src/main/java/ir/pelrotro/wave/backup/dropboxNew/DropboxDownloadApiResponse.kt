/*
 * Carries a download request's result: the FileMetadata plus the local target File on success, or
 * the DbxException on failure.
 */
package ir.pelrotro.wave.backup.dropboxNew

import com.dropbox.core.DbxException
import com.dropbox.core.v2.files.FileMetadata

import java.io.File

sealed class DropboxDownloadApiResponse {
    data class Success(val fileMetadata: FileMetadata, val target: File) :
        DropboxDownloadApiResponse()

    data class Failure(val exception: DbxException) : DropboxDownloadApiResponse()
}
