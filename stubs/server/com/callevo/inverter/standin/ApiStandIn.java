// Stands in for the app's backend: starts the API stand-in and routes each call to its area.
package com.callevo.inverter.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiStandIn {

    /** One call: answers the envelope's data, or sends its own answer through the exchange. */
    interface Route {
        Object handle(Exchange ex) throws IOException;
    }

    private final Map<String, Route> routes = new HashMap<>();
    private final String context;
    private final Store store;
    private final HttpServer server;
    private final ExecutorService pool = Executors.newFixedThreadPool(8);

    /** Listens on the host and port of baseUrl and serves under its path. */
    public static ApiStandIn start(String baseUrl) throws IOException {
        return new ApiStandIn(baseUrl.replaceAll("/+$", ""));
    }

    private ApiStandIn(String baseUrl) throws IOException {
        URI uri = URI.create(baseUrl);
        context = uri.getPath();
        store = new Store(baseUrl);
        new ConfigApi(store).routes(routes);
        new UserApi(store).routes(routes);
        new MemberApi(store).routes(routes);
        new SupplyApi(store).routes(routes);
        new CardApi(store).routes(routes);
        new CircleApi(store).routes(routes);
        new VideoApi(store).routes(routes);
        new FileApi(store).routes(routes);
        server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        server.createContext(context.isEmpty() ? "/" : context, this::handle);
        server.setExecutor(pool);
        server.start();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** Forgets everything stored since the start and loads the seed again. */
    public void reset() {
        synchronized (store) {
            store.reset();
        }
    }

    private void handle(HttpExchange http) throws IOException {
        try {
            String path = http.getRequestURI().getPath().substring(context.length());
            Route route = routes.get(http.getRequestMethod() + " " + (path.startsWith("/files/") ? "/files/" : path));
            Exchange ex = new Exchange(http, store, path);
            try {
                if (route == null) throw new Exchange.ApiError(404, "404", "没有这个接口");
                Object data;
                synchronized (store) {
                    data = route.handle(ex);
                }
                if (!ex.sent()) ex.sendEnvelope(data);
            } catch (Exchange.ApiError e) {
                ex.sendError(e);
            } catch (RuntimeException e) {
                e.printStackTrace();
                ex.sendError(new Exchange.ApiError(500, "500", String.valueOf(e)));
            }
        } finally {
            http.close();
        }
    }

    /** Starts the stand-in alone, at args[0] or else at api_base_url of src/main/res/values/strings.xml. */
    public static void main(String[] args) throws IOException {
        String baseUrl;
        if (args.length > 0) {
            baseUrl = args[0];
        } else {
            String strings = new String(Files.readAllBytes(Paths.get("src/main/res/values/strings.xml")), StandardCharsets.UTF_8);
            Matcher m = Pattern.compile("name=\"api_base_url\"[^>]*>([^<]+)<").matcher(strings);
            if (!m.find()) throw new IllegalStateException("no api_base_url in strings.xml");
            baseUrl = m.group(1).trim();
        }
        start(baseUrl);
        System.out.println("API stand-in listening on " + baseUrl);
    }
}
