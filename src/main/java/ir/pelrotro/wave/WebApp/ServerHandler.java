/*
 * Serves one HTTP request on an accepted socket, on its own thread. run() reads the request line,
 * discards the headers, and normalizes the path. It then picks a status and document, checking the
 * method first, then "..", then existence via exists(). send() reads the whole asset and writes a
 * header built from string resources. The finally block always unregisters the socket from Server
 * and closes it, even on an early return or an error.
 */
package ir.pelrotro.wave.WebApp;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.util.Log;

import ir.pelrotro.wave.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.Socket;
import java.net.URLDecoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Answers one client of the web app server: a GET or HEAD of a document under the "webApp"
 * assets ("/" is the backup/restore page), with the 403/404/500 pages of the same folder for
 * paths that leave it, are missing or fail. Each request is logged on the server screen.
 */
class ServerHandler extends Thread {
    private static final String ROOT = "webApp";
    private static final String INDEX = "backuprestore/pc_backup_restore.html";

    private final Context context;
    private final Socket toClient;
    private final Handler handler;
    private final DateFormat dateFormat;

    ServerHandler(Context context, Socket socket, Handler handler) {
        this.context = context;
        this.toClient = socket;
        this.handler = handler;
        // Each handler keeps its own formatter, since SimpleDateFormat is not thread-safe; the "
        // GMT" suffix is appended in send().
        dateFormat = new SimpleDateFormat("E, d MMM yyyy HH:mm:ss", Locale.ENGLISH);
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
    }

    @Override
    public void run() {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(toClient.getInputStream()));
            String requestLine = in.readLine();
            String line;
            // The rest of the header is read and ignored, up to the empty line.
            while ((line = in.readLine()) != null && line.trim().length() > 0) ;
            // A null request line means the client closed before sending anything; finally still
            // unregisters and closes the socket.
            if (requestLine == null) return;
            String[] parts = requestLine.split(" ");
            boolean head = parts[0].equals("HEAD");
            // Decoding happens before the query is cut, so "GET //a//b.html?x=1" becomes
            // "a/b.html". A malformed escape throws IllegalArgumentException, which is caught
            // below.
            String path = parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "/";
            int q = path.indexOf('?');
            if (q >= 0) path = path.substring(0, q);
            path = path.replaceAll("[/]+", "/");
            if (path.startsWith("/")) path = path.substring(1);
            // A bare "/" or an empty path becomes "" after the slash is stripped, and is served as
            // INDEX.
            if (path.isEmpty()) path = INDEX;

            int code;
            String document;
            // The method check comes first, so a POST to a missing path gets 500, not 404; ".." is
            // rejected before any asset lookup.
            if (!(parts[0].equals("GET") || head)) {
                code = 500;
                document = "500.html";
            } else if (path.contains("..")) {
                code = 403;
                document = "403.html";
            } else if (!exists(path)) {
                code = 404;
                document = "404.html";
            } else {
                code = 200;
                document = path;
            }
            send(code, document, head);
            // Logging runs only after send() succeeds; if it throws, the catch logs the error
            // message instead.
            StartWebAppActivity.putToLogScreen("rc: " + code + ", " + toClient.getInetAddress().getHostAddress() + ", /" + path + (head ? "(HEAD)" : ""), handler);
        } catch (IOException | IllegalArgumentException e) {
            StartWebAppActivity.putToLogScreen("E: " + e.getMessage(), handler);
            Log.e(Constants.LOG_TAG, String.valueOf(e.getMessage()));
        } finally {
            Server.remove(toClient);
            try {
                toClient.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Lists the parent folder and looks for the last segment. "a/b.html" checks "b.html" in
     * "webApp/a". For "x.html", slash is -1, so ROOT is listed and substring(0) is the whole name.
     */
    private boolean exists(String path) throws IOException {
        int slash = path.lastIndexOf('/');
        String dir = slash < 0 ? ROOT : ROOT + "/" + path.substring(0, slash);
        String[] list = context.getAssets().list(dir);
        return list != null && Arrays.asList(list).contains(path.substring(slash + 1));
    }

    private void send(int code, String document, boolean head) throws IOException {
        AssetManager mgr = context.getAssets();
        byte[] body;
        // The whole document is buffered so its byte length is known before the header is written.
        try (InputStream is = new BufferedInputStream(mgr.open(ROOT + "/" + document))) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buff = new byte[8 * 1024];
            int n;
            while ((n = is.read(buff)) != -1) bytes.write(buff, 0, n);
            body = bytes.toByteArray();
        }
        int status;
        switch (code) {
            case 200:
                status = R.string.rc200;
                break;
            case 403:
                status = R.string.rc403;
                break;
            case 404:
                status = R.string.rc404;
                break;
            // Any code other than 200, 403 or 404 gets the 500 status text.
            default:
                status = R.string.rc500;
        }
        BufferedOutputStream out = new BufferedOutputStream(toClient.getOutputStream());
        // The header carries the status text, the body length, the date and the first MIME type
        // for the document; HEAD reports the same length.
        out.write(Extera.normalizeLineEnd(context.getString(R.string.header, context.getString(status),
                (long) body.length, dateFormat.format(new Date()) + " GMT",
                Extera.getMIMETypeForDocument(document).get(0))).getBytes());
        // HEAD gets the identical header with no body.
        if (!head) out.write(body);
        out.flush();
    }
}
