/*
 * Runs a small HTTP server on the phone's Wi-Fi address so a browser on another machine can
 * download a fresh backup or upload one to restore. On start the activity checks Wi-Fi and shows
 * the address with a random token path. An AsyncTask then clears old backups from the external
 * cache, copies the database out and packs it into a ".wave" file, and only after that succeeds
 * does it start a ServerThread. The thread accepts one connection at a time and passes it to
 * handleClient through the shared toClient field; handleClient parses the request head, checks the
 * token, saves any uploaded file and triggers a restore on the UI thread, then calls serveDocument
 * to answer with an asset page, the backup file, an error page or byte ranges. Views are changed
 * only through runOnUiThread, and onDestroy deletes the backup and closes the server socket, which
 * ends the accept loop.
 */
package ir.pelrotro.wave.backup;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.R;
import ir.pelrotro.wave.WebApp.Extera;
import ir.pelrotro.wave.WebApp.PartialRange;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;

public class PcBackupActivity extends AppCompatActivity {

    TextView txt_ip, txt_log, txt_prgrs;
    Button btn_connect;
    View ll_prg;
    Handler updateConversationHandler;
    /**
     * Holds the accept-loop thread, which onPostExecute creates only after a successful backup.
     */
    Thread serverThread = null;
    /**
     * Fixed listening port; it is shown in the address text and bound by ServerThread.
     */
    int port = 8080;
    /**
     * Shared between threads: the UI thread checks it in Start and closes it in stopService, while
     * ServerThread replaces and accepts on it.
     */
    private ServerSocket serverSocket;
    /**
     * The connection currently being answered. ServerThread sets it before calling handleClient,
     * and handleClient and serveDocument read it, so only one client is served at a time.
     */
    private Socket toClient;
    /**
     * Pattern has no zone; callers append " GMT" to every formatted date.
     */
    private DateFormat dateFormat;
    /**
     * Reset at the start of each request; when true, serveDocument writes headers but no body.
     */
    private Boolean requestHEAD = false;
    /**
     * External cache directory where backups are built and the uploaded restore file is written.
     */
    private String TmpBackupPath;
    private BackupAndRestore backupAndRestore;
    /**
     * Full path of the current backup file, set only after a successful backup. It stays null
     * until then, so stopService deletes nothing. It is also inserted as the download link into
     * served text pages and read for non-asset requests.
     */
    private String finalPath = null;
    // the secret part of the address the phone shows; a request without it is refused
    private final String token = UUID.randomUUID().toString().substring(0, 8);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pc_backup);
        txt_ip = findViewById(R.id.txt_ip);
        txt_log = findViewById(R.id.txt_log);
        txt_log.setVisibility(View.GONE);
        btn_connect = findViewById(R.id.btn_connect);
        ll_prg = findViewById(R.id.ll_prg);
        ll_prg.setVisibility(View.GONE);
        txt_prgrs = findViewById(R.id.txt_prgrs);

        // Used for the date values written into response headers.
        dateFormat = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss", Locale.US);
        TmpBackupPath = (getExternalCacheDir().getPath());
        backupAndRestore = new BackupAndRestore(this);

        // Starts backup and server immediately; Start ignores its View argument, so null is fine.
        Start(null);
    }

    /**
     * Also used as the connect button's handler. A second call while the server socket is open
     * only refreshes the shown address.
     */
    public void Start(View View) {

        // Without Wi-Fi it shows a toast and returns before any backup or server work.
        if (!((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected()) {
            Toast.makeText(PcBackupActivity.this, "ابتدا به wi-fi متصل شوید.", Toast.LENGTH_SHORT).show();
            return;
        }

        InetAddress inetAddress = null;
        try {
            inetAddress = InetAddress.getByName(Extera.getAPIpAddress());
            // reset is true, so the log is cleared and starts with this address.
            updateLog(inetAddress + ":" + port, Color.BLUE, true);
            txt_ip.setText(inetAddress.toString().replace("/", "") + ":" + port + "/" + token);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // A new backup and server start only when no socket is open, so repeated taps do not start
        // a second server.
        if (serverSocket == null || serverSocket.isClosed()) {
            backupAndStart();
            btn_connect.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The "stop in" text makes updateLog hide the progress row and show the connect button
        // again.
        updateLog("stop in onDestroy");
        stopService();
    }

    /**
     * Deletes the temporary backup, then closes the socket, which makes a blocked accept throw so
     * the server loop can see the closed socket and exit. If no server was ever started,
     * serverSocket is null and the resulting exception is caught and printed.
     */
    private void stopService() {
        try {
            if (finalPath != null) {
                // remove temp backup
                new File(finalPath).delete();
            }
            serverSocket.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateLog(String log) {
        updateLog(log, Color.BLACK, false);
    }

    /**
     * Posts to the UI thread, so server threads may call it. Each entry gets a trailing newline
     * and one colour over its whole span; reset replaces the log instead of appending.
     */
    public void updateLog(final String log, final int color, final boolean reset) {
        runOnUiThread(() -> {
            SpannableString spannableString = new SpannableString(log + "\n");
            spannableString.setSpan(new ForegroundColorSpan(color), 0, spannableString.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (reset)
                txt_log.setText(spannableString);
            else txt_log.append(spannableString);

            // Messages containing these substrings also hide the progress row and bring back the
            // connect button.
            if (log.contains("socket closed") || log.contains("stop in")) {
                updateProgress(-1, "");
                btn_connect.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Only the sign matters: any positive prg shows the progress row, zero or negative hides it;
     * the text is set either way.
     */
    public void updateProgress(int prg, String log) {
        runOnUiThread(() -> {
            ll_prg.setVisibility((prg > 0) ? View.VISIBLE : View.GONE);
            txt_prgrs.setText(log);
        });
    }

    public void onLogClick(View view) {
        txt_log.setVisibility((txt_log.getVisibility() == View.VISIBLE) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so its inflation interceptors apply to this
        // activity's views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void backupAndStart() {
        // Backup files && Start Server
        new AsyncTask<String, String, Boolean>() {
            MaterialDialog dialog;
            String fileBackupName;

            // Runs on the UI thread before the work: shows an indeterminate dialog and fixes the
            // file name.
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // dialog
                dialog = new MaterialDialog.Builder(PcBackupActivity.this)
                        .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                        .title("در حال پشتیبان گیری داده ها")
                        .content("لطفا صبر کنید...")
                        .progress(true, -1)
                        .show();

                Objects.requireNonNull(dialog.getWindow()).getDecorView()
                        .setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);

                // name for file
                Calendar calendar = Calendar.getInstance();
                // Parts are joined without zero padding, so 9:05:07 gives "957".
                String sec = "" + calendar.get(Calendar.HOUR_OF_DAY) + calendar.get(Calendar.MINUTE)
                        + calendar.get(Calendar.SECOND);
                // The "backup_" prefix is what doInBackground's cleanup matches; slashes are
                // removed from the Extra.Milady2Persian date so the name stays one path segment.
                fileBackupName = "backup_" + Extra.Milady2Persian(true, true)
                        .replaceAll("/", "") + "_" + sec;

            }

            // Runs off the UI thread. Returns false if the database copy fails; otherwise returns
            // whatever the archive step reports.
            @Override
            protected Boolean doInBackground(String... strings) {
                // remove old files
                File tmpDirectory = new File(TmpBackupPath);
                // Deletes earlier backups so only the one being built remains. The match is made
                // on the whole path, not only the file name.
                for (int i = 0; i < tmpDirectory.listFiles().length; i++) {
                    File file = tmpDirectory.listFiles()[i];
                    if (file.getPath().contains("backup_")) file.delete();
                }
                // copy db from app path
                if (!BackupAndRestore.copyDb(backupAndRestore.DB_AppPATH,
                        backupAndRestore.DB_ExtrnalPATH, PcBackupActivity.this, false)) return false;
                //  create backup file
                boolean result = BackupAndRestore.AddFilesWithStandardZipEncryption(TmpBackupPath,
                        null, PcBackupActivity.this, fileBackupName);
                return result;
            }

            // Back on the UI thread. finalPath is set before the server starts, so the first
            // served page already links to this file. On failure only a toast is shown and no
            // server runs.
            @Override
            protected void onPostExecute(Boolean result) {
                super.onPostExecute(result);
                dialog.dismiss();
                if (result) {
                    // Assumes the archive step names its output fileBackupName plus ".wave" in
                    // TmpBackupPath.
                    finalPath = TmpBackupPath + File.separator + fileBackupName + ".wave";
                    updateConversationHandler = new Handler(Looper.getMainLooper());
                    // Start Server
                    serverThread = new Thread(new ServerThread());
                    serverThread.start();
                } else Toast.makeText(PcBackupActivity.this, "خطا در پشتیبان گیری رخ داد", Toast.LENGTH_SHORT).show();
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    class ServerThread implements Runnable {
        @Override
        public void run() {
            Socket socket;

            // Any earlier socket is closed before binding port 8080 again. If the bind fails,
            // serverSocket is left null or closed, so the loop below breaks at once.
            try {
                if (serverSocket != null) {
                    serverSocket.close();
                }
                serverSocket = new ServerSocket(port);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Each connection is handled to completion on this thread before the next accept, so a
            // second browser request waits. The loop ends on interrupt or once the socket is null
            // or closed.
            while (!Thread.currentThread().isInterrupted())
                if (serverSocket != null && !serverSocket.isClosed())
                    try {
                        socket = serverSocket.accept();
                        toClient = socket;
                        handleClient();

                    } catch (IOException e) {
                        // Errors, including the one raised when stopService closes the socket, are
                        // logged in red; the loop then rechecks the socket state.
                        updateLog(Log.getStackTraceString(e), Color.RED, false);
                        e.printStackTrace();
                    }
                else break;
            updateLog("end _1ServerThread while", Color.BLUE, false);
        }
    }

    /**
     * Reads the request head byte by byte, accepts it only with the token, handles an uploaded
     * backup for POST, and then answers through serveDocument. Any exception closes the connection
     * without a reply.
     */
    void handleClient() {
        requestHEAD = false;
        updateProgress(1, "دریافت اطلاعات...");
        try {
            String request = "";
            String[] ranges = new String[0];
            // DataInputStream is used for readByte in the upload loop; both loops read the same
            // buffered stream, so no bytes are lost between them.
            DataInputStream stream = new DataInputStream(new BufferedInputStream(toClient.getInputStream()));
            int c = 0;
            String answer = "";
            boolean isPost = false;
            // read the request header lines up to the first empty line
            while (true) {
                // Each byte becomes one char; on '\n' the line is trimmed, which also drops '\r'.
                // An empty line ends the headers, and end of stream ends the request with an
                // exception.
                c = stream.read();
                if (c == -1) throw new IOException("connection closed");
                if (c == '\n') {
                    Log.d("sssss", answer.trim());
                    if (answer.trim().equals("")) {
                        break;
                    }
                    answer = answer.trim();
                    if (answer.startsWith("POST")) isPost = true;
                    if (answer.startsWith("HEAD"))
                        requestHEAD = true;

                    // The path starts at index 5, the length of "GET /". Traced: "GET /ab12cd34/
                    // HTTP/1.1" gives "ab12cd34/", while "HEAD /ab12cd34/ HTTP/1.1" keeps a
                    // leading slash, "/ab12cd34/". Repeated slashes are collapsed before
                    // URL-decoding.
                    if (answer.startsWith("GET") || answer.startsWith("HEAD") || answer.startsWith("POST"))
                        request = URLDecoder.decode(answer.substring("GET /".length(),
                                answer.indexOf(" HTTP/")).replaceAll("[/]+", "/"), "UTF-8");
                    // "Range: bytes=0-99,200-" splits at the first '=' and then at commas into
                    // ["0-99", "200-"].
                    if (answer.startsWith("Range:"))
                        ranges = answer.split("=", 2)[1].split(",");
                    answer = "";
                } else {
                    answer += (char) c;
                }
            }
            // only the address shown on the phone, with its token first, is served or restored from
            if (!(request + "/").replaceFirst("^/", "").startsWith(token + "/"))
                throw new IOException("request without the token of the shown address");
            // Strips the token and an optional leading slash: "ab12cd34/" becomes "/", and
            // "ab12cd34/storage/x" becomes "/storage/x".
            request = request.replaceFirst("^/?" + token, "");
            String payload = "";
            // The uploaded file always goes to the same name in the cache, replacing any earlier
            // upload.
            if (isPost) {
                String path = getExternalCacheDir().getPath() + File.separator + "tmbackup.wave";
                OutputStream outputStream = new FileOutputStream(path);
                answer = "";
                String boundary = null;
                // Body lines are collected into payload only for the debug print. The first line
                // beginning with "--" is taken as the multipart boundary.
                while (true) {
                    c = stream.read();
                    if (c == -1) {
                        outputStream.close();
                        throw new IOException("connection closed");
                    }
                    if (c == '\n') {
                        payload += "\n" + answer;
                        if (boundary == null && answer.trim().startsWith("--"))
                            boundary = answer.trim();
                        // After the octet-stream Content-Type line, the two bytes read next skip
                        // the blank line's CR and LF, so the following byte is the first file
                        // byte.
                        if (answer.contains("Content-Type: application/octet-stream")) {
                            stream.readByte();
                            stream.readByte();
                            int outputSize = 0;
                            updateProgress(10, "دریافت فایل پشتیبان...");
                            // file data lasts until the CRLF before the closing multipart boundary
                            byte[] end = ("\r\n" + boundary).getBytes(StandardCharsets.ISO_8859_1);
                            byte[] window = new byte[end.length];
                            int filled = 0;
                            while (true) {
                                byte b = stream.readByte();
                                if (filled == end.length) {
                                    outputStream.write(window[0]);
                                    System.arraycopy(window, 1, window, 0, end.length - 1);
                                    filled--;
                                    outputSize++;
                                    // Progress updates every 5120 written bytes, shown in KB;
                                    // 10240 bytes shows "10Kb".
                                    if (outputSize % (5 * 1024) == 0)
                                        updateProgress(10, "دریافت فایل پشتیبان..." + outputSize / 1024 + "Kb");
                                }
                                window[filled++] = b;
                                if (filled == end.length && Arrays.equals(window, end)) {
                                    payload += "\n" + "(**fileData**)" + "\n";
                                    break;
                                }
                            }
                            updateProgress(80, "آماده برگردانی...");
                            // Only bytes already buffered are added to payload, for logging; the
                            // rest of the body is not read.
                            while (stream.available() > 0) {
                                payload += (char) stream.read();
                            }
                            outputStream.flush();
                            outputStream.close();
                            updateLog("backup for Restore Created at " + path, Color.BLUE, false);
                            System.out.println("Payload data is: " + payload);
                            System.out.println("end Payload data");

                            // Restore runs on the UI thread with the saved file; break leaves the
                            // body loop so the request path is still answered below.
                            runOnUiThread(() -> new BackupAndRestore(PcBackupActivity.this).Restore(path, null, true));
                            break;
                        }
                        answer = "";
                    } else answer += (char) c;
                }
            } else System.out.println("Payload data is: isGET ");


            // After a POST, the same path is served as for a GET.
            String docPath = request;

            serveDocument(docPath, ranges);
        } catch (Exception e) {
            updateLog(Log.getStackTraceString(e), Color.RED, false);
            try {
                toClient.getInputStream().close();
                toClient.close();
            } catch (Exception x) {
            }
        }

        // Runs after success and after failure, so the progress row is always hidden once a
        // request ends.
        updateProgress(-1, "لطفا صبر کنید ...");
        updateLog("end _2Communication ", Color.BLUE, false);
    }

    /**
     * Paths containing "storage" are read from disk; any other path is an asset under "webApp/".
     * Paths built from the backup link resolve this way once the token is stripped.
     */
    private void serveDocument(String documentPath, String[] ranges) {
        boolean staticDocumentPath = !documentPath.contains("storage");
        if (staticDocumentPath)
            documentPath = "webApp/" + documentPath;
        Integer returnCode = 200;

        Long contentSize = 0L;
        String ip;
        if (toClient == null || toClient.getRemoteSocketAddress() == null) {
            ip = "";
        } else {
            String str = toClient.getRemoteSocketAddress().toString();
            if (str.length() > 2) {
                str = str.substring(1);
                Integer pos = str.indexOf(':');
                if (pos > 0)
                    str = str.substring(0, pos);
                ip = str;
            } else
                ip = "";
        }
        if (documentPath.equals(""))
            documentPath = "/";

        // Any ".." in the path gives 403 and the 403 page.
        if (documentPath.contains(".."))
            returnCode = 403;

        String dirPath = "";
        String filename = "";
        //noinspection rawtypes
        List files;
        try {
            // Splits at the last slash into directory and name. A path ending in "/" serves the
            // backup/restore page instead; for example "/" becomes "webApp//", which ends in "/".
            // If an exception occurs here, nothing is sent.
            dirPath = documentPath.substring(0, documentPath.lastIndexOf("/"));
            filename = documentPath.substring(documentPath.lastIndexOf("/") + 1);
            if (documentPath.charAt(documentPath.length() - 1) == '/') {
                dirPath = "webApp/backuprestore";
                filename = "pc_backup_restore.html";
                documentPath = "webApp/backuprestore/pc_backup_restore.html";
            }
            // Assets are checked by listing their directory; disk paths with File.exists on the
            // requested path. For a non-range disk request, the bytes sent come from finalPath.
            if (staticDocumentPath) {
                files = Arrays.asList(getAssets().list(dirPath));
                if (!files.contains(filename))
                    returnCode = 404;
            } else {
                File file = new File(documentPath);
                if (!file.exists())
                    returnCode = 404;
            }
        } catch (Exception e) {
            e.printStackTrace();
            updateLog(Log.getStackTraceString(e), Color.RED, false);
            return;
        }
        Log.d("docPath", documentPath);
        updateLog("docPath:" + documentPath);
        try {
            BufferedOutputStream bos = new BufferedOutputStream(toClient.getOutputStream());
            BufferedInputStream bis;
            AssetManager mgr = getAssets();
            String contType;
            String headerModifyDate = "";
            String header = "";

            switch (returnCode) {
                case 200:
                    header = getString(R.string.rc200);
                    contType = Extera.getMIMETypeForDocument(documentPath).get(0);
                    Log.d("->contType:", contType);
                    updateLog("->contType:" + contType);
                    // Text documents are loaded whole so the placeholder can become "/" + token +
                    // finalPath, giving the page a backup link that passes the token check.
                    // available() on the byte-array stream is the exact encoded length.
                    if (contType.startsWith("text/")) {
                        // put the backup path, under the token, into the text document
                        String defaultUrlPlaceHolder = "**DlBackupUrlPath**";
                        String load = Extera.LoadData(documentPath, this)
                                .replace(defaultUrlPlaceHolder, "/" + token + finalPath);
                        InputStream inputStream = new ByteArrayInputStream(load.getBytes(StandardCharsets.UTF_8));
                        bis = new BufferedInputStream(inputStream);
                        contentSize = Long.valueOf(bis.available());
                        headerModifyDate =
                                dateFormat.format(new File((
                                        staticDocumentPath ? "file:///android_asset/" : "") + documentPath)
                                        .lastModified()) + " GMT";

                    } else {
                        // Binary assets stream from AssetManager; any disk request sends the
                        // current backup file.
                        if (staticDocumentPath) {
                            bis = new BufferedInputStream(mgr.open(documentPath));
                        } else {
                            bis = new BufferedInputStream(new FileInputStream(new File(finalPath)));
                        }
                        contentSize = Long.valueOf(bis.available());
                        headerModifyDate =
                                dateFormat.format(new File((
                                        staticDocumentPath ? "file:///android_asset/" : "") + documentPath)
                                        .lastModified()) + " GMT";

                    }
                    break;
                // Error codes send matching asset pages with their status line string resources.
                case 403:
                    header = getString(R.string.rc403);
                    contType = "text/html";
                    bis = new BufferedInputStream(mgr.open("webApp/403.html"));
                    contentSize = Long.valueOf(bis.available());
                    headerModifyDate =
                            dateFormat.format(
                                    new File("file:///android_asset/webApp/403.html")
                                            .lastModified()) + " GMT";
                    break;
                case 404:
                    header = getString(R.string.rc404);
                    contType = "text/html";
                    bis = new BufferedInputStream(mgr.open("webApp/404.html"));
                    contentSize = Long.valueOf(bis.available());
                    headerModifyDate =
                            dateFormat.format(
                                    new File("file:///android_asset/webApp/404.html")
                                            .lastModified()) + " GMT";
                    break;
                case 416:
                    header = getString(R.string.rc416);
                    contType = "text/html";
                    bis = new BufferedInputStream(mgr.open("webApp/416.html"));
                    contentSize = Long.valueOf(bis.available());
                    headerModifyDate =
                            dateFormat.format(
                                    new File("file:///android_asset/webApp/416.html")
                                            .lastModified()) + " GMT";
                    break;
                default:
                    contType = "text/html";
                    bis = new BufferedInputStream(mgr.open("webApp/500.html"));
                    contentSize = Long.valueOf(bis.available());
                    header = getString(R.string.rc500);
                    headerModifyDate =
                            dateFormat.format(
                                    new File("file:///android_asset/webApp/500.html")
                                            .lastModified()) + " GMT";
            }
            File file = new File((staticDocumentPath ? "file:///android_asset/" : "") + documentPath);
            // Falls back to the File's length when the stream reports zero bytes.
            if (contentSize == 0) {
                //if the InputStream's size is zero, try that:
                contentSize = file.length();
            }
            if (headerModifyDate.length() == 0) {
                //if the Modify date on headers is empty, try that:
                headerModifyDate = dateFormat.format(new Long(file.lastModified())) + " GMT";
            }
            PartialRange ranges_decoded[];
            // No Range header, or a non-200 result, gives a full response: the header template is
            // filled with status, size, date and type, and line ends are normalized. The body is
            // copied in 8 KB chunks unless the request is HEAD.
            if (ranges.length == 0 || returnCode != 200) {
                bos.write(Extera.normalizeLineEnd(getString(R.string.header,
                        header, contentSize, headerModifyDate, contType)).getBytes());
                if (!requestHEAD) {
                    byte[] buff = new byte[8 * 1024];
                    int cc;
                    while ((cc = bis.read(buff)) != -1) {
                        bos.write(buff, 0, cc);
                    }
                }
                String headLOG = (requestHEAD)? "(HEAD)":"";
                updateLog("rc: " + returnCode + ", " + ip + ", " + "/" + documentPath + headLOG);
            } else {
                Long contentLength = 0L;
                Integer returnCodePartial = 206;
                ranges_decoded = new PartialRange[ranges.length];

                // With contentSize 1000: "0-99" gives 0..99; "200-" gives 200..999; "-100" gives
                // the last 100 bytes, 900..999. A non-numeric bound sends a 416 through
                // Extera.handleError416 and stops.
                for (int i = 0; i < ranges.length; i++) {
                    String start_range = ranges[i].split("-", 2)[0];
                    String stop_range = ranges[i].split("-", 2)[1];
                    ranges_decoded[i] = new PartialRange();
                    try {
                        if (!(start_range.length() == 0 || stop_range.length() == 0)) {
                            ranges_decoded[i].begin = Long.valueOf(start_range);
                            ranges_decoded[i].end = Long.valueOf(stop_range);
                        } else if (!(start_range.length() == 0) && stop_range.length() == 0) {
                            ranges_decoded[i].begin = Long.valueOf(start_range);
                            ranges_decoded[i].end = contentSize - 1;
                        } else if (start_range.length() == 0 && !(stop_range.length() == 0)) {
                            ranges_decoded[i].begin = contentSize - Long.parseLong(stop_range);
                            ranges_decoded[i].end = contentSize - 1;
                        }
                    } catch (NumberFormatException nfe) {
                        nfe.printStackTrace();
                        Extera.handleError416(bos, this, toClient, dateFormat);
                        return;
                    }
                    // Inclusive size: "500-400" gives -99 and a 416 reply.
                    ranges_decoded[i].size = ranges_decoded[i].end - ranges_decoded[i].begin + 1;
                    if (ranges_decoded[i].size <= 0 ||
                            ranges_decoded[i].end > contentSize ||
                            ranges_decoded[i].begin > contentSize) {
                        Extera.handleError416(bos, this, toClient, dateFormat);
                        return;
                    }
                    // Every part header except the first starts with a newline. Its length, plus
                    // the part size, adds to contentLength, which is used only when there are
                    // several ranges.
                    ranges_decoded[i].header = "";
                    if (i != 0) {
                        ranges_decoded[i].header = ranges_decoded[i].header + "\n";
                    }
                    ranges_decoded[i].header = ranges_decoded[i].header + getString(R.string.range_header,
                            getString(R.string.boundary_string),
                            contType,
                            ranges_decoded[i].begin,
                            ranges_decoded[i].end,
                            contentSize);
                    ranges_decoded[i].header = Extera.normalizeLineEnd(ranges_decoded[i].header);
                    contentLength += ranges_decoded[i].size + ranges_decoded[i].header.length();
                }
                // Adds six bytes for the closing "\r\n--", boundary and "\r\n" written after the
                // last part.
                if (ranges_decoded.length > 1)
                    contentLength += getString(R.string.boundary_string).length() + 6;

                String headLOG = (requestHEAD)? "(HEAD)":"";
                updateLog("rc: " + returnCodePartial + ", " + ip + ", " + "/" + documentPath + ", Range: " + Arrays.toString(ranges) + headLOG);
                // One range sends a Content-Range line with that part's size and the document
                // type. Several ranges send the summed length and a multipart/byteranges type with
                // the boundary.
                bos.write(Extera.normalizeLineEnd(getString(R.string.header_partial,
                        getString(R.string.rc206),
                        (ranges_decoded.length > 1) ? "" : "\nContent-Range: bytes "
                                + ranges_decoded[0].begin + "-"
                                + ranges_decoded[0].end + "/"
                                + contentSize,
                        (ranges_decoded.length > 1) ? contentLength : ranges_decoded[0].size,
                        (ranges_decoded.length > 1) ? "multipart/byteranges; boundary=" + getString(R.string.boundary_string) : contType)).getBytes());
                if (!requestHEAD) {
                    // Each range reopens the file and skips to begin. Whole 8 KB chunks are
                    // written while they end at or before range.end, and the final chunk is cut to
                    // range.end - byteCount + 1 bytes; for range 0..99 that is 100 bytes from the
                    // first chunk.
                    for (PartialRange range : ranges_decoded) {
                        if (ranges_decoded.length > 1)
                            bos.write(range.header.getBytes());

                        byte[] buff = new byte[8 * 1024];
                        Long byteCount = range.begin;
                        BufferedInputStream bufferedInputStream = new BufferedInputStream(
                                new FileInputStream((staticDocumentPath ? "file:///android_asset/" : "") + documentPath));
                        bufferedInputStream.skip(range.begin);
                        int cc;
                        while ((cc = bufferedInputStream.read(buff)) != -1) {
                            if (byteCount + cc <= range.end) {
                                byteCount += cc;
                                bos.write(buff, 0, cc);
                            } else {
                                bos.write(buff, 0, (int) (range.end - byteCount + 1));
                                byteCount += (int) (range.end - byteCount + 1);
                                break;
                            }
                        }
                    }
                    if (ranges_decoded.length > 1)
                        bos.write(("\r\n--" + getString(R.string.boundary_string) + "\r\n").getBytes());
                }
            }
            // The connection closes after every response, so each browser request needs a new
            // accept.
            bos.flush();
            toClient.close();
        } catch (Exception e) {
            e.printStackTrace();
            updateLog(Log.getStackTraceString(e), Color.RED, false);
        }
    }
}
