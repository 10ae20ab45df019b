package com.meldelia.levelup.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;
import app.sdk.android.ui.Raw;
import client.sdk.ui.base.Strings;
import app.client.sdk.ui.activity.BaseActivity;
import app.client.sdk.ui.view.MissingViewException;
import client.util.common.base.helpers.FragmentKeyUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.nio.charset.Charset;

/**
 * This activity provides attribution notices for included code.
 */
public class AttributionsActivity extends BaseActivity {

    /**
     * The key used to store the encoded attribution HTML in the bundle.
     */
    public static final String ENCODED_ATTRIBUTION_HTML_KEY =
            FragmentKeyUtils.getStateKey(AttributionsActivity.class, "mEncodedAttributionHtml");

    /**
     * The key used to indicate the load task has finished.
     */
    public static final String DID_LOAD_ATTRIBUTION_HTML_KEY =
            FragmentKeyUtils.getStateKey(AttributionsActivity.class, "mDidLoadAttributionHtml");

    /**
     * The contents for the attributions {@link WebView} encoded into Base64, ready for
     * {@link WebView#loadData(String, String, String)}. If null, there are no contents to display
     * or {@link #mIsResumed} is false.
     */
    public String mEncodedAttributionHtml;

    /**
     * If true, we've displayed the attributions at some point (i.e. In a new activity or instance
     * state restore).
     */
    public boolean mPageLoaded;

    /**
     * If true, {@link #isResumed()} is true.
     */
    public boolean mIsResumed;

    public WebView mWebView;

    /**
     * Load attributions into HTML encoded as Base64 in a background thread. If the activity is
     * resumed when the task finishes, it will be loaded immediately into the {@link WebView},
     * otherwise it will be retained until the next call to {@link #onResume()}.
     */
    public static class LoadAttributionsTask extends AsyncTask<Void, Void, String> {
        /**
         * The activity to update with new attribution content.
         */
        public final WeakReference<AttributionsActivity> mActivityRef;

        /**
         * The application context.
         */
        @NonNull
        public final Context mAppContext;

        /**
         * @param activity the activity to notify on task completion.
         */
        public LoadAttributionsTask(@NonNull final AttributionsActivity activity) {
            // Only a weak reference is held, so a running task does not keep a finished or rotated
            // activity alive; onPostExecute drops the result when the activity is gone.
            mActivityRef = new WeakReference<>(activity);
            // The application context outlives the activity, so doInBackground can read resources
            // even after the activity has been collected.
            mAppContext = activity.getApplicationContext();
        }

        /**
         * Append the specified raw resource to the passed-in string builder.
         * @param context a context to use to open the resource
         * @param resourceId the raw resource ID to use
         * @param stringBuilder the string builder to append the output to
         * @return the same string builder, for convenience
         */
        @NonNull
        public static StringBuilder appendRawResource(@NonNull final Context context,
                @RawRes final int resourceId, @NonNull final StringBuilder stringBuilder) {

            InputStream inputStream = null;
            BufferedReader bufferedReader = null;

            try {
                // Any IOException while opening or reading is swallowed, so a failed resource
                // leaves whatever lines were already appended and the caller still gets the
                // builder back.
                inputStream = context.getResources().openRawResource(resourceId);
                bufferedReader = new BufferedReader(new InputStreamReader(inputStream));

                String line;

                // readLine strips line terminators, so lines are joined with no separator; HTML
                // treats them as one run of text.
                while (null != (line = bufferedReader.readLine())) {
                    stringBuilder.append(line);
                }
            } catch (IOException e) {
                /* Unrecoverable error. */
            } finally {
                try {
                    if (null != inputStream) {
                        inputStream.close();
                    }

                    if (null != bufferedReader) {
                        bufferedReader.close();
                    }
                } catch (IOException e) {
                    /* Unrecoverable error. */
                }
            }

            return stringBuilder;
        }

        @NonNull
        @Override
        public String doInBackground(@NonNull final Void... params) {
            // Both resources are wrapped in a single body, attributions first and the additional
            // ones after, so the page always has a body even when both resources are empty.
            final StringBuilder attributionsHtmlBuilder = new StringBuilder("<body>");
            appendRawResource(mAppContext, Raw.attributions, attributionsHtmlBuilder);
            appendRawResource(mAppContext, Raw.additional_attributions, attributionsHtmlBuilder);
            attributionsHtmlBuilder.append("</body>");

            final String attributionsHtmlString = attributionsHtmlBuilder.toString();

            // Encoding as UTF-8 bytes and then Base64 matches the "text/html; charset=UTF-8" and
            // "base64" arguments passed to loadData.
            final byte[] attributionsHtmlBytes =
                    attributionsHtmlString.getBytes(Charset.forName("UTF-8"));

            // Flag 0 is Base64.DEFAULT, which inserts line breaks into long output.
            return Base64.encodeToString(attributionsHtmlBytes, 0);
        }

        @Override
        public void onPostExecute(@Nullable final String result) {
            final AttributionsActivity activity = mActivityRef.get();

            if (null == activity) {
                return;
            }

            // When the activity is paused, the HTML is parked in mEncodedAttributionHtml and
            // onResume loads it later, so content that finishes in the background is not lost.
            if (activity.mIsResumed) {
                activity.mWebView.loadData(result, "text/html; charset=UTF-8;", "base64");
            } else {
                activity.mEncodedAttributionHtml = result;
            }
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(Layout.levelup_activity_attributions);
        setTitle(Strings.levelup_title_attributions);

        final View view = findViewById(Id.levelup_activity_content);

        if (null == view) {
            throw new MissingViewException(this, Id.levelup_activity_content);
        }

        final WebView webView = (WebView) view;

        // Links are handed to an ACTION_VIEW intent and not followed inside the WebView; returning
        // true stops the WebView from navigating.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                final Intent urlIntent =
                        new Intent(Intent.ACTION_VIEW, Uri.parse(url));

                startActivity(urlIntent);

                return true;
            }

            @Override
            public void onPageFinished(final WebView view, final String url) {
                findViewById(android.R.id.progress).setVisibility(View.GONE);

                // Once set, onResume does not start another load task, and the flag is saved
                // across instance state.
                mPageLoaded = true;
            }
        });

        mWebView = webView;

        // Restoring the pending HTML and the loaded flag here, before onResume runs, keeps a
        // recreated activity from starting the task again when the page was already shown.
        if (null != savedInstanceState) {
            mEncodedAttributionHtml = savedInstanceState.getString(ENCODED_ATTRIBUTION_HTML_KEY);
            mPageLoaded = savedInstanceState.getBoolean(DID_LOAD_ATTRIBUTION_HTML_KEY);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mIsResumed = false;
    }

    @Override
    public void onRestoreInstanceState(@Nullable final Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // WebView state is restored separately from the two saved fields; saveState and
        // restoreState use the same bundle.
        mWebView.restoreState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        mIsResumed = true;

        // A page that was already loaded only needs its pending HTML, if any; otherwise a fresh
        // task is started on every resume until onPageFinished sets mPageLoaded.
        if (mPageLoaded) {
            if (null != mEncodedAttributionHtml) {
                mWebView.loadData(
                        mEncodedAttributionHtml, "text/html; charset=UTF-8;", "base64");

                // Clearing the field after loading keeps the same HTML from being loaded again on
                // the next resume.
                mEncodedAttributionHtml = null;
            }
        } else {
            new LoadAttributionsTask(this).execute();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);
        mWebView.saveState(outState);

        outState.putString(ENCODED_ATTRIBUTION_HTML_KEY, mEncodedAttributionHtml);
        outState.putBoolean(DID_LOAD_ATTRIBUTION_HTML_KEY, mPageLoaded);
    }
}
