// Stands in for the inspector server, which is not part of this code. It validates deep-link
// sessions against the codes given at start and takes the events the app syncs.
// Run: java stubs/server/InspectorServer.java [port] [code...]   (default port 8787)
package inspector;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves two JSON endpoints: /validate turns a known code, sent as token or session_id, into a
 * random sync token, and /events records a POST body only when that token returns as a Bearer
 * header. Issued tokens stay valid until the server stops, since nothing removes them.
 */
public final class InspectorServer {
    private final HttpServer server;
    private final Set<String> codes;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final List<String> events = new CopyOnWriteArrayList<>();

    /** Starts listening on localhost at port (0: a free one). */
    public InspectorServer(int port, String... codes) throws IOException {
        // Duplicate codes collapse here; a field missing from the body reads as null, which
        // HashSet.contains rejects, so a missing field never matches.
        this.codes = new HashSet<>(Arrays.asList(codes));
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/validate", this::validate);
        server.createContext("/events", this::events);
        server.start();
    }

    public int port() {
        // The bound port, which differs from the one asked for when 0 picked a free one.
        return server.getAddress().getPort();
    }

    /** The bodies (JSON arrays of events) of the accepted POST /events requests, in order. */
    public List<String> events() {
        // The live list, not a copy, so callers also see events added later.
        return events;
    }

    public void stop() {
        server.stop(0);
    }

    private void validate(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String token = field(body, "token");
        String sessionId = field(body, "session_id");
        // Token wins over session_id: with codes {xyz}, a body with token abc and session_id xyz
        // matches xyz.
        String code = codes.contains(token) ? token : codes.contains(sessionId) ? sessionId : null;
        if (code == null) {
            // A rejection still answers 200, so clients must read valid rather than the status.
            answer(exchange, 200, "{\"valid\":false,\"error\":\"Unknown or expired inspector session\"}");
            return;
        }
        String tokenToSync = UUID.randomUUID().toString();
        tokens.add(tokenToSync);
        // Echoes the sent session_id, or else the matched code, so a body with only token abc gets
        // session_id abc.
        answer(exchange, 200, "{\"valid\":true,\"session_id\":\"" + (sessionId != null ? sessionId : code)
                + "\",\"token_to_sync\":\"" + tokenToSync + "\",\"expires_in\":\"1h\"}");
    }

    private void events(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        // substring(7) drops the 7-character "Bearer " prefix; only the first Authorization header
        // is checked.
        if (auth == null || !auth.startsWith("Bearer ") || !tokens.contains(auth.substring(7))) {
            answer(exchange, 401, "{\"error\":\"Unauthorized\"}");
            return;
        }
        events.add(body);
        System.out.println("Events: " + body);
        answer(exchange, 200, "{\"data\":\"ok\"}");
    }

    // The string value of a top-level "name" field in a flat JSON object, or null.
    private static String field(String json, String name) {
        // Takes the first match anywhere in the text, nested objects included, and returns the
        // value with its escape sequences left as written.
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
        return m.find() ? m.group(1) : null;
    }

    private static void answer(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        // The length is the UTF-8 byte count, not the character count.
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        // The first argument is the port and the rest are codes; with no arguments, Math.min makes
        // the range 0..0, an empty list.
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8787;
        InspectorServer server = new InspectorServer(port, Arrays.copyOfRange(args, Math.min(1, args.length), args.length));
        System.out.println("Inspector stand-in listening on http://localhost:" + server.port());
    }
}
