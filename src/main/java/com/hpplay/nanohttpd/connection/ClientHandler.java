/*
 * Serves one accepted socket by building an HttpSession from the server's registered
 * ResponseFactory and calling execute repeatedly. The loop ends when the socket is closed or an
 * exception escapes. The finally block then closes all three resources and removes this handler
 * from the server's clientHandlers.
 */
package com.hpplay.nanohttpd.connection;

import com.hpplay.nanohttpd.HttpLog;
import com.hpplay.nanohttpd.connection.factory.ResponseFactory;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;

/**
 * Runs one client connection until its socket is closed.
 */
public class ClientHandler implements Runnable {

    public final String tag = "ClientHandler";
    public final HttpServer server;
    public final InputStream inputStream;
    public final Socket socket;

    public ClientHandler(HttpServer server, InputStream inputStream, Socket socket) {
        this.server = server;
        this.inputStream = inputStream;
        this.socket = socket;
    }

    /**
     * Closes only the input stream and socket; run closes the output stream itself in its finally
     * block.
     */
    public void closeResources() {
        HttpServer.safeClose(inputStream);
        HttpServer.safeClose(socket);
    }

    @Override
    public void run() {
        OutputStream outputStream = null;
        try {
            outputStream = socket.getOutputStream();
            // If the registry holds some other factory type, a ClassCastException is thrown here,
            // and the catch below logs it as a broken connection.
            ResponseFactory responseFactory = (ResponseFactory) server.getFactoryRegistry().getFactory();
            HttpSession session =
                    new HttpSession(server, responseFactory, inputStream, outputStream, socket.getInetAddress());
            // isClosed turns true only after a local close, so a peer disconnect ends the loop
            // only through an exception from execute.
            while (!socket.isClosed()) {
                session.execute();
            }
        } catch (Exception e) {
            // A shutdown SocketException or a SocketTimeoutException is expected and not logged
            if (!(e instanceof SocketException && "NanoHttpd Shutdown".equals(e.getMessage()))
                    && !(e instanceof SocketTimeoutException)) {
                HttpLog.warn2(tag, "Communication with the client broken, or an bug in the handler code", e);
            }
        } finally {
            HttpServer.safeClose(outputStream);
            HttpServer.safeClose(inputStream);
            HttpServer.safeClose(socket);
            server.clientHandlers.remove(this);
        }
    }
}
