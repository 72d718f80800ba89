/*
 * Shows Dropbox entries in a RecyclerView list and diffs list updates through FileDiffCallback.
 * Each row is inflated from ItemFileDropboxBinding and filled in by FileViewHolder.bind, which
 * picks an icon by entry type and, for files, shows the server-modified date converted through
 * Extra. A tap on a row, or on its delete icon, hands the entry back to the activity for download
 * or deletion.
 */
package ir.pelrotro.wave.backup.dropboxNew

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.dropbox.core.v2.files.FileMetadata
import com.dropbox.core.v2.files.FolderMetadata
import com.dropbox.core.v2.files.Metadata

import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R
import ir.pelrotro.wave.databinding.ItemFileDropboxBinding

import java.text.SimpleDateFormat
import java.util.Locale

class FilesAdapter(val act: DropBoxActivity) :
    ListAdapter<Metadata, RecyclerView.ViewHolder>(FileDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ItemFileDropboxBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FileViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        (holder as FileViewHolder).bind(item)

        // Listeners are set again on every bind, so a recycled row acts on the item it now shows.
        holder.itemView.setOnClickListener {
            act.downloadFIle(item as FileMetadata)
        }
        holder.itemView.findViewById<ImageView>(R.id.delete).setOnClickListener {
            act.deleteFIle(item as FileMetadata)
        }
    }

    class FileViewHolder(private val binding: ItemFileDropboxBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Metadata) {

            when (item) {
                is FileMetadata -> {
                    // The fixed English locale keeps this yyyy-MM-dd string the same on any device
                    // before Extra converts it.
                    val date = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(item.serverModified)

                    // Names ending in .wave get the backup icon, and every other file gets the
                    // generic file icon.
                    binding.fileIcon.setImageResource(if (item.name.endsWith(".wave")) R.drawable.ic_backup_wave else R.drawable.ic_file)
                    binding.filePath.text = Extra.changeEn2FaNumber(Extra.Milady2Persian(date,true,true,true,false))
                }

                is FolderMetadata -> {
                    binding.fileIcon.setImageResource(R.drawable.ic_folder)
                    // Cleared because a recycled holder may still show a previous file's date.
                    binding.filePath.text = ""
                }

                else -> throw IllegalStateException("Unsupported item in adapter")
            }
            binding.fileName.text = item.name
        }
    }

}
