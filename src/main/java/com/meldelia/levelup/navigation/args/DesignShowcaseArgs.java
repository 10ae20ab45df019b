package com.meldelia.levelup.navigation.args;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.meldelia.levelup.design.showcase.view.DesignShowcaseFragment;
import com.meldelia.levelup.design.showcase.viewmodel.ShowcaseContent;

import app.common.sdk.ui.screen.FragmentScreen;
import common.app.core.navigation.args.ScreenArgs;
import sdk.shared.app.navigation.destination.ScreenArgsHelper;

/**
 * A design showcase screen's arguments: the part of the showcase it shows and its title. As a
 * fragment screen it is a {@link DesignShowcaseFragment} holding them.
 */
public final class DesignShowcaseArgs implements ScreenArgs, FragmentScreen {

    public final ShowcaseContent content;
    public final int titleRes;

    /**
     * Bit 1 of the mask leaves the content out (the showcase's main menu); the third argument has
     * no reader, and bit 4 leaves it out too.
     */
    public DesignShowcaseArgs(final ShowcaseContent content, final int titleRes, final boolean unused,
            final int defaultsMask) {
        // Bit 1 of the mask, or a null content, gives MAIN_MENU. Mask 4 with COLORS keeps COLORS,
        // and mask 5 gives MAIN_MENU. So content is never null.
        this.content = (defaultsMask & 1) != 0 || content == null ? ShowcaseContent.MAIN_MENU : content;
        this.titleRes = titleRes;
    }

    @Override
    public Fragment fragment() {
        final Bundle arguments = new Bundle();
        // The fragment reads these arguments back under ScreenArgsHelper.KEY.
        arguments.putParcelable(ScreenArgsHelper.KEY, this);
        final DesignShowcaseFragment fragment = new DesignShowcaseFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The content is written by its enum name. Renaming a constant makes valueOf throw
        // IllegalArgumentException for a parcel written with the old name.
        dest.writeString(content.name());
        dest.writeInt(titleRes);
    }

    public static final Parcelable.Creator<DesignShowcaseArgs> CREATOR = new Parcelable.Creator<DesignShowcaseArgs>() {
        @Override
        public DesignShowcaseArgs createFromParcel(final Parcel source) {
            // Read in the order written. Mask 4 keeps the content that was read.
            return new DesignShowcaseArgs(ShowcaseContent.valueOf(source.readString()), source.readInt(), false, 4);
        }

        @Override
        public DesignShowcaseArgs[] newArray(final int size) {
            return new DesignShowcaseArgs[size];
        }
    };
}
