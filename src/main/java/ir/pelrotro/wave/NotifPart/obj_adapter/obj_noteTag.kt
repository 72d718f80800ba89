package ir.pelrotro.wave.NotifPart.obj_adapter

import android.graphics.Color

/**
 * A note tag of the legacy note model: one row of `tb_note_tags` (nt_id, nt_name, nt_icon, nt_color).
 */
@Deprecated("migrated to compose")
class obj_noteTag {
    /** -1 marks a tag without an assigned id. */
    var nt_id = -1
    var nt_name: String? = null
    var nt_icon: String? = null
    /**
     * The color is an int as android.graphics.Color gives it; a new tag is black.
     */
    var nt_color = Color.BLACK
}
