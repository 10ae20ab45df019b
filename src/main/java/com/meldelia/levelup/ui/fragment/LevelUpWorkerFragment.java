package com.meldelia.levelup.ui.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import lib.client.sdk.core.net.AbstractRequest;
import com.loyalty.app.core.net.ApiResponse;
import com.meldelia.levelup.core.net.HttpMethod;
import lib.client.sdk.core.net.RequestExecutor;
import lib.client.sdk.core.net.ResponseStatus;
import lib.client.sdk.ui.app.ReportingApplication;
import app.client.sdk.ui.worker.WorkerCallback;
import client.util.common.base.helpers.FragmentKeyUtils;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * This fragment takes as arguments an {@link AbstractRequest} and a {@link WorkerCallback},
 * performs the request, and delivers the {@link Parcelable} result of the corresponding
 * {@link WorkerCallback#processResponse(Context, ApiResponse)} implementation. It is
 * essential that the {@link WorkerCallback} is a <b>static</b> class.
 *
 * @param <T> the response {@link Parcelable} class.
 */
public final class LevelUpWorkerFragment<T extends Parcelable> extends Fragment {

    /**
     * Responses whose status is in this list are reported as errors through ReportingApplication
     * on delivery. Every other status, failures included, is only logged and then passed to the
     * callback.
     */
    public static final List<ResponseStatus> fatalErrors = Arrays.asList(new ResponseStatus[] {
        ResponseStatus.ERROR_PARSING,
        ResponseStatus.ERROR_RESPONSE_TOO_LARGE,
        ResponseStatus.ERROR_UNKNOWN
        });

    /**
     * Argument key for storing the {@link WorkerCallback}.
     */
    public static final String CALLBACK_KEY = FragmentKeyUtils.getArgumentKey(
            LevelUpWorkerFragment.class, "mCallback");

    /**
     * Saved state key for the {@link ApiResponse} associated with this
     * {@link LevelUpWorkerFragment}.
     */
    public static final String RESPONSE_KEY = FragmentKeyUtils.getStateKey(
            LevelUpWorkerFragment.class, "mResponse");

    /**
     * Saved state key for the result.
     */
    public static final String RESULT_KEY = FragmentKeyUtils.getStateKey(
            LevelUpWorkerFragment.class, "mResult");

    /**
     * Argument key for storing {@link AbstractRequest}s.
     */
    public static final String REQUEST_KEY = FragmentKeyUtils.getArgumentKey(
            LevelUpWorkerFragment.class, "request");

    static {
        FragmentKeyUtils.getStateKey(LevelUpWorkerFragment.class, "mCacheHelper");
    }

    /**
     * Add a {@link LevelUpWorkerFragment} with the given request and callback using the provided
     * fragment manager, unless a fragment tagged with the callback's class name is already there.
     *
     * @param fm the fragment manager to which this {@link LevelUpWorkerFragment} should be added.
     * @param request the {@link AbstractRequest} to perform in the background.
     * @param callback the {@link WorkerCallback} invoked when the background work is complete.
     */
    public static void add(final FragmentManager fm, final AbstractRequest request, final WorkerCallback<?> callback) {
        // The tag is the callback's class name, so one manager holds at most one worker per
        // callback class. A second add with the same callback class while the first is still
        // attached is silently dropped, even if its request differs.
        final String fragmentTag = callback.getClass().getName();
        if (null == fm.findFragmentByTag(fragmentTag)) {
            final LevelUpWorkerFragment<?> fragment = newRawInstance(request, callback);
            final FragmentTransaction ft = fm.beginTransaction();
            ft.add(fragment, fragmentTag);
            ft.commit();
        }
    }

    /**
     * Add a {@link LevelUpWorkerFragment} with the given request and callback using the provided
     * fragment manager, unless a fragment tagged with the callback's class name is already there.
     * The transaction is committed allowing state loss.
     *
     * @param fm the fragment manager to which this {@link LevelUpWorkerFragment} should be added.
     * @param request the {@link AbstractRequest} to perform in the background.
     * @param callback the {@link WorkerCallback} invoked when the background work is complete.
     */
    public static void addAllowingStateLoss(
            final FragmentManager fm, final AbstractRequest request, final WorkerCallback<?> callback) {
        final String fragmentTag = callback.getClass().getName();
        if (null == fm.findFragmentByTag(fragmentTag)) {
            final LevelUpWorkerFragment<?> fragment = newRawInstance(request, callback);
            final FragmentTransaction ft = fm.beginTransaction();
            ft.add(fragment, fragmentTag);
            // Unlike add, this commit allows state loss, as the method contract states.
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Creates an arguments {@link Bundle} as per {@code newInstance()}.
     *
     * @param request the {@link AbstractRequest} to perform on a background thread.
     * @param callback the {@link WorkerCallback} which will receive the response
     *        {@link Parcelable}.
     * @param <Q> the class of the result {@link Parcelable}.
     * @return a {@link Bundle} with the request {@link Parcelable} and callback
     *         {@link Parcelable}.
     */
    public static <Q extends Parcelable> Bundle createArguments(
            final AbstractRequest request, final WorkerCallback<Q> callback) {
        final Class<? extends WorkerCallback> callbackClass = callback.getClass();
        // Anonymous and local classes declared in an instance context keep an implicit reference
        // to their enclosing instance. Rejecting them stops the parcelled callback from carrying
        // that reference into a retained fragment.
        if (callbackClass.isAnonymousClass() || callbackClass.isLocalClass()) {
            throw new IllegalArgumentException("callback must be a static class");
        }
        final Bundle args = new Bundle();
        args.putParcelable(REQUEST_KEY, request);
        args.putParcelable(CALLBACK_KEY, callback);
        return args;
    }

    /**
     * Creates a new instance of a {@link LevelUpWorkerFragment} to perform the given request and
     * deliver the result to the given callback. Both the request and callback must be
     * {@link Parcelable} so that the {@link LevelUpWorkerFragment} can run as a retained
     * fragment.
     *
     * @param request the {@link AbstractRequest} to perform on a background thread.
     * @param callback the {@link WorkerCallback} which will receive the result.
     * @param <Q> the class of the result {@link Parcelable}.
     * @return a new {@link LevelUpWorkerFragment}.
     * @throws IllegalArgumentException if the {@link WorkerCallback} is an anonymous or local class.
     */
    public static <Q extends Parcelable> LevelUpWorkerFragment<Q> newInstance(
            final AbstractRequest request, final WorkerCallback<Q> callback) {

        // Going through createArguments applies the static-class check, so this throws
        // IllegalArgumentException before any fragment is built.
        final Bundle arguments = createArguments(request, callback);
        final LevelUpWorkerFragment<Q> fragment = new LevelUpWorkerFragment<Q>();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Creates a new instance based on the raw types that behave interchangeably with one another.
     *
     * @param request the {@link AbstractRequest} to perform on a background thread.
     * @param callback the {@link WorkerCallback} which will receive the result.
     * @return a new {@link LevelUpWorkerFragment}.
     * @throws IllegalArgumentException if the {@link WorkerCallback} is an anonymous or local class.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static LevelUpWorkerFragment newRawInstance(final AbstractRequest request,
            final WorkerCallback callback) {

        final Bundle arguments = createArguments(request, callback);
        final LevelUpWorkerFragment fragment = new LevelUpWorkerFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * The {@link HttpMethod} of the request.
     */
    public HttpMethod cacheKey;

    /**
     * The {@link WorkerCallback} invoked after the background work is complete.
     */
    public WorkerCallback<T> callback;

    /**
     * The request URL.
     */
    public String requestUrl;

    /**
     * The {@link ApiResponse} representing the successful/failed response
     * from the API.
     */
    public ApiResponse response;

    /**
     * The {@link Parcelable} result of {@link WorkerCallback#processResponse(Context, ApiResponse)}
     * invoked on a background thread.
     */
    public T result;

    /**
     * The asynchronous background task that executes the {@link AbstractRequest}
     * then invokes the corresponding callback.
     */
    public WorkerTask workerTask;

    /**
     * Delivers the response and result to the callback, then removes this fragment.
     */
    public final void deliverResponse() {
        // onBeforeDelivery always runs before the error logging and before onResult.
        final WorkerCallback<T> callbackInstance = getCallback();
        //noinspection unchecked
        callbackInstance.onBeforeDelivery(requireActivity());
        final ApiResponse apiResponse = response;

        // Log the delivery and report unexpected errors:

        if (requireContext().getApplicationContext() instanceof ReportingApplication) {

            final ReportingApplication realApplication =
                    (ReportingApplication) requireContext().getApplicationContext();

            realApplication.log(FragmentKeyUtils.format(
                    "Delivering response from LevelUpWorkerFragment for %s to %s", cacheKey,
                    requestUrl));

            // This assumes response and its status are non-null. deliverResponse is only reached
            // after onResume finds a response or onPostExecute has just stored one.
            if (fatalErrors.contains(apiResponse.status)) {

                final String message = FragmentKeyUtils.format(
                        "Unexpected error with Acme API request/response in %s; status %s",
                        requireActivity()
                        .getClass().getName(), apiResponse.status.toString());

                realApplication.log(message);
                realApplication.log("LevelUpResponse.toString(): " + apiResponse);

                final Exception error = apiResponse.getError();
                // When a fatal status has no underlying exception, a placeholder UnknownError is
                // reported so that the failure is still recorded.
                if (null == error) {
                    realApplication
                            .reportError(new UnknownError(
                                    "LevelUpResponse error with no underlying errror traceback available."));
                } else {
                    realApplication.reportError(error);
                }
            }
        }

        //noinspection unchecked
        getCallback().onResult(requireActivity(), response, result, false);

        // The fragment removes itself once it has delivered. This makes it one-shot, so a later
        // onResume cannot deliver the same response twice.
        final FragmentManager fm = getParentFragmentManager();
        final FragmentTransaction ft = fm.beginTransaction();
        ft.remove(this);
        ft.commit();
    }

    /**
     * @return the {@link WorkerCallback}, ensuring it is not null.
     */
    public WorkerCallback<T> getCallback() {
        // Throws AssertionError if called before onCreate has read the callback from the
        // arguments.
        final WorkerCallback<T> result = callback;
        if (null == result) {
            throw new AssertionError("cannot be null");
        }
        return result;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // Arguments are checked here, before onCreate and onResume cast the request and callback
        // out of them without further checks.
        final Bundle arguments = getArguments();
        if (null == arguments) {
            throw new IllegalArgumentException("Fragment is missing required arguments");
        }
        if (!(arguments.getParcelable(REQUEST_KEY) instanceof AbstractRequest)) {
            throw new IllegalArgumentException(
                    "Fragment arguments must contain a AbstractRequest");
        }
        if (!(arguments.getParcelable(CALLBACK_KEY) instanceof WorkerCallback)) {
            throw new IllegalArgumentException(
                    "Fragment "
                            + "arguments must contain a LevelUpWorkerCallback");
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);

        // This fragment serves up a quick one-off response, so we want to make sure it doesn't get
        // torn down during rotation.

        setRetainInstance(true);

        // The callback always comes from the arguments. onAttach has already verified that it
        // exists and is a WorkerCallback.
        callback = (WorkerCallback<T>) getArguments().getParcelable(CALLBACK_KEY);

        // A response or result saved earlier is restored, so onResume delivers it instead of
        // running the request again.
        if (null != bundle) {
            response = bundle.getParcelable(RESPONSE_KEY);
            result = bundle.getParcelable(RESULT_KEY);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cancel(true) may interrupt the background thread. A cancelled AsyncTask does not call
        // onPostExecute, so nothing is delivered to a destroyed fragment.
        if (null != workerTask) {
            workerTask.cancel(true);
            workerTask = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // A response that has already arrived is delivered right away; otherwise the request is
        // started unless it is already running.
        if (null != response) {
            // deliverResponse also removes this fragment, so the request is never started after a
            // response exists.
            deliverResponse();
        } else if (null == workerTask) {

            // onRequestStarted fires once per task. The fragment is retained, so workerTask stays
            // non-null across later resumes until delivery.
            getCallback().onRequestStarted(requireActivity());

            workerTask = new WorkerTask();
            final AbstractRequest request = getArguments()
                    .getParcelable(REQUEST_KEY);

            cacheKey = request.method;
            // The URL is used only in the delivery log line. If it cannot be built, it is left
            // null and the request still runs.
            try {
                requestUrl = request.getUrl(requireContext()).toString();
            } catch (AbstractRequest.ApiException e) {
                requestUrl = null;
            }
            // THREAD_POOL_EXECUTOR lets this request run in parallel with other AsyncTasks rather
            // than queuing behind them on the default serial executor.
            workerTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both values are saved so that a response that arrived but was not yet delivered survives
        // state loss (see onCreate).
        outState.putParcelable(RESPONSE_KEY, response);
        outState.putParcelable(RESULT_KEY, result);
    }

    /**
     * The response exception.
     */
    public static final class ResponseException extends IOException {

        /**
         * The serial version id.
         */
        public static final long serialVersionUID = -8791689686793357256L;

        /**
         * The {@link ApiResponse} which was associated with
         * parcelable processing failure.
         */
        public final ApiResponse response;

        /**
         * Creates a new {@link ResponseException}.
         *
         * @param aResponse the associated {@link ApiResponse}.
         * @param cause the cause of the {@link Parcelable} processing failure.
         */
        public ResponseException(final ApiResponse aResponse, final Exception cause) {
            super(cause);
            response = aResponse;
        }
    }

    /**
     * This inner class executes the {@link AbstractRequest} in the
     * background, then parses the result into the {@link Parcelable} that is returned by the
     * {@link WorkerCallback#processResponse(Context, ApiResponse)}.
     */
    public final class WorkerTask extends AsyncTask<AbstractRequest, Void, Object[]> {

        /**
         * Static application context.
         */
        public final Context context;

        /**
         * Constructs a new instance of the {@link WorkerTask}.
         */
        private WorkerTask() {
            // The application context is held so the background task does not keep the activity
            // alive. This must run on an attached fragment, because requireContext throws
            // otherwise.
            this.context = requireContext().getApplicationContext();
        }

        @SuppressWarnings("synthetic-access")
        @Override
        public Object[] doInBackground(final AbstractRequest... reqs) {
            // Only the first request passed to execute is performed.
            final AbstractRequest initialReq = reqs[0];
            final Context context = this.context;
            final HashMap<String, AbstractRequest> requests = new HashMap<>();
            final HashMap<String, ApiResponse> responses = new HashMap<>();

            // Lock objects guarding the response and request maps.
            final Object respLock = new Object[0];
            final Object requestLock = new Object[0];
            final Context applicationContext = context.getApplicationContext();
            Object[] processToResponse = null;

            // Get the cache ID and response if any.
            ApiResponse response = null;
            final String requestId = initialReq.requestId;
            synchronized (respLock) {
                response = responses.get(requestId);
                if (null == response) {
                    response = responses.get(null);
                }
            }

            // Record the request.
            synchronized (requestLock) {
                requests.put(requestId, initialReq);
            }

            if (null == response) {
                // The request executes synchronously on this background thread.
                response = new ApiResponse(RequestExecutor.execute(applicationContext,
                        initialReq, -1));
            }
            Parcelable result = null;
            // processResponse may throw ResponseException carrying the response to deliver
            // instead. In that case result stays null.
            try {
                //noinspection unchecked
                result = getCallback().processResponse(context, response);
            } catch (final ResponseException ex) {
                response = ex.response;
            } finally {
                // The delivered array is always [ApiResponse, result]; onPostExecute reads it by
                // these two indexes. Other exceptions still propagate after the finally block
                // runs.
                processToResponse = new Object[] { response, result };
            }

            return processToResponse;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onPostExecute(final Object[] responseArray) {
            super.onPostExecute(responseArray);
            response = (ApiResponse) responseArray[0];
            result = (T) responseArray[1];

            // If the fragment is resumed, then we can finalize the response
            // delivery here.
            if (isResumed()) {
                deliverResponse();
            }
        }
    }
}
