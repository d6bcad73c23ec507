// Stand-in for the station's backend server, not the real service: one parsed API request.
package server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A request as a route handler sees it: path (no leading "/"), method, the auth headers, the
 * parameters from the query string and the form or multipart body (the first value of a name
 * wins), uploaded files, and the account the token belongs to.
 */
public class ApiRequest {

    /** One uploaded file of a multipart body. */
    public static class Upload {
        public final String field;
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        Upload(String field, String fileName, String contentType, byte[] bytes) {
            this.field = field;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private final StationServer server;
    private final String method;
    private final String path;
    private final Map<String, String> headers;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, Upload> files = new LinkedHashMap<>();
    StationData.Account account;

    ApiRequest(StationServer server, String method, String path, Map<String, String> headers) {
        this.server = server;
        this.method = method;
        this.path = path;
        this.headers = headers;
    }

    public StationServer server() {
        return server;
    }

    public String path() {
        return path;
    }

    /** Request header by case-insensitive name, "" when absent. */
    public String header(String name) {
        String v = headers.get(name.toLowerCase(Locale.ROOT));
        return v == null ? "" : v;
    }

    public String token() {
        return header("token");
    }

    public String auid() {
        return header("auid");
    }

    /**
     * The account of the request's token. Never null inside a handler of an {@code agent/} or
     * {@code appAgent/} path (the server has checked it); elsewhere null when there is no valid token.
     */
    public StationData.Account account() {
        return account;
    }

    /** First value of a parameter, trimmed; "" when absent. */
    public String param(String name) {
        String v = params.get(name);
        return v == null ? "" : v.trim();
    }

    public boolean has(String name) {
        return !param(name).isEmpty();
    }

    /** Integer parameter; the default when absent or not a number. */
    public int intParam(String name, int def) {
        try {
            return Integer.parseInt(param(name));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The page parameter of a paged list, from 1. */
    public int page() {
        return Math.max(1, intParam("page", 1));
    }

    /** Non-empty parameter, or an ApiException(StationServer.CODE_ERROR, message). */
    public String require(String name, String message) throws ApiException {
        String v = param(name);
        if (v.isEmpty()) {
            throw new ApiException(StationServer.CODE_ERROR, message);
        }
        return v;
    }

    public Upload file(String field) {
        return files.get(field);
    }

    // ------------------------------------------------------------------ parsing

    void addParam(String name, String value) {
        params.putIfAbsent(name, value);
    }

    void parseQuery(String raw) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            addParam(decode(k), decode(v));
        }
    }

    void parseBody(String contentType, InputStream in) throws IOException {
        byte[] body = readAll(in);
        if (body.length == 0) {
            return;
        }
        String ct = contentType == null ? "" : contentType.toLowerCase(Locale.ROOT);
        if (ct.startsWith("multipart/")) {
            String boundary = boundaryOf(contentType);
            if (boundary != null) {
                parseMultipart(body, boundary);
            }
        } else if (ct.isEmpty() || ct.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(new String(body, StandardCharsets.UTF_8));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** Everything left in the stream. */
    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static String boundaryOf(String contentType) {
        for (String part : contentType.split(";")) {
            String p = part.trim();
            if (p.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                String b = p.substring("boundary=".length());
                if (b.length() >= 2 && b.startsWith("\"") && b.endsWith("\"")) {
                    b = b.substring(1, b.length() - 1);
                }
                return b;
            }
        }
        return null;
    }

    private void parseMultipart(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                return; // closing delimiter
            }
            start = skipCrlf(body, start);
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                return;
            }
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') {
                end -= 2;
            }
            parsePart(body, start, end);
            pos = next;
        }
    }

    private void parsePart(byte[] body, int start, int end) {
        int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
        if (headerEnd < 0 || headerEnd > end) {
            return;
        }
        String head = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
        String name = null;
        String fileName = null;
        String type = "application/octet-stream";
        for (String line : head.split("\r\n")) {
            String lower = line.toLowerCase(Locale.ROOT);
            if (lower.startsWith("content-disposition:")) {
                name = attribute(line, "name");
                fileName = attribute(line, "filename");
            } else if (lower.startsWith("content-type:")) {
                type = line.substring("content-type:".length()).trim();
            }
        }
        if (name == null) {
            return;
        }
        int dataStart = headerEnd + 4;
        byte[] value = new byte[Math.max(0, end - dataStart)];
        System.arraycopy(body, dataStart, value, 0, value.length);
        if (fileName != null) {
            files.put(name, new Upload(name, fileName, type, value));
        } else {
            addParam(name, new String(value, StandardCharsets.UTF_8));
        }
    }

    private static String attribute(String header, String attr) {
        for (String part : header.split(";")) {
            String p = part.trim();
            int eq = p.indexOf('=');
            if (eq > 0 && p.substring(0, eq).trim().equalsIgnoreCase(attr)) {
                String v = p.substring(eq + 1).trim();
                if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) {
                    v = v.substring(1, v.length() - 1);
                }
                return v.replace("%22", "\"");
            }
        }
        return null;
    }

    private static int skipCrlf(byte[] b, int i) {
        if (i + 1 < b.length && b[i] == '\r' && b[i + 1] == '\n') {
            return i + 2;
        }
        return i;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(method).append(' ').append(path);
        for (Map.Entry<String, String> e : params.entrySet()) {
            String v = e.getKey().contains("password") ? "***" : e.getValue();
            sb.append(' ').append(e.getKey()).append('=').append(v);
        }
        for (Upload u : files.values()) {
            sb.append(' ').append(u.field).append("=<file ").append(u.fileName).append(", ").append(u.bytes.length).append(" bytes>");
        }
        return sb.toString();
    }
}
