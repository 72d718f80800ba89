/*
 * Server thread that accepts connections on a bound address and port and starts a ServerHandler
 * thread for each one. Accepted sockets are recorded in a static list that all instances share,
 * guarded by the Server class lock. remove() lets handlers and Extera drop a socket from that
 * list. stopServer() clears the running flag and closes the listening socket, which unblocks
 * accept() and lets the loop end.
 */
package ir.pelrotro.wave.WebApp;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.LinkedList;

/**
 * The server thread.
 */
class Server extends Thread {

    /**
     * Static, so each new Server replaces the handler used by every instance and its handlers.
     */
    private static Handler mHandler;
    private static final LinkedList<Socket> clientList = new LinkedList<>();
    private ServerSocket listener = null;
    private boolean running = true;
    private final Context context;

    /**
     * Resolves and binds at once, so resolution or bind failures throw from the constructor; a
     * backlog of 0 makes ServerSocket use its default queue length.
     */
    public Server(Handler handler, String ip, int port, Context cc) throws IOException {

        this.context = cc;
        mHandler = handler;
        // Resolve the bind address
        InetAddress add = InetAddress.getByName(ip);
        // Create a server socket
        listener = new ServerSocket(port, 0, add);

    }

    /**
     * Synchronized on the class lock, which run() also holds while adding to the list.
     */
    public static synchronized void remove(final Socket s) {
        clientList.remove(s);
    }

    @Override
    public void run() {
        while (running) {
            try {
                final Socket socket = listener.accept();
                Thread serverHandler = new ServerHandler(context, socket, mHandler);
                // The handler starts before its socket is added, so it may call remove() before
                // the add.
                serverHandler.start();
                synchronized (Server.class) {
                    clientList.add(socket);
                }
            } catch (IOException e) {
                // After stopServer() closes the listener, accept() throws here; the error is
                // logged and the loop then sees running false.
                StartWebAppActivity.putToLogScreen("I: " + e.getMessage(), mHandler);
                Log.e("LOG_TAG", e.getMessage());
            }
        }
    }

    public void stopServer() {
        running = false;
        try {
            // Closing the socket is what wakes a thread blocked in accept().
            listener.close();
        } catch (IOException e) {
            StartWebAppActivity.putToLogScreen("E: " + e.getMessage(), mHandler);
            Log.e(Constants.LOG_TAG, e.getMessage());
        }
    }
}
