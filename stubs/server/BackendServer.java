// Stand-in for the app's backend server (http://<host>:8080/FuHuoBao/...), in memory, on the JDK's
// com.sun.net.httpserver. The app reaches it through the JVM proxy setting
// (http.proxyHost=127.0.0.1, http.proxyPort=<port>), so its URLs stay as they are.
//
// Protocol:
// - every answer is a JSON object; "msg" is "0" on success, otherwise a message the app shows;
// - an unknown or ended sessionId is answered {"msg":"relogin"} (RELOGIN), which the app's
//   HttpManager turns into RequestCallBack.onReLogin();
// - parameters come as a query string, a form-urlencoded body or a multipart body (files);
// - uploaded files are kept and served back under /FuHuoBao/, /app/, /files/, /shop/, /images/
//   and /imgserver/ followed by the relative path the endpoint answered;
// - plain web pages (agreements, the ad's page) are files under stubs/server/pages at their URL's path.
//
// Endpoint groups: one class per group (AccountApi, ...) extending Api, listed in start().
// Run on its own: java -cp <classes>:<gson jar> server.BackendServer [port]   (default 8080)
package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {

    /** msg of the answer to an unknown or ended sessionId. */
    public static final String RELOGIN = "relogin";

    private static final String[] FILE_PREFIXES = {"/FuHuoBao/", "/app/", "/files/", "/shop/", "/images/", "/imgserver/"};

    private final Store store = new Store();
    private final Map<String, Api.Endpoint> routes = new HashMap<>();
    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private BackendServer(int port) throws IOException {
        for (Api api : new Api[]{
                new AccountApi(store),
                new HomeApi(store),
                new GoodsApi(store),
                new OrderApi(store),
                new SocialApi(store),
                new NotifyApi(store),
                new WalletApi(store),
                new DrawApi(store),
        }) {
            routes.putAll(api.routes);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(executor);
        http.start();
    }

    /** Starts the server on the loopback address; port 0 picks a free port. */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in on 127.0.0.1:" + server.port()
                + " (run the app with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + server.port() + ")");
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Api.Endpoint endpoint = path.startsWith("/FuHuoBao/") ? routes.get(path.substring("/FuHuoBao/".length())) : null;
            if (endpoint != null) {
                send(exchange, 200, "application/json; charset=utf-8", answer(exchange, endpoint).toString()
                        .getBytes(StandardCharsets.UTF_8));
                return;
            }
            for (String prefix : FILE_PREFIXES) {
                Request.Upload file = path.startsWith(prefix) ? store.file(path.substring(prefix.length())) : null;
                if (file != null) {
                    send(exchange, 200, file.contentType, file.data);
                    return;
                }
            }
            Path page = page(path);
            if (page != null) {
                send(exchange, 200, "text/html; charset=utf-8", Files.readAllBytes(page));
                return;
            }
            send(exchange, 404, "application/json; charset=utf-8", "{\"msg\":\"接口不存在\"}".getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /**
     * A plain HTML page the operator keeps under stubs/server/pages (or the folder the system
     * property server.pages names) at its URL's path, with .html added to a path without one
     * (/FuHuoBao/user/toAgreement is pages/FuHuoBao/user/toAgreement.html); null if there is none.
     */
    private static Path page(String path) {
        Path root = Paths.get(System.getProperty("server.pages", "stubs/server/pages")).toAbsolutePath().normalize();
        for (String name : new String[]{path, path + ".html"}) {
            Path file = root.resolve(name.substring(1)).normalize();
            if (file.startsWith(root) && Files.isRegularFile(file)) {
                return file;
            }
        }
        return null;
    }

    private JsonObject answer(HttpExchange exchange, Api.Endpoint endpoint) throws IOException {
        Request request = new Request(exchange);
        try {
            synchronized (store) {
                return endpoint.handle(request);
            }
        } catch (Api.SessionInvalid e) {
            return Api.fail(RELOGIN);
        } catch (Exception e) {
            e.printStackTrace();
            return Api.fail("服务器错误");
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
