/*
 * OkHttp interceptor that logs each call through ILog and then passes it on unchanged. Before
 * proceeding it records the URL and, for bodies that are not content-encoded and look like text,
 * the form parameters split one per line and URL-decoded. It times chain.proceed and appends the
 * status code, message and elapsed milliseconds. It then logs that text with the response body
 * passed through ILog.json. A failed proceed is logged with the exception and rethrown. The
 * response is read from a clone of its buffered source, so the caller still receives the full
 * body.
 */
package com.norvovel.cavsmart.net;

import com.norvovel.cavsmart.utils.ILog;

import java.io.EOFException;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import okhttp3.Connection;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import okio.Buffer;
import okio.BufferedSource;

public class LogInterceptor implements Interceptor {
    private static final Charset UTF8 = StandardCharsets.UTF_8;

    public LogInterceptor() {
    }

    /**
     * Turns a form body such as "a=1&b=%20x" into "a=1\nb= x\n" by splitting on '&', joining with
     * newlines, then URL-decoding the whole text. Null input, or input without '&', such as a
     * single "a=1", returns an empty string. A decoding failure also leaves the empty result.
     */
    private String formatQuery(String query) {
        if (query == null)
            return "";
        if (!query.contains("&"))
            return "";
        String[] querys = query.split("&");
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < querys.length; i++) {
            stringBuilder.append(querys[i]).append("\n");
        }
        String result = "";
        try {
            // Decoding happens after joining, so '+' and percent escapes in every parameter are
            // turned into characters in one pass.
            result = URLDecoder.decode(stringBuilder.toString(), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public Response intercept(Chain chain) throws IOException {
        StringBuilder builder = new StringBuilder();
        Request request = chain.request();
        RequestBody requestBody = request.body();
        boolean hasRequestBody = requestBody != null;

        Connection connection = chain.connection();
        Protocol protocol = connection != null ? connection.protocol() : Protocol.HTTP_1_1;

        builder.append("URL:  ").append(request.url()).append("\n");
        if (hasRequestBody) {
            // A Content-Encoding other than identity, such as gzip, means the bytes are
            // compressed, so the body is not read as text.
            if (requestBody != null && !bodyEncoded(request.headers())) {
                Buffer buffer = new Buffer();
                // Serialises the body into a local buffer only for logging; the request passed to
                // proceed is the same untouched object.
                requestBody.writeTo(buffer);
                Charset charset = UTF8;
                MediaType contentType = requestBody.contentType();
                if (contentType != null) {
                    // Uses the charset named in the content type, falling back to UTF-8 when none
                    // is declared.
                    charset = contentType.charset(UTF8);
                }
                // Parameters are only appended when the first bytes decode as non-control text;
                // binary bodies add nothing to the log.
                if (isPlaintext(buffer)) {
                    String params = buffer.readString(charset);
                     builder.append(formatQuery(params));
                     // contentLength can be -1 when the body size is not known in advance, and
                     // that value is logged as is.
                     builder.append(" (").append(requestBody.contentLength()).append("-byte body)").append("\n");
                }
            }
        }

        // The timer wraps only chain.proceed, so it measures the remaining interceptors plus the
        // network exchange.
        long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            builder.append("HTTP FAILED:" + e);
            ILog.e(builder.toString(), "net");
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);
        ResponseBody responseBody = response.body();
        long contentLength = responseBody.contentLength();
        builder.append(response.code())
                .append(' ')
                .append(response.message())
                .append(' ')
                .append(' ')
                .append('(')
                .append(tookMs)
                .append("ms")
                .append(')');

        // hasBody is false for responses that cannot carry content, for example to a HEAD request
        // or a 204. In that case nothing at all is logged for a successful call.
        if (HttpHeaders.hasBody(response)) {
            if (!bodyEncoded(response.headers())) {
                BufferedSource source = responseBody.source();
                // Pulls the entire response body into the source's own buffer. The clone below can
                // then read it while the original bytes stay available to the caller.
                source.request(Long.MAX_VALUE); // Buffer the entire body.
                Buffer buffer = source.buffer();

                Charset charset = UTF8;
                MediaType contentType = responseBody.contentType();
                if (contentType != null) {
                    charset = contentType.charset(UTF8);
                }
                isPlaintext(buffer);
                // A length of 0 skips logging. An unknown length (-1) still logs, because the body
                // has already been fully buffered.
                if (contentLength != 0) {
                    String body = buffer.clone().readString(charset);
                    ILog.d(builder.append("\n").append(ILog.json(body)).toString(), "net");
                }
            }
        }
        return response;
    }

    /**
     * Samples at most the first 64 bytes and at most 16 code points. Any ISO control character
     * that is not whitespace marks the data as binary. Tab and newline pass because they count as
     * whitespace; a 0x00 byte fails. An empty buffer reads nothing and returns true.
     */
    static boolean isPlaintext(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            // A multi-byte UTF-8 character cut off by the 64-byte prefix raises EOFException and
            // counts as not plain text.
            return false; // Truncated UTF-8 sequence.
        }
    }

    /**
     * True only when a Content-Encoding header exists and is not "identity" in any letter case. A
     * missing header or "IDENTITY" gives false; "gzip" gives true.
     */
    private boolean bodyEncoded(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }
}
