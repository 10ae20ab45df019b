/*
 * Answers Pusher's channel authorization by posting the channel name and socket id as JSON to the
 * auth URL, and returning the response body as the auth string. A missing response, a non-success
 * status or any exception while building or sending all surface as AuthorizationFailureException.
 */
package com.mellavia.helper;

import android.content.Context;

import com.pusher.client.AuthorizationFailureException;
import com.pusher.client.Authorizer;

import org.json.JSONObject;

import okhttp3.Response;

/**
 * Authorizes the order's private Pusher channel with the mobile API: posts the channel and the
 * connection's socket id (signed, with the user's token) to the auth URL and hands Pusher the
 * answer.
 */
public class CustomPusherHttpAuth implements Authorizer {

    private final Context context;
    private final String authUrl;

    public CustomPusherHttpAuth(Context context, String authUrl) {
        this.context = context;
        this.authUrl = authUrl;
    }

    @Override
    public String authorize(String channelName, String socketId) throws AuthorizationFailureException {
        try {
            JSONObject body = new JSONObject();
            body.put("channel_name", channelName);
            body.put("socket_id", socketId);
            Response response = new HttpServiceInteractor(context).postJSONObjectRequest(authUrl, body);
            // postJSONObjectRequest can give back null, which is turned into a failure rather than
            // a NullPointerException.
            if (response == null) {
                throw new AuthorizationFailureException("No answer from " + authUrl);
            }
            try {
                // The body is read before the status check so that a failure message carries the
                // server's reply; a missing body becomes an empty string.
                String answer = response.body() != null ? response.body().string() : "";
                if (!response.isSuccessful()) {
                    throw new AuthorizationFailureException("Authorization failed (" + response.code() + "): " + answer);
                }
                return answer;
            } finally {
                // Closing in finally releases the response on both the success and the failure
                // paths.
                response.close();
            }
        } catch (AuthorizationFailureException e) {
            // Rethrown as is, so the catch below does not wrap the method's own failures a second
            // time.
            throw e;
        } catch (Exception e) {
            throw new AuthorizationFailureException(e);
        }
    }
}
