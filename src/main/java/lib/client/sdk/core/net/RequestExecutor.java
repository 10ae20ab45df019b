/*
 * Runs one AbstractRequest synchronously over HttpURLConnection. It opens the request's URL and
 * applies time out, method and headers, then writes any body. It hands the status code and the
 * answer's text to the request's toResponse. URL and connection failures, and answers over the
 * size limit, come back as error responses instead of thrown exceptions. Once a connection is
 * opened, it is disconnected in every case.
 */
package lib.client.sdk.core.net;

import android.content.Context;

import com.loyalty.app.core.net.ApiResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Performs requests over HTTP, on the calling thread.
 */
public final class RequestExecutor {

    /** The longest answer the app reads. */
    public static final int MAX_RESPONSE_BYTES = 4 * 1024 * 1024;

    /** The time out used when the caller gives none. */
    public static final int DEFAULT_TIMEOUT_MILLIS = 30_000;

    private RequestExecutor() {
    }

    /**
     * Performs the request.
     *
     * @param timeoutMillis the connect and read time out, or -1 for the default.
     * @return the response; failures are responses with an error status, never exceptions.
     */
    public static ApiResponse execute(final Context context, final AbstractRequest request,
            final int timeoutMillis) {
        // Any negative value picks 30,000 ms. A 0 passes through, which HttpURLConnection treats
        // as no time out.
        final int timeout = timeoutMillis < 0 ? DEFAULT_TIMEOUT_MILLIS : timeoutMillis;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) request.getUrl(context).openConnection();
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setRequestMethod(request.method.name());
            for (final Map.Entry<String, String> header : request.getHeaders(context).entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            final String body = request.getBody(context);
            if (body != null) {
                // Output must be enabled before getOutputStream, and the body is written before
                // getResponseCode sends the request.
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            final int statusCode = connection.getResponseCode();
            // Codes of 400 and up carry their text on the error stream, which can be null; read
            // turns a null stream into an empty string.
            final InputStream in = statusCode >= 400
                    ? connection.getErrorStream() : connection.getInputStream();
            return new ApiResponse(request.toResponse(statusCode, read(in)),
                    connection.getHeaderFields());
        } catch (final ResponseTooLargeException e) {
            // This catch must come before the IOException one, because ResponseTooLargeException
            // is an IOException.
            return new ApiResponse(ResponseStatus.ERROR_RESPONSE_TOO_LARGE, 0, null, e);
        } catch (final IOException | AbstractRequest.ApiException e) {
            // A URL that cannot be built is also reported as a network error.
            return new ApiResponse(ResponseStatus.ERROR_NETWORK, 0, null, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String read(final InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream stream = in) {
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            final byte[] buffer = new byte[8192];
            int read;
            while ((read = stream.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                // The check runs after each chunk of up to 8,192 bytes, so reading stops once more
                // than 4,194,304 bytes have arrived. A 5 MB answer fails just past 4 MB.
                if (out.size() > MAX_RESPONSE_BYTES) {
                    throw new ResponseTooLargeException();
                }
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /**
     * This private type lets execute tell an oversized answer apart from other IOExceptions.
     */
    private static final class ResponseTooLargeException extends IOException {
        private static final long serialVersionUID = 1L;
    }
}
