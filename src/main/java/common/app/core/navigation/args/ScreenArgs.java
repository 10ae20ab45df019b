package common.app.core.navigation.args;

import android.os.Parcelable;

/**
 * What a screen is opened with, kept in its arguments under {@code ScreenArgsHelper.KEY}.
 */
public interface ScreenArgs extends Parcelable {
}
