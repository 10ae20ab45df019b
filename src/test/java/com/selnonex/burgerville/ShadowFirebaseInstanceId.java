package com.selnonex.burgerville;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

/**
 * Stand-in for Firebase's instance ID service, whose token server the Robolectric host cannot
 * reach: it answers the push token that Firebase issued last, which a test sets in
 * {@link #issuedToken} as it hands the token to the messaging service. Tests that use it name it
 * in their {@code @Config} and instrument {@code com.google.firebase.iid}.
 */
@Implements(FirebaseInstanceId.class)
public class ShadowFirebaseInstanceId {

    /**
     * Written on the test thread and read wherever getInstanceId runs, so it is volatile. While
     * unset, the issued token is null.
     */
    static volatile String issuedToken;

    @Implementation
    protected static FirebaseInstanceId getInstance() {
        // Returns a fresh instance on each call.
        return Shadow.newInstanceOf(FirebaseInstanceId.class);
    }

    @Implementation
    protected Task<InstanceIdResult> getInstanceId() {
        // Read once, when the task is made. Later changes to issuedToken leave tasks already
        // handed out unchanged.
        final String token = issuedToken;
        return Tasks.forResult(new InstanceIdResult() {
            @Override
            public String getId() {
                return "robolectric-instance";
            }

            @Override
            public String getToken() {
                return token;
            }
        });
    }
}
