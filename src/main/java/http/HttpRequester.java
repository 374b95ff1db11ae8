/*
 * Both public calls go through send, which appends the parameters to the URL, opens an
 * HttpURLConnection, and sets the method, timeouts and headers. For a POST it then writes the
 * body. Finally it reads the whole reply as UTF-8 text from the input or error stream. The
 * connection is disconnected in every case, and transport failures propagate as IOException rather
 * than as a Response.
 */
package http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Synchronous HTTP calls. The first map goes out as request headers, the second as query
 * parameters; the timeouts are in milliseconds.
 */
public final class HttpRequester {
    private HttpRequester() {
    }

    /**
     * Status code and body text of one reply; send always fills content with a non-null string.
     */
    public static final class Response {
        private final int code;
        private final String content;

        Response(int code, String content) {
            this.code = code;
            this.content = content;
        }

        public int getCode() {
            return code;
        }

        public String getContent() {
            return content;
        }
    }

    /** A GET with the parameters in the query string. */
    public static Response request(String url, Map<String, String> headers, Map<String, String> params,
                                   int connectTimeout, int readTimeout) throws IOException {
        return send("GET", null, url, headers, params, connectTimeout, readTimeout);
    }

    /** A POST of {@code content} as the body, with the parameters in the query string. */
    public static Response requestWithContent(String content, String url, Map<String, String> headers,
                                              Map<String, String> params, int connectTimeout, int readTimeout) throws IOException {
        return send("POST", content, url, headers, params, connectTimeout, readTimeout);
    }

    private static Response send(String method, String body, String url, Map<String, String> headers,
                                 Map<String, String> params, int connectTimeout, int readTimeout) throws IOException {
        StringBuilder full = new StringBuilder(url);
        if (params != null && !params.isEmpty()) {
            // A URL that already has a query gets its first parameter after '&': "a?x=1" with {k:
            // v} becomes "a?x=1&k=v".
            char separator = url.indexOf('?') < 0 ? '?' : '&';
            for (Map.Entry<String, String> param : params.entrySet()) {
                // Keys and values are form-encoded, so a space becomes '+'; a null value goes out
                // as an empty value, "k=".
                full.append(separator).append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), "UTF-8"));
                separator = '&';
            }
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(full.toString()).openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeout);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (body != null) {
                connection.setDoOutput(true);
                // Set after the caller's headers, this Content-Type replaces any the caller
                // passed, so a body always goes out labelled as JSON.
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                // Closing the output stream here finishes the body before the response code is
                // requested.
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            // Codes of 400 and above are read from the error stream, since getInputStream throws
            // for them. The error stream can be null, which gives empty content.
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            return new Response(code, in == null ? "" : readAll(in));
        } finally {
            // Runs whether the request succeeded or threw, so no connection is left open.
            connection.disconnect();
        }
    }

    private static String readAll(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies until read returns -1 at the end of the stream.
            for (int n; (n = stream.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // Decoding the whole byte array at once keeps multi-byte UTF-8 characters intact when
            // they straddle two buffer reads.
            return out.toString("UTF-8");
        }
    }
}
