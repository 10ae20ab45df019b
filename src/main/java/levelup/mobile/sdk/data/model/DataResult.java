package levelup.mobile.sdk.data.model;

import androidx.annotation.Nullable;

/**
 * What a call to the platform API came to: the data it answered, or the message of its refusal.
 */
public final class DataResult<T> {

    @Nullable
    public final T data;

    @Nullable
    public final String errorMessage;

    public DataResult(@Nullable final T data, @Nullable final String errorMessage) {
        this.data = data;
        this.errorMessage = errorMessage;
    }

    /**
     * Success depends only on the message, so a result with both data and message null still
     * counts as a success.
     */
    public boolean isSuccess() {
        return errorMessage == null;
    }
}
