package ir.pelrotro.wave.backup.dropboxNew

import com.dropbox.core.DbxException
import com.dropbox.core.v2.files.ListFolderResult

/**
 * Raw result of a folder listing call, before its entries are extracted.
 */
sealed class GetFilesApiResponse {
    data class Success(val result: ListFolderResult) : GetFilesApiResponse()
    data class Failure(val exception: DbxException) : GetFilesApiResponse()
}
