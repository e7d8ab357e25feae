/*
 * Sends JSON POST requests through a replaceable downloader; the default, httpPost, uses
 * HttpURLConnection and returns the status code with the body decoded as UTF-8.
 */
package network;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import localization.LocaleSettings;

import streams.StreamUtils;

public final class NetUtils {
    public interface Downloader {
        Response post(String url, Map<String, List<String>> headers, byte[] body, LocaleSettings locale) throws IOException;
    }

    public static class Response {
        public final int code;
        public final String body;

        public Response(int code, String body) {
            this.code = code;
            this.body = body;
        }
    }

    /**
     * Public and mutable, so it can be swapped for another Downloader, and every caller that goes
     * through this field sees the swap.
     */
    public static Downloader downloader = NetUtils::httpPost;

    private static Response httpPost(String url, Map<String, List<String>> headers, byte[] body,
            LocaleSettings locale) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // The fixed Content-Type and Accept-Language are set before the caller's headers;
            // addRequestProperty adds values rather than replacing them, so a header name listed
            // with two values sends both.
            connection.setRequestProperty("Content-Type", "application/json");
            // locale must not be null, since its language code is read here.
            connection.setRequestProperty("Accept-Language", locale.getLanguageCode());
            for (Map.Entry<String, List<String>> header : headers.entrySet()) {
                for (String value : header.getValue()) {
                    connection.addRequestProperty(header.getKey(), value);
                }
            }
            // Closing the output stream finishes the body before getResponseCode, which sends the
            // request and waits for the status.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int code = connection.getResponseCode();
            // Status 400 and above read the error stream, which can be null; for example a 404
            // with no body gives Response(404, "").
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            byte[] text = in == null ? new byte[0] : StreamUtils.toByteArray(in);
            return new Response(code, new String(text, StandardCharsets.UTF_8));
        } finally {
            // Runs on every exit, including an IOException from writing or reading.
            connection.disconnect();
        }
    }
}
