// Stand-in for the DigitalSky backend, written for tests: a minimal HTTP/1.1 server on 127.0.0.1.
// Why not com.sun.net.httpserver.HttpServer: it rewrites response header names ("x-auth" goes out
// as "X-auth"), and the app looks up x-auth / x-refresh / x-otp-token case-sensitively
// (OkHttp Headers + Kotlin toMap()). This layer writes header names exactly as the Reply holds them.
// One request per connection (replies carry "Connection: close"); Content-Length and chunked bodies.
package stubs.server;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

final class HttpCore {
    private final ServerSocket socket;
    private final ExecutorService pool;
    private final Function<Req, Reply> app;
    private volatile boolean running = true;

    HttpCore(Function<Req, Reply> app, int port) throws IOException {
        this.app = app;
        this.socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        this.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "digitalsky-stub-server");
            t.setDaemon(true);
            return t;
        });
        pool.execute(this::acceptLoop);
    }

    int port() { return socket.getLocalPort(); }

    void close() {
        running = false;
        try {
            socket.close();
        } catch (IOException ignored) {
        }
        pool.shutdownNow();
    }

    private void acceptLoop() {
        while (running) {
            try {
                Socket s = socket.accept();
                pool.execute(() -> serve(s));
            } catch (IOException e) {
                if (!running) return;
            }
        }
    }

    private void serve(Socket s) {
        try (s) {
            s.setSoTimeout(30_000);
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = new BufferedOutputStream(s.getOutputStream());
            String line = readLine(in);
            while (line != null && line.isEmpty()) line = readLine(in);
            if (line == null) return;
            String[] start = line.split(" ");
            if (start.length < 2) return;
            Map<String, List<String>> headers = new LinkedHashMap<>();
            for (String h = readLine(in); h != null && !h.isEmpty(); h = readLine(in)) {
                int c = h.indexOf(':');
                if (c > 0) headers.computeIfAbsent(h.substring(0, c).trim().toLowerCase(Locale.ROOT), k -> new ArrayList<>())
                        .add(h.substring(c + 1).trim());
            }
            if ("100-continue".equalsIgnoreCase(first(headers, "expect"))) {
                out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
            }
            byte[] body = readBody(in, headers);
            Reply reply;
            try {
                reply = app.apply(new Req(start[0], start[1], headers, body));
            } catch (ApiError e) {
                reply = Reply.error(e);
            } catch (RuntimeException e) {
                reply = Reply.error(500, "GEN500", "Server error: " + e);
            }
            write(out, reply, "HEAD".equalsIgnoreCase(start[0]));
        } catch (IOException ignored) {
            // client went away; nothing to log
        }
    }

    private static String first(Map<String, List<String>> h, String name) {
        List<String> v = h.get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (b.size() > 65536) throw new IOException("line too long");
            b.write(c);
        }
        if (c == -1 && b.size() == 0) return null;
        String s = b.toString(StandardCharsets.ISO_8859_1);
        return s.endsWith("\r") ? s.substring(0, s.length() - 1) : s;
    }

    private static byte[] readBody(InputStream in, Map<String, List<String>> h) throws IOException {
        String te = first(h, "transfer-encoding");
        if (te != null && te.toLowerCase(Locale.ROOT).contains("chunked")) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            while (true) {
                String sizeLine = readLine(in);
                if (sizeLine == null) throw new IOException("truncated chunk");
                int semi = sizeLine.indexOf(';');
                int size = Integer.parseInt((semi < 0 ? sizeLine : sizeLine.substring(0, semi)).trim(), 16);
                if (size == 0) break;
                b.write(in.readNBytes(size));
                readLine(in);
            }
            for (String t = readLine(in); t != null && !t.isEmpty(); t = readLine(in)) { /* trailers */ }
            return b.toByteArray();
        }
        String len = first(h, "content-length");
        if (len == null) return new byte[0];
        int n = Integer.parseInt(len.trim());
        byte[] body = in.readNBytes(n);
        if (body.length != n) throw new IOException("truncated body");
        return body;
    }

    private static void write(OutputStream out, Reply r, boolean head) throws IOException {
        StringBuilder sb = new StringBuilder("HTTP/1.1 ").append(r.status).append(' ').append(reason(r.status)).append("\r\n");
        for (Map.Entry<String, String> e : r.headers.entrySet()) {
            sb.append(e.getKey()).append(": ").append(e.getValue()).append("\r\n");
        }
        boolean noBody = r.status == 204 || r.status == 304 || r.status < 200;
        if (!noBody) {
            if (r.contentType != null) sb.append("Content-Type: ").append(r.contentType).append("\r\n");
            sb.append("Content-Length: ").append(r.body.length).append("\r\n");
        }
        sb.append("Connection: close\r\n\r\n");
        out.write(sb.toString().getBytes(StandardCharsets.UTF_8));
        if (!noBody && !head) out.write(r.body);
        out.flush();
    }

    private static String reason(int status) {
        return switch (status) {
            case 200 -> "OK";
            case 201 -> "Created";
            case 204 -> "No Content";
            case 400 -> "Bad Request";
            case 401 -> "Unauthorized";
            case 403 -> "Forbidden";
            case 404 -> "Not Found";
            case 405 -> "Method Not Allowed";
            case 409 -> "Conflict";
            // Only the codes listed above get their standard HTTP/1.1 reason phrase; any other
            // code from 500 up goes out as "Server Error" and any other code below 500 as
            // "Status", whereas the standard phrases are, for example, "Internal Server Error" for
            // 500 and "Found" for 302.
            default -> status >= 500 ? "Server Error" : "Status";
        };
    }
}
