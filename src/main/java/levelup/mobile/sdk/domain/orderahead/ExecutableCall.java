package levelup.mobile.sdk.domain.orderahead;

import androidx.annotation.NonNull;

import app.client.sdk.domain.task.DataRequest;

/** A call to the platform API that is started with the callback that gets its answer. */
public interface ExecutableCall<T> extends CancelableCall<T> {
    /**
     * The answer arrives through the callback and is never returned.
     */
    void execute(@NonNull DataRequest.Callback<T> callback);
}
