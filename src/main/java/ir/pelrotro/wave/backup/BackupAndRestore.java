/*
 * Backs up and restores the app's database and its "SETTING" shared preferences as a zip archive
 * with the .wave extension and standard zip encryption. The constructor works out the live
 * database paths and staging paths in the app's external folder, which is the parent of the
 * external cache dir. Backup runs on a background task: it copies the databases and a serialized
 * preferences file into that staging folder, then zips the whole folder to a file path or a
 * content Uri. Restore extracts an archive into the same staging folder, copies the staged
 * database over the live one, loads the staged preferences, deletes the staged files and
 * relaunches the app.
 */
package ir.pelrotro.wave.backup;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.util.Log;
import android.widget.Toast;

import androidx.sqlite.db.SimpleSQLiteQuery;

import com.afollestad.materialdialogs.MaterialDialog;

import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.PayWebPart.TinyDB;
import ir.pelrotro.wave.R;
import ir.pelrotro.wave.compose.di.AppModule;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Map;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.io.inputstream.ZipInputStream;
import net.lingala.zip4j.io.outputstream.ZipOutputStream;
import net.lingala.zip4j.model.LocalFileHeader;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.CompressionLevel;
import net.lingala.zip4j.model.enums.CompressionMethod;
import net.lingala.zip4j.model.enums.EncryptionMethod;

public class BackupAndRestore {
    /**
     * Used for paths, database access, preferences and all dialogs and toasts; when it is an
     * Activity, the empty-backup toast and the post-restore finishAffinity also use it.
     */
    private final Context c;

    public static final String Backup_Ex = ".wave";
    /**
     * All five paths are set once in the constructor; the external ones name staging files inside
     * the folder that gets zipped and extracted.
     */
    public String DB_AppPATH, DB_ExtrnalPATH, DB_BACKUP_MIGRATIN_PATH, DB_BACKUP_MIGRATIN_EXTERNAL_PATH, SHP_EXT_PATH;

    public BackupAndRestore(Context context) {

        c = context;
        try {
            // Opening the writable database is how the real file path is obtained; if the database
            // cannot be opened, the conventional databases folder path is used instead.
            DB_AppPATH = AppModule.INSTANCE.provideAppDatabase(c).getOpenHelper().getWritableDatabase().getPath();
        } catch (Exception ex) {
            DB_AppPATH = "/data/data/" + c.getPackageName() + "/databases/tb_app";
        }
        // For example ".../Android/data/<package>/cache" loses "cache" to become
        // ".../Android/data/<package>/", then gets a separator and "tb_app" appended; the doubled
        // separator resolves to the same file.
        DB_ExtrnalPATH = c.getExternalCacheDir().getPath().replace("cache", "") + File.separator + "tb_app";

        DB_BACKUP_MIGRATIN_PATH = "/data/data/" + c.getPackageName() + "/databases/" + "tb_app_pre_migration_backup.db";
        // Staging copy of the pre-migration database; Backup copies it here, but no shown restore
        // step copies it back.
        DB_BACKUP_MIGRATIN_EXTERNAL_PATH = c.getExternalCacheDir().getPath().replace("cache", "") + File.separator + "tb_app_pre_migration_backup.db";

        // Staging file for the serialized preferences; if it exists after extraction, restore
        // loads it and then deletes it.
        SHP_EXT_PATH = c.getExternalCacheDir().getPath().replace("cache", "") + File.separator + "shp.w2v3";

    }

    /**
     * Copies a database file byte for byte and returns false on any exception. When isRestore is
     * true, the live "tb_app" database is deleted first through deleteDatabase, so the copied file
     * replaces it. When false, the WAL is checkpointed first, and a failed checkpoint is ignored.
     */
    public static boolean copyDb(String inputPath, String outputPath, Context c, Boolean isRestore) {
        if (isRestore)
            c.deleteDatabase("tb_app");
        try {
            // flush the WAL into the main database file before copying it
            if (!isRestore)
                AppModule.INSTANCE.provideAppDatabase(c).extraDbDAO().checkpoint(new SimpleSQLiteQuery("pragma wal_checkpoint(full)"));
        } catch (Exception ignored) {
        }

        InputStream myInput;
        OutputStream myOutput;
        String outFileName = outputPath;
        try {
            myInput = new FileInputStream(inputPath);
            myOutput = new FileOutputStream(outFileName);

            byte[] buffer = new byte[1024];
            int length;
            // The loop stops when read returns -1 at end of file.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
            myOutput.close();
            myInput.close();
            // remember when the last copy was made
            TinyDB tinydb = new TinyDB(c);
            long df = System.currentTimeMillis();
            // Stamped after every successful copy, including the copy Restore makes, not only
            // after backups.
            tinydb.putLong("last_backup_date", df);
            return true;
        } catch (Exception ex) {
            Log.e("FO", "exception=" + ex);
            return false;
        }
    }

    /**
     * Builds "backup" + the date from Extra.Milady2Persian with slashes removed + "_" + time, plus
     * ".wave" when asked.
     */
    public static String makeBackuapName(boolean wwithPostfix) {
        Calendar cal = Calendar.getInstance();
        // Fields are not zero-padded, so 09:05:07 gives "957" and 19:50:07 gives "19507".
        String time = cal.get(Calendar.HOUR_OF_DAY) + "" + cal.get(Calendar.MINUTE) + "" + cal.get(Calendar.SECOND);
        return "backup" + Extra.Milady2Persian(true, true).replaceAll("/", "") + "_" + time + ((wwithPostfix) ? Backup_Ex : "");
    }

    public static boolean AddFilesWithStandardZipEncryption(String Backuppath, Uri uri, Context c) {
        // Uses a timestamped name from makeBackuapName without the extension, because the callee
        // appends Backup_Ex itself.
        return AddFilesWithStandardZipEncryption(Backuppath, uri, c, makeBackuapName(false));
    }

    /**
     * Zips the whole staging folder, either to Backuppath/<name>.wave or, when uri is non-null,
     * into the stream the content resolver opens for that Uri. Returns false on an exception or
     * when the result measures below 1 KB.
     */
    public static boolean AddFilesWithStandardZipEncryption(String Backuppath, Uri uri, Context c, String backupNameWitoutType) {
        try {
            ZipParameters zp = new ZipParameters();
            zp.setCompressionMethod(CompressionMethod.DEFLATE);
            zp.setCompressionLevel(CompressionLevel.NORMAL);
            zp.setEncryptFiles(true);

            zp.setEncryptionMethod(EncryptionMethod.ZIP_STANDARD);

            // Every file in the staging folder goes into the archive, including leftover files
            // from earlier runs.
            File temp = new File(c.getExternalCacheDir().getPath().replace("cache", ""));
            String pathTostore = Backuppath + "/" + backupNameWitoutType + Backup_Ex;
            if (uri == null) {
                ZipFile zf = new ZipFile(pathTostore, "BACKUP_ZIP_PASSWORD".toCharArray());
                // zip4j adds the folder recursively and names the entries itself; in this branch
                // _addToZip is not used.
                zf.addFolder(temp, zp);
            } else {
                OutputStream os = c.getContentResolver().openOutputStream(uri);
                ZipOutputStream zos = new ZipOutputStream(os, "BACKUP_ZIP_PASSWORD".toCharArray());
                // Entries are written one by one through _addToZip, which names each entry by its
                // path from the package folder down.
                _addToZip(temp, zp, zos);
                zos.close();
                if (os != null) os.close();
            }
            // an empty backup file is treated as a failure
            if (getFileSizeFromUri(c, pathTostore, uri) < 1) {
                // The size is in whole kilobytes, so an archive of 900 bytes also reads as 0 and
                // is reported here; the toast is posted to the UI thread because this runs on the
                // background task.
                if (c instanceof Activity) {
                    ((Activity) c).runOnUiThread(() -> Toast.makeText(c, R.string.backup_file_empty_warning, Toast.LENGTH_SHORT).show());
                }
                return false;
            }

            return true;
        } catch (Exception e) {
            Log.e("FO", "exception=" + e);
            return false;
        }
    }

    // entries are named by their path starting at the app's package folder
    private static void _addToZip(File folderToAdd, ZipParameters zp, ZipOutputStream out) throws IOException {

        // listFiles returns null for an unreadable folder or a non-directory, and then nothing is
        // added.
        File[] files = folderToAdd.listFiles();
        byte[] buf = new byte[4096];

        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    _addToZip(file, zp, out);
                    continue;
                }
                // For example ".../Android/data/<package folder>/tb_app" becomes "<package
                // folder>/tb_app"; restore relies on everything up to the first slash being that
                // folder name.
                String relativePath = file.getPath().substring(file.getPath().indexOf("ir.pelrotro.mowj"));
                Log.d("compress", relativePath + " >" + file.getName());

                // The same ZipParameters is reused, so the entry name must be set before each
                // putNextEntry.
                zp.setFileNameInZip(relativePath);
                out.putNextEntry(zp);

                try (InputStream in = new FileInputStream(file)) {
                    int len;
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                    }
                }

                out.closeEntry();
            }
        }
    }

    /**
     * Returns a size in kilobytes using integer division: 5000 bytes gives 4. The Uri is queried
     * through OpenableColumns.SIZE when it is present; otherwise the plain path is checked. A
     * missing file or a null path gives 0.
     */
    public static long getFileSizeFromUri(Context context, String uriString, Uri uri) {
        ContentResolver contentResolver = context.getContentResolver();
        // If the provider reports no size, this stays -1, and -1 / 1024 is 0 in Java, so the
        // caller treats it as empty.
        long fileSize = -1;
        if (uri != null) {
            // Try to get the file size from the URI's content://
            Cursor cursor = null;

            try {
                cursor = contentResolver.query(uri, new String[]{OpenableColumns.SIZE}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                    if (!cursor.isNull(sizeIndex)) {
                        fileSize = cursor.getLong(sizeIndex);
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return fileSize / 1024;
        } else if (uriString != null) {
            // Try to get the file size from the file path
            File file = new File(uriString);
            if (file.exists() && file.isFile()) {
                fileSize = file.length();
                return fileSize / 1024;
            } else {
                System.out.println("The file does not exist or is not a file.");
            }
        }
        return 0;
    }

    /* steps:
     * 1- copy the databases to the external folder
     * 2- write the shared preferences
     * 3- compress the external folder into the backup file
     * 4- exit if requested
     */
    public void Backup(String BackupPath, Uri uri, final boolean ExitAfterBackup) {
        // UI work stays in onPreExecute and onPostExecute; copying and zipping run on the
        // thread-pool executor, so several backups can run at once if this is called repeatedly.
        new AsyncTask<String, String, Boolean>() {

            MaterialDialog md;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                md = new MaterialDialog.Builder(c)
                        .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")

                        .title(R.string.backup_in_progress)
                        .content(R.string.please_wait)
                        .progress(true, -1).show();
                md.getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);

            }

            @Override
            protected Boolean doInBackground(String... params) {
                //1
                if (!copyDb(DB_AppPATH, DB_ExtrnalPATH, c, false))
                    return false;
                // The result is ignored, so a missing pre-migration database does not fail the
                // backup; the main database copy above comes first, and its failure ends the task
                // before anything is zipped.
                copyDb(DB_BACKUP_MIGRATIN_PATH, DB_BACKUP_MIGRATIN_EXTERNAL_PATH, c, false);

                //2
                saveSharedPreferencesToFile(new File(SHP_EXT_PATH), c);
                //3
                return AddFilesWithStandardZipEncryption(BackupPath, uri, c);
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
                super.onPostExecute(aBoolean);
                String msg = "";
                if (aBoolean) {
                    // Which success text is shown depends only on ExitAfterBackup, not on where
                    // the file was actually written.
                    msg = ExitAfterBackup ? "فایل پشتیبان در پوشه WaveAutoBackups در حافظه خارجی ذخیره شد!" : "اطلاعات با موفقیت پشتیبان گیری شد";
                } else {
                    msg = ("خطایی رخ داد");
                }
                Toast.makeText(c, msg, Toast.LENGTH_SHORT).show();
                try {
                    if (md != null) {
                        md.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Exiting is delayed 1500 ms, giving the toast time on screen; when
                // ExitAfterBackup is false, the posted task does nothing.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    if (ExitAfterBackup) {
                        System.exit(0);
                    }
                }, 1500);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /* steps:
     * 0- extract all files
     * 1- copy the external db to the app db if present (a failed copy ends in the error dialog)
     * 2- load the external shared preferences if present
     * 3- remove the extracted db and preferences
     * 4- restart
     */
    public void Restore(String BackupPath, Uri uri, boolean deltebackup) {
        // All restore steps, including applying the database and preferences and the restart,
        // happen inside ExtractAllFiles.
        ExtractAllFiles(BackupPath, uri, deltebackup);


    }

    /**
     * Extracts the archive on a background task, then applies the staged database and preferences
     * on the UI thread in onPostExecute. On success it shows a restart dialog; on failure it shows
     * an error dialog with the stack trace.
     */
    public void ExtractAllFiles(String BackupPath, Uri uri, boolean deltebackup) {


        new AsyncTask<String, String, Boolean>() {

            MaterialDialog md;
            // Holds the stack trace text of an extraction failure, shown in the error dialog.
            String err = "";
            // Set when any entry's name lacks the app's package folder prefix; it turns the
            // success dialog into a red warning with extra notices.
            boolean changedMarket=false;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                md = new MaterialDialog.Builder(c)
                        .typeface("IRANSansMobile(FaNum).ttf", "IRANSansMobile(FaNum).ttf")
                        .title(R.string.restore_in_progress)
                        .content(R.string.please_wait)
                        .progress(true, -1).show();
                md.getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
            }

            @Override
            protected Boolean doInBackground(String... params) {
                String root;
                try {
                    if (uri==null) {
                       ZipFile zipFile = new ZipFile(BackupPath, "BACKUP_ZIP_PASSWORD".toCharArray());
                       // ".../Android/data/<package>/cache" becomes ".../Android/data/", so
                       // entries that begin with the package folder land back in the staging
                       // folder.
                       root= c.getExternalCacheDir().getPath().replace(c.getPackageName() + File.separator + "cache", "");
                        zipFile.extractAll(root);
                    } else {
                        // Keeps the path up to the package folder name, so entries are rebuilt
                        // below it under that fixed folder name.
                        root= c.getExternalCacheDir().getPath().substring(0,c.getExternalCacheDir().getPath().indexOf("ir.pelrotro.mowj"));

                        byte[] buf = new byte[4096];

                        InputStream is = c.getContentResolver().openInputStream(uri);

                        // Open the zip stream
                        try (ZipInputStream in = new ZipInputStream(is, "BACKUP_ZIP_PASSWORD".toCharArray())) {
                            LocalFileHeader entry;

                            while ((entry = in.getNextEntry()) != null) {
                                // a backup made by another build of the app
                                if (!entry.getFileName().contains("ir.pelrotro.mowj/"))
                                    changedMarket=true;
                                // Directory entries are skipped because the parent folders are
                                // created per file below.
                                if (entry.isDirectory())
                                    continue;
                                // The first path segment is dropped: "other.pkg/tb_app" gives
                                // "/tb_app", which is written under the fixed package folder, so a
                                // backup from another package name still lands in the staging
                                // folder.
                                String filePath = entry.getFileName().substring(entry.getFileName().indexOf("/"));
                                File file = new File(root + File.separator + "ir.pelrotro.mowj" + filePath);
                                String basePath = new File(root + File.separator + "ir.pelrotro.mowj").getCanonicalPath() + File.separator;
                                // Compares canonical paths so that an entry like "x/../../f" which
                                // resolves outside the package folder aborts the restore.
                                if (!file.getCanonicalPath().startsWith(basePath))
                                    throw new IOException("Entry is outside the target folder: " + entry.getFileName());
                                file.getParentFile().mkdirs();
                                Log.d("extract", file.getPath() + " >" + file.getName());

                                try (OutputStream out = new FileOutputStream(file)) {

                                    int len;
                                    while ((len = in.read(buf)) != -1) {
                                        out.write(buf, 0, len);
                                    }

                                }

                            }
                        }
                    }
                    // Any exception above aborts the remaining entries, and files already written
                    // stay in the staging folder.
                    return true;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    err = Log.getStackTraceString(ex);
                    return false;
                }

            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
                super.onPostExecute(aBoolean);

                // db
                File dbFile = new File(DB_ExtrnalPATH);
                // The copy runs only after a successful extraction with a staged database; its
                // result replaces aBoolean, so a failed copy skips the preferences and leads to
                // the error dialog.
                if (aBoolean && dbFile.exists()) {
                    aBoolean = copyDb(DB_ExtrnalPATH, DB_AppPATH, c, true);
                    // The staged database is deleted whether or not the copy succeeded.
                    dbFile.delete();
                }
                // shared preferences
                File shrprfs = new File(SHP_EXT_PATH);
                // Preferences load even when no database was staged, since aBoolean is then still
                // true from extraction.
                if (aBoolean && shrprfs.exists()) {
                    loadSharedPreferencesFromFile(shrprfs, c);
                    shrprfs.delete();
                }
                // The progress dialog is closed before either result dialog is shown.
                md.dismiss();
                if (aBoolean) {

                    // The dialog can't be cancelled, so its button is the only way out, and that
                    // button always restarts the app.
                    MaterialDialog ok = new MaterialDialog.Builder(c)
                            .positiveText(R.string.ok)
                            .cancelable(false)
                            .canceledOnTouchOutside(false)
                            .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                            .title(changedMarket?R.string.warning:R.string.restore_completed)
                            .titleColor(changedMarket ? Color.RED:Color.BLACK)
                            .content(c.getString(R.string.restore_completed_restart_required) +(changedMarket ?c.getString(R.string.backup_source_mismatch_warning)+c.getString(R.string.subscription_transfer_support_notice) :"" ))
                            .onPositive((dialog, which) -> {
                                if (c instanceof Activity) {
                                    Activity act = (Activity) c;
                                    act.finishAffinity();
                                }

                                // relaunch the app shortly after exiting
                                Intent mStartActivity = c.getPackageManager().getLaunchIntentForPackage(c.getPackageName());
                                // With FLAG_CANCEL_CURRENT, an earlier pending intent with this
                                // request code is replaced rather than reused.
                                int mPendingIntentId = 123456;
                                PendingIntent mPendingIntent = PendingIntent.getActivity(c, mPendingIntentId, mStartActivity, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                AlarmManager mgr = (AlarmManager) c.getSystemService(Context.ALARM_SERVICE);
                                // The alarm fires the launch intent 200 ms later, after
                                // System.exit has ended this process.
                                mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 200, mPendingIntent);

                                System.exit(0);

                            }).show();
                    ok.getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);

                    // Runs right after the dialog is shown, before the user taps it, and deletes
                    // BackupPath as a plain file path.
                    if (deltebackup)
                        new File(BackupPath).delete();

                } else {
                    // The error text is the captured stack trace, which is empty if extraction
                    // succeeded but the database copy failed.
                    MaterialDialog ok = new MaterialDialog.Builder(c)
                            .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                            .titleColor(Color.RED)
                            .positiveText(R.string.close)
                            .title(R.string.error_occurred)
                            .content(err + "\n\n" + c.getString(R.string.contact_support_for_assistance)).show();
                    ok.getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Writes the "SETTING" preferences map from getAll to dst with Java object serialization.
     * Errors are only logged, so dst may be missing or partial and Backup still zips whatever
     * exists.
     */
    public void saveSharedPreferencesToFile(File dst, Context c) {
        ObjectOutputStream output = null;
        try {
            output = new ObjectOutputStream(new FileOutputStream(dst));
            SharedPreferences pref = c.getSharedPreferences("SETTING", Context.MODE_PRIVATE);
            // getAll supplies each value as its boxed type, which loadSharedPreferencesFromFile
            // uses to pick the matching put method.
            output.writeObject(pref.getAll());

        } catch (FileNotFoundException ex) {
            Log.e("FO", "exception=" + ex);
        } catch (IOException ex2) {
            Log.e("IO", "exception=" + ex2);
        } finally {
            // Flush and close happen here so the file is completed even when writeObject throws.
            try {
                if (output != null) {
                    output.flush();
                    output.close();
                }
            } catch (IOException ex) {
                Log.e("IO", "exception=" + ex);
            }
        }
    }

    /**
     * Replaces the whole "SETTING" preferences with the serialized map in src. Read and cast
     * errors are only logged, and the preferences are then left unchanged because apply is never
     * reached.
     */
    private void loadSharedPreferencesFromFile(File src, Context c) {
        ObjectInputStream input = null;
        try {
            input = new ObjectInputStream(new FileInputStream(src));
            SharedPreferences.Editor prefEdit = c.getSharedPreferences("SETTING", Context.MODE_PRIVATE).edit();
            // On the editor, clear takes effect before the puts below, so keys that are absent
            // from the backup are removed.
            prefEdit.clear();
            Map<String, ?> entries = (Map<String, ?>) input.readObject();
            for (Map.Entry<String, ?> entry : entries.entrySet()) {
                Object v = entry.getValue();
                String key = entry.getKey();

                // Only these five types are restored; any other value type, such as a string set,
                // is not written back.
                if (v instanceof Boolean)
                    prefEdit.putBoolean(key, (Boolean) v);
                else if (v instanceof Float)
                    prefEdit.putFloat(key, (Float) v);
                else if (v instanceof Integer)
                    prefEdit.putInt(key, (Integer) v);
                else if (v instanceof Long)
                    prefEdit.putLong(key, (Long) v);
                else if (v instanceof String)
                    prefEdit.putString(key, ((String) v));
            }
            // apply writes to disk asynchronously, while the in-memory preferences update at once.
            prefEdit.apply();
        } catch (FileNotFoundException ex) {
            Log.e("FO", "exception=" + ex);
        } catch (IOException ex) {
            Log.e("IO", "exception=" + ex);
        } catch (ClassNotFoundException ex) {
            Log.e("NFO", "exception=" + ex);
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
            } catch (IOException ex) {
                Log.e("IO", "exception=" + ex);
            }
        }
    }
}
