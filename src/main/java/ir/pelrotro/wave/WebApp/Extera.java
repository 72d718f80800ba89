/*
 * Static helpers for the web server. They read an asset into a string and find a site-local
 * address on a Wi-Fi or hotspot interface. They also check hotspot state by reflection, map a file
 * name to a MIME type plus a category word, and normalise line endings to CRLF. The last one
 * streams a canned 416 page to a client. No method keeps state between calls, but handleError416
 * also removes the socket from Server's shared client list before closing it.
 */
package ir.pelrotro.wave.WebApp;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.wifi.WifiManager;
import android.util.Log;

import ir.pelrotro.wave.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.net.SocketException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;

public class Extera {






    /**
     * Sizes the buffer from available() and reads once, then decodes with the platform default
     * charset; any IOException yields the empty string.
     */
    public static String LoadData(String inFile,Context cc) {
        String tContents = "";

        try {
            InputStream stream = cc.getAssets().open(inFile);

            int size = stream.available();
            byte[] buffer = new byte[size];
            stream.read(buffer);
            stream.close();
            tContents = new String(buffer);
        } catch (IOException e) {
        }

        return tContents;

    }


    /**
     * Scans every interface and address and keeps the last match, so with several matches the one
     * enumerated last wins; returns the empty string when nothing matches or enumeration fails.
     */
    static public String getAPIpAddress() {
        String ip = "";
        try {
            Enumeration<NetworkInterface> enumNetworkInterfaces = NetworkInterface
                    .getNetworkInterfaces();
            while (enumNetworkInterfaces.hasMoreElements()) {
                NetworkInterface networkInterface = enumNetworkInterfaces
                        .nextElement();
                Enumeration<InetAddress> enumInetAddress = networkInterface
                        .getInetAddresses();
                while (enumInetAddress.hasMoreElements()) {
                    InetAddress inetAddress = enumInetAddress.nextElement();
                    // Matches lower-cased names containing "wlan" or "ap", so wlan0 and ap0 both
                    // qualify; site-local means a private range such as 192.168.x.x.
                    if (inetAddress.isSiteLocalAddress() && (networkInterface.getName().toLowerCase().contains("wlan")
                            || networkInterface.getName().toLowerCase().contains("ap"))) {
                        ip = inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            Log.e("LOG_TAG", e.getMessage());
        }

        return ip;
    }

    public static boolean isSharingWiFi(final WifiManager manager) {
        Method method;
        try {
            // isWifiApEnabled is looked up by reflection on the manager's runtime class; any
            // failure, including a missing method or a null result, ends in false.
            method = manager.getClass().getDeclaredMethod("isWifiApEnabled");
            method.setAccessible(true);
            return (Boolean) method.invoke(manager);
        } catch (Throwable ignored) {
        }
        return false;
    }

    /**
     * Returns a two-element list: the Content-Type value first, then a category word; the map is
     * rebuilt on each call, so callers get their own list.
     */
    public static ArrayList<String> getMIMETypeForDocument(String document) {
        HashMap<String, ArrayList<String>> mimeTypes = new HashMap<String, ArrayList<String>>() {{
            put("html", new ArrayList<>(Arrays.asList("text/html; charset=utf-8", "web")));
            put("css", new ArrayList<>(Arrays.asList("text/css; charset=utf-8", "code")));
            put("js", new ArrayList<>(Arrays.asList("text/javascript; charset=utf-8", "code")));
            put("txt", new ArrayList<>(Arrays.asList("text/plain; charset=utf-8", "file-text")));
            put("md", new ArrayList<>(Arrays.asList("text/markdown; charset=utf-8", "file-text")));
            put("gif", new ArrayList<>(Arrays.asList("image/gif", "image")));
            put("png", new ArrayList<>(Arrays.asList("image/png", "image")));
            put("jpg", new ArrayList<>(Arrays.asList("image/jpeg", "image")));
            put("bmp", new ArrayList<>(Arrays.asList("image/bmp", "image")));
            put("svg", new ArrayList<>(Arrays.asList("image/svg+xml", "image")));
            put("ico", new ArrayList<>(Arrays.asList("image/x-icon", "image")));
            put("wave", new ArrayList<>(Arrays.asList("application/zip", "package")));
            put("zip", new ArrayList<>(Arrays.asList("application/zip", "package")));
            put("gz", new ArrayList<>(Arrays.asList("application/gzip", "package")));
            put("tgz", new ArrayList<>(Arrays.asList("application/gzip", "package")));
            put("pdf", new ArrayList<>(Arrays.asList("application/pdf", "file-text")));
            put("mp4", new ArrayList<>(Arrays.asList("video/mp4", "video")));
            put("avi", new ArrayList<>(Arrays.asList("video/x-msvideo", "video")));
            put("3gp", new ArrayList<>(Arrays.asList("video/3gpp", "video")));
            put("mp3", new ArrayList<>(Arrays.asList("audio/mpeg", "music")));
            put("ogg", new ArrayList<>(Arrays.asList("audio/ogg", "music")));
            put("wav", new ArrayList<>(Arrays.asList("audio/wav", "music")));
            put("flac", new ArrayList<>(Arrays.asList("audio/flac", "music")));
            put("java", new ArrayList<>(Arrays.asList("text/plain", "code")));
            put(".c", new ArrayList<>(Arrays.asList("text/plain", "code")));
            put(".cpp", new ArrayList<>(Arrays.asList("text/plain", "code")));
            put(".sh", new ArrayList<>(Arrays.asList("text/plain", "code")));
            put(".py", new ArrayList<>(Arrays.asList("text/plain", "code")));
            put("woff", new ArrayList<>(Arrays.asList("font/woff", "font")));
            put("ttf", new ArrayList<>(Arrays.asList("font/ttf", "font")));
        }};

        // The extension is everything after the last dot, lower-cased: "Song.MP3" gives "mp3" and
        // so ["audio/mpeg", "music"]. A name without a dot gives lastIndexOf -1, so the whole name
        // is looked up.
        String extension = document.substring(document.lastIndexOf(".") + 1).toLowerCase();
        if (mimeTypes.containsKey(extension)) {
            return mimeTypes.get(extension);
        } else {
            // Unknown extensions get a binary type with the "file" category.
            return new ArrayList<>(Arrays.asList("application/octet-stream", "file")); // Default MIME type
        }
    }


    public static String normalizeLineEnd(String src) {
        // The two-character alternatives are tried first, so "\r\n" or "\n\r" becomes one CRLF
        // rather than two: "a\n\rb\rc" becomes "a\r\nb\r\nc".
        return src.replaceAll("\\r\\n|\\n\\r|\\n|\\r", "\r\n");
    }

    /**
     * The header comes from the header string resource. It is filled with the rc500 status text, a
     * Content-Length taken from available() on the asset, the current time formatted by df with "
     * GMT" appended, and text/html.
     */
    public static void handleError416(BufferedOutputStream out, Context cc, Socket toClient, DateFormat df) {
        try {
            AssetManager mgr = cc.getAssets();
            BufferedInputStream in1 = new BufferedInputStream(mgr.open("webApp/416.html"));
            byte[] buffer = new byte[8192];
            // Headers must be written before the body; the body is then copied in 8 KB chunks.
            out.write(cc.getString(R.string.header, cc.getString(R.string.rc500),
                    Long.valueOf(in1.available()), df.format(new Date()) + " GMT", "text/html").getBytes());
            int i;
            while ((i = in1.read(buffer)) != -1) {
                out.write(buffer, 0, i);
            }
            out.flush();
            // Removal and close happen only after the whole page was written; on an exception the
            // stack trace is printed and neither step runs.
            Server.remove(toClient);
            toClient.close();
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
        } catch (IOException ie) {
            ie.printStackTrace();
        }
    }

}
