package base.app.core.api.request.factory;

import com.loyalty.app.core.net.ApiResponse;

/**
 * Makes one kind of request to the platform API and sends it.
 */
public interface RequestFactory {

    /** Sends the request on the calling thread and returns the answer. */
    ApiResponse send();
}
