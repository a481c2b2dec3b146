// Stands in for the carrier's web API (MA001-MA004) and XML feeds for local runs and tests: the HTTP server itself.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Clock;
import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Local stand-in for the carrier's web API and XML feeds. Serves on 127.0.0.1 only:
 * <ul>
 *   <li>POST /procedure/ocn/external_api/MA001..MA004 (form fields as in NoneAuthOcnService)</li>
 *   <li>GET /appversion/Android_AppVersions.xml, /maintenance/service/rss/{10480,11372},
 *       /upload/content/app/Android_AdBanners.xml, /upload/content/app/msg.xml, and the banner
 *       images the banners name</li>
 * </ul>
 * The host of a request is not looked at, so the app's absolute URLs work once their hosts point
 * here. State comes from stubs/server/accounts.json and then lives in memory.
 */
public final class StubServer {
    public static final int DEFAULT_PORT = 18080;
    static final String API_PREFIX = "/procedure/ocn/external_api/";

    private final Path dataFile;
    private final Clock clock;
    private final HttpServer server;
    private final ExecutorService executor;
    private final List<String> requests = new ArrayList<>();
    private StubData data;
    private CarrierApi api;
    private Feeds feeds;

    private StubServer(Path dataFile, Clock clock, int port) throws IOException {
        this.dataFile = dataFile;
        this.clock = clock;
        load();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        executor = Executors.newFixedThreadPool(4, runnable -> {
            Thread thread = new Thread(runnable, "stub-server");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.start();
    }

    /** Starts on the given port (0: any free port) with the default data file. */
    public static StubServer start(int port) {
        return start(port, defaultDataFile());
    }

    public static StubServer start(int port, Path dataFile) {
        return start(port, dataFile, Clock.systemDefaultZone());
    }

    /** The clock gives "today" for usage, coupon validity and auth key expiry. */
    public static StubServer start(int port, Path dataFile, Clock clock) {
        try {
            return new StubServer(dataFile, clock, port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Port from args[0], else the system property stubserver.port, else 18080. */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stubserver.port", DEFAULT_PORT);
        StubServer server = start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("Stub server on " + server.baseUrl() + " (data " + server.dataFile + ")");
        try {
            Thread.currentThread().join();
        } catch (InterruptedException e) {
            server.stop();
        }
    }

    /**
     * The system property stubserver.data, else stubs/server/accounts.json found from the working
     * directory or one of its parents.
     */
    static Path defaultDataFile() {
        String property = System.getProperty("stubserver.data");
        if (property != null) {
            return Paths.get(property);
        }
        Path relative = Paths.get("stubs", "server", "accounts.json");
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            if (Files.isRegularFile(dir.resolve(relative))) {
                return dir.resolve(relative);
            }
        }
        return relative;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** http://127.0.0.1:port/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Throws away all changes and issued auth keys and reads the data file again. */
    public void reset() {
        try {
            synchronized (this) {
                load();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void load() throws IOException {
        StubData loaded = StubData.load(dataFile, LocalDate.now(clock));
        data = loaded;
        api = new CarrierApi(loaded, clock);
        feeds = new Feeds(loaded);
    }

    // ---- state for tests (each takes the server's lock; data() may be changed under synchronized(server)) ----

    /** The live state; change it inside {@code synchronized (server)}. */
    public StubData data() {
        return data;
    }

    /** Sets one day's usage of a line, in bytes (targetDt yyyyMMdd). */
    public synchronized void setDailyUsage(String lineNo, String targetDt, long couponOnTraffic, long couponOffTraffic) {
        line(lineNo).setDailyUsage(targetDt, couponOnTraffic, couponOffTraffic);
    }

    /** "1" high speed on, "0" saving mode, as MA003 reports it and MA004 sets it. */
    public synchronized String couponOnOff(String lineNo) {
        return line(lineNo).couponOnOff;
    }

    public synchronized boolean isSavingMode(String lineNo) {
        return "0".equals(couponOnOff(lineNo));
    }

    public synchronized void setCouponOnOff(String lineNo, String couponOnOff) {
        line(lineNo).couponOnOff = couponOnOff;
    }

    /** While down, MA001-MA004 answer rsltCd 80. */
    public synchronized void setServiceDown(boolean down) {
        data.serviceDown = down;
    }

    /** The newest auth key issued to the account, or null. */
    public synchronized String authKeyOf(String mailAddress) {
        StubData.Account account = data.account(mailAddress);
        if (account == null) {
            return null;
        }
        List<String> keys = api.authKeysOf(account);
        return keys.isEmpty() ? null : keys.get(keys.size() - 1);
    }

    /** Makes every issued auth key expired, so the next call with one answers rsltCd 10. */
    public synchronized void expireAuthKeys() {
        Instant now = clock.instant();
        for (CarrierApi.Session session : api.sessions().values()) {
            session.expiresAt = now;
        }
    }

    /** Requests served so far, as "METHOD path" plus the form fields, oldest first. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    public synchronized void clearRequests() {
        requests.clear();
    }

    private StubData.Line line(String lineNo) {
        StubData.Line line = data.line(lineNo);
        if (line == null) {
            throw new IllegalArgumentException("no line " + lineNo);
        }
        return line;
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            Map<String, String> form = parseForm(exchange.getRequestURI().getRawQuery());
            if (method.equals("POST")) {
                form.putAll(parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
            }
            String xml;
            byte[] image = null;
            synchronized (this) {
                Map<String, String> logged = new LinkedHashMap<>(form);
                logged.computeIfPresent("mailPassword", (name, value) -> "***");
                requests.add(method + " " + path + (logged.isEmpty() ? "" : " " + logged));
                if (path.startsWith(API_PREFIX)) {
                    if (!method.equals("POST")) {
                        send(exchange, 405, "text/plain", "POST only\n".getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                    xml = api.answer(path.substring(API_PREFIX.length()), form);
                } else if (method.equals("GET") || method.equals("HEAD")) {
                    xml = feeds.answer(path);
                    if (xml == null && path.startsWith(Feeds.IMAGE_PREFIX)) {
                        image = feeds.bannerImage(path);
                    }
                } else {
                    send(exchange, 405, "text/plain", "GET only\n".getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
            if (xml != null) {
                send(exchange, 200, "application/xml; charset=UTF-8", xml.getBytes(StandardCharsets.UTF_8));
            } else if (image != null) {
                send(exchange, 200, "image/png", image);
            } else {
                send(exchange, 404, "text/plain", ("not found: " + path + "\n").getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", ("error: " + e + "\n").getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.getResponseHeaders().set("Cache-Control", "no-cache");
        boolean head = exchange.getRequestMethod().equals("HEAD");
        exchange.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** application/x-www-form-urlencoded (also a query string); the last of repeated fields wins. */
    static Map<String, String> parseForm(String encoded) {
        Map<String, String> form = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return form;
        }
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }
}
