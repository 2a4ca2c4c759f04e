package grammarservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.languagetool.JLanguageTool;
import org.languagetool.Languages;
import org.languagetool.rules.RuleMatch;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the grammar web service that GrammarCheckActivity calls, which can't be reached
 * here. It serves GET {path}?text=...&language=... on the host and port of the given address and
 * hands the checking on to LanguageTool, answering
 * {"response":{"errors":[{id, offset, length, bad, better[], type, description:{en}}]}}.
 * A request without text or with an unknown language gets a 400.
 */
public class GrammarService {
    private static HttpServer server;
    // One checker per language; the server's single dispatcher thread is the only one that uses them.
    private static final Map<String, JLanguageTool> tools = new HashMap<>();

    /** Starts the service at the host, port and path of the address, once. */
    public static synchronized void start(String address) throws IOException {
        if (server != null) {
            return;
        }
        URI uri = URI.create(address);
        System.setProperty("sun.net.httpserver.nodelay", "true");
        server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        server.createContext(uri.getPath(), GrammarService::handle);
        tool("en-GB");
        server.start();
    }

    private static JLanguageTool tool(String language) {
        return tools.computeIfAbsent(language, code -> new JLanguageTool(Languages.getLanguageForShortCode(code)));
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String text = params.get("text");
        int status = 400;
        String body = "{\"error\":\"text and a known language are needed\"}";
        if (text != null && params.containsKey("language")) {
            try {
                body = check(tool(params.get("language")), text);
                status = 200;
            } catch (IllegalArgumentException e) {
                // unknown language code
            } catch (JSONException e) {
                throw new IOException(e);
            }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String check(JLanguageTool tool, String text) throws IOException, JSONException {
        JSONArray errors = new JSONArray();
        for (RuleMatch match : tool.check(text)) {
            JSONObject error = new JSONObject();
            error.put("id", match.getRule().getId());
            error.put("offset", match.getFromPos());
            error.put("length", match.getToPos() - match.getFromPos());
            error.put("bad", text.substring(match.getFromPos(), match.getToPos()));
            error.put("better", new JSONArray(match.getSuggestedReplacements()));
            error.put("type", match.getRule().getLocQualityIssueType().toString());
            error.put("description", new JSONObject().put("en", match.getMessage().replaceAll("</?suggestion>", "\"")));
            errors.put(error);
        }
        return new JSONObject().put("response", new JSONObject().put("errors", errors)).toString();
    }
}
