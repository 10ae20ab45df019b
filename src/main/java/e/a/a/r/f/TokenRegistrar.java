package e.a.a.r.f;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.FirebaseInstanceId;

import io.reactivex.Single;

/**
 * The device's push token: the one that Firebase's instance ID gives this app.
 */
public final class TokenRegistrar {

    /**
     * The current token; asking blocks until Firebase has it, so it is read off the main thread.
     */
    public Single<String> currentToken() {
        // Tasks.await blocks and may not run on the main thread. A failed task reaches the Single
        // as an error.
        return Single.fromCallable(
                () -> Tasks.await(FirebaseInstanceId.getInstance().getInstanceId()).getToken());
    }
}
