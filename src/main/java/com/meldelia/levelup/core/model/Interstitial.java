package com.meldelia.levelup.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;

import app.shared.core.net.json.annotation.ResourceKey;
import com.meldelia.levelup.core.model.factory.json.JsonModelFactory;

/**
 * A screen offered after an order (such as a feedback form or a claim), as the platform API
 * answers it for an order ({@code orders/{uuid}/interstitial}): its type, texts, image and the
 * action its screen offers (by type: {@link ClaimAction}, {@link FeedbackAction},
 * {@link ShareAction}, {@link UrlAction}; none for the others).
 */
@ResourceKey(key = "interstitial")
public final class Interstitial implements Parcelable {

    public static final Creator<Interstitial> CREATOR = new Creator<Interstitial>() {
        @Override
        public Interstitial createFromParcel(final Parcel source) {
            // Reads in the order writeToParcel writes: five strings, then the action as a JSON
            // string or null.
            final String type = source.readString();
            final String calloutText = source.readString();
            final String title = source.readString();
            final String descriptionHtml = source.readString();
            final String imageUrl = source.readString();
            final String action = source.readString();
            // The JSON carries no class, so the action's class comes from type. A type that
            // actionOf does not map comes back with no action.
            return new Interstitial(type, calloutText, title, descriptionHtml, imageUrl,
                    action == null ? null : actionOf(type, JsonModelFactory.GSON.fromJson(action, JsonElement.class)));
        }

        @Override
        public Interstitial[] newArray(final int size) {
            return new Interstitial[size];
        }
    };

    /** The kind of interstitial, which decides the screen that shows it. */
    @Nullable
    private final String type;

    /** The text of the button that offers it, or null for the app's own. */
    @Nullable
    private final String calloutText;

    @Nullable
    private final String title;

    @Nullable
    private final String descriptionHtml;

    @Nullable
    private final String imageUrl;

    /**
     * Must match type. Parceling rebuilds the action from type, so a ClaimAction stored under type
     * "share" comes back as a ShareAction.
     */
    @Nullable
    private final InterstitialAction action;

    /**
     * All six may be null, and nothing here checks that type and action agree.
     */
    public Interstitial(@Nullable final String type, @Nullable final String calloutText,
            @Nullable final String title, @Nullable final String descriptionHtml,
            @Nullable final String imageUrl, @Nullable final InterstitialAction action) {
        this.type = type;
        this.calloutText = calloutText;
        this.title = title;
        this.descriptionHtml = descriptionHtml;
        this.imageUrl = imageUrl;
        this.action = action;
    }

    /**
     * The action of an interstitial of the given type, read from the API's {@code action} object;
     * null for a type without one.
     */
    @Nullable
    public static InterstitialAction actionOf(@Nullable final String type,
            @Nullable final JsonElement json) {
        // Null JSON, a JSON null or a null type gives no action rather than an error.
        if (json == null || json.isJsonNull() || type == null) {
            return null;
        }
        // Type names are matched exactly and case-sensitively, so "Claim" gives no action.
        switch (type) {
            case "claim":
                return JsonModelFactory.GSON.fromJson(json, ClaimAction.class);
            case "feedback":
                return JsonModelFactory.GSON.fromJson(json, FeedbackAction.class);
            case "share":
                return JsonModelFactory.GSON.fromJson(json, ShareAction.class);
            case "url":
            // Both types read into a UrlAction, so only type tells a navigation interstitial from
            // a url one.
            case "navigation":
                return JsonModelFactory.GSON.fromJson(json, UrlAction.class);
            default:
                return null;
        }
    }

    @Nullable
    public String getType() {
        return type;
    }

    @Nullable
    public String getCalloutText() {
        return calloutText;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    @Nullable
    public String getDescriptionHtml() {
        return descriptionHtml;
    }

    @Nullable
    public String getImageUrl() {
        return imageUrl;
    }

    @Nullable
    public InterstitialAction getAction() {
        return action;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(type);
        dest.writeString(calloutText);
        dest.writeString(title);
        dest.writeString(descriptionHtml);
        dest.writeString(imageUrl);
        // Gson writes only the action's fields, not its class, so the reader needs type to rebuild
        // it.
        dest.writeString(action == null ? null : JsonModelFactory.GSON.toJson(action));
    }

    /** What an interstitial's screen does for the user. */
    public interface InterstitialAction {
    }

    /** Claims a campaign by its code. */
    public static final class ClaimAction implements InterstitialAction {

        /**
         * Set by Gson from the action JSON. The class has no setter or constructor for it.
         */
        private String code;

        public String getCode() {
            return code;
        }
    }

    /** Asks for a rating and a comment on the order. */
    public static final class FeedbackAction implements InterstitialAction {

        private String questionText;

        public String getQuestionText() {
            return questionText;
        }
    }

    /** Shares a campaign by social network or email. */
    public static final class ShareAction implements InterstitialAction {

        /**
         * Filled by Gson from the action JSON. There is no Facebook message field, so only
         * shareUrlFacebook serves a Facebook share.
         */
        private String messageForEmailBody;
        private String messageForEmailSubject;
        private String messageForTwitter;
        private String shareUrlEmail;
        private String shareUrlFacebook;
        private String shareUrlTwitter;

        public String getMessageForEmailBody() {
            return messageForEmailBody;
        }

        public String getMessageForEmailSubject() {
            return messageForEmailSubject;
        }

        public String getMessageForTwitter() {
            return messageForTwitter;
        }

        public String getShareUrlEmail() {
            return shareUrlEmail;
        }

        public String getShareUrlFacebook() {
            return shareUrlFacebook;
        }

        public String getShareUrlTwitter() {
            return shareUrlTwitter;
        }
    }

    /** Opens a URL (in the app for a {@code navigation} interstitial). */
    public static final class UrlAction implements InterstitialAction {

        /**
         * Both fields come from the action JSON through Gson and stay null when the JSON omits
         * them.
         */
        private String url;
        private String buttonText;

        public String getUrl() {
            return url;
        }

        public String getButtonText() {
            return buttonText;
        }
    }
}
