package ir.pelrotro.wave.backup.dropboxNew

import androidx.recyclerview.widget.DiffUtil

import com.dropbox.core.v2.files.Metadata

/**
 * Dropbox entries are the same item when they have the same lower-cased path; their contents are
 * the same when the metadata (name, size, revision, dates) is equal.
 */
class FileDiffCallback : DiffUtil.ItemCallback<Metadata>() {
    /**
     * Dropbox paths are case-insensitive, so the lower-cased path identifies an entry however its
     * name is cased.
     */
    override fun areItemsTheSame(oldItem: Metadata, newItem: Metadata): Boolean =
        oldItem.pathLower == newItem.pathLower

    override fun areContentsTheSame(oldItem: Metadata, newItem: Metadata): Boolean =
        oldItem == newItem
}
