package com.meldelia.levelup.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import app.shared.core.net.json.annotation.ResourceKey;

/**
 * A screen offered after an order (such as a feedback form or a claim), as the platform API
 * answers it for an order ({@code orders/{uuid}/interstitial}).
 */
@ResourceKey(key = "interstitial")
public final class Interstitial implements Parcelable {

    public static final Creator<Interstitial> CREATOR = new Creator<Interstitial>() {
        @Override
        public Interstitial createFromParcel(final Parcel source) {
            return new Interstitial(source.readString(), source.readString());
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

    public Interstitial(@Nullable final String type, @Nullable final String calloutText) {
        this.type = type;
        this.calloutText = calloutText;
    }

    @Nullable
    public String getType() {
        return type;
    }

    @Nullable
    public String getCalloutText() {
        return calloutText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(type);
        dest.writeString(calloutText);
    }
}
