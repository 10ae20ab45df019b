package lib.client.sdk.core.net;

import android.content.Context;
import android.os.Parcelable;

import com.loyalty.app.core.net.ApiResponse;
import com.meldelia.levelup.core.net.HttpMethod;

import java.net.URL;
import java.util.Map;

/**
 * A request that {@link RequestExecutor} performs. Requests are {@link Parcelable} so that a
 * retained worker fragment can hold them.
 */
public abstract class AbstractRequest implements Parcelable {

    /** The request's HTTP method. */
    public final HttpMethod method;

    /** Identifies the request, such as for caching its response. */
    public final String requestId;

    /**
     * Method and id are fixed here. RequestExecutor sends the method's enum name as the HTTP verb,
     * so each constant must be a valid verb.
     */
    protected AbstractRequest(final HttpMethod method, final String requestId) {
        this.method = method;
        this.requestId = requestId;
    }

    /** The full URL of the request. */
    public abstract URL getUrl(Context context) throws ApiException;

    /** The request headers. */
    public abstract Map<String, String> getHeaders(Context context);

    /** The body to send, or null for none. */
    public abstract String getBody(Context context);

    /** Turns the server's answer into an {@link ApiResponse}. */
    public abstract ApiResponse toResponse(int statusCode, String body);

    /**
     * Thrown when a request's URL cannot be built.
     */
    public static final class ApiException extends Exception {
        /**
         * Exceptions are Serializable. A fixed version id keeps a serialized form readable while
         * the class's fields stay the same.
         */
        private static final long serialVersionUID = 1L;

        public ApiException(final String message, final Throwable cause) {
            super(message, cause);
        }

        public ApiException(final String message) {
            super(message);
        }
    }
}
