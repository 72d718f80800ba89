package ir.pelrotro.filepickerDialog.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * A dialog that browses the file system with java.io.File, to pick one file (FilePicker) or one
 * folder (FolderPicker). The dialog shows at once; the listener set with onFileSelect /
 * onFolderSelect receives the choice.
 */
public class PickerDialog {

    public interface OnFileSelectListener {
        void onSelect(File file);
    }

    public interface OnFolderSelectListener {
        void onSelect(String directory);
    }

    /**
     * Shown first when the parent folder can be read. It is not a real file.
     */
    private static final String UP = "..";

    private final Context context;
    private final boolean pickFolder;
    private final boolean showHidden;
    private final FileFilter filter;
    private File current;
    private AlertDialog dialog;
    private OnFileSelectListener fileListener;
    private OnFolderSelectListener folderListener;

    private PickerDialog(Context context, String startPath, boolean showHidden, FileFilter filter, boolean pickFolder) {
        this.context = context;
        this.showHidden = showHidden;
        this.filter = filter;
        this.pickFolder = pickFolder;
        File start = startPath == null ? null : new File(startPath);
        // A missing start path, or one that is not a folder, falls back to the external storage
        // root.
        if (start == null || !start.isDirectory())
            start = Environment.getExternalStorageDirectory();
        current = start;
    }

    /**
     * Picks a file under startPath (null: the external storage root). Folders are always listed
     * so the user can move around; filter decides which files (and folders) are shown.
     */
    public static PickerDialog FilePicker(Context context, String startPath, boolean showHidden, FileFilter filter) {
        // The dialog is already showing when the caller attaches a listener. Listeners are read
        // only when an entry is tapped, so attaching them afterwards works.
        PickerDialog d = new PickerDialog(context, startPath, showHidden, filter, false);
        d.show();
        return d;
    }

    /** Picks a folder, starting at the external storage root. */
    public static PickerDialog FolderPicker(Context context) {
        PickerDialog d = new PickerDialog(context, null, false, null, true);
        d.show();
        return d;
    }

    public PickerDialog onFileSelect(OnFileSelectListener listener) {
        fileListener = listener;
        return this;
    }

    public PickerDialog onFolderSelect(OnFolderSelectListener listener) {
        folderListener = listener;
        return this;
    }

    private List<File> entries() {
        File[] all = current.listFiles();
        List<File> list = new ArrayList<>();
        // listFiles gives null for an unreadable folder or on an I/O error; that shows as an empty
        // list.
        if (all == null) return list;
        for (File f : all) {
            if (!showHidden && f.getName().startsWith(".")) continue;
            // A folder picker lists folders only.
            if (pickFolder && !f.isDirectory()) continue;
            if (filter != null && !filter.accept(f)) continue;
            list.add(f);
        }
        // Folders first (false sorts before true), then by name regardless of case.
        list.sort(Comparator.comparing((File f) -> !f.isDirectory()).thenComparing(f -> f.getName().toLowerCase()));
        return list;
    }

    private void show() {
        // Each move to another folder builds a new dialog, so the previous one is closed first.
        if (dialog != null) dialog.dismiss();
        List<File> files = entries();
        List<String> names = new ArrayList<>();
        File parent = current.getParentFile();
        boolean hasUp = parent != null && parent.canRead();
        if (hasUp) names.add(UP);
        for (File f : files) names.add(f.isDirectory() ? f.getName() + "/" : f.getName());

        AlertDialog.Builder b = new AlertDialog.Builder(context)
                .setTitle(current.getPath())
                .setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names), (di, which) -> {
                    if (hasUp && which == 0) {
                        current = parent;
                        show();
                        return;
                    }
                    // With ".." at position 0, list positions are one ahead of indexes in files.
                    File f = files.get(hasUp ? which - 1 : which);
                    if (f.isDirectory()) {
                        // An unreadable folder is not entered; a toast says so instead.
                        if (f.canRead()) {
                            current = f;
                            show();
                        } else
                            Toast.makeText(context, "دسترسی به این پوشه وجود ندارد", Toast.LENGTH_SHORT).show();
                    } else if (fileListener != null)
                        fileListener.onSelect(f);
                })
                .setNegativeButton("بستن", null);
        if (pickFolder)
            b.setPositiveButton("انتخاب این پوشه", (di, which) -> {
                // The chosen folder is the one whose contents are shown, not a tapped entry.
                if (folderListener != null) folderListener.onSelect(current.getPath());
            });
        dialog = b.show();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

}
