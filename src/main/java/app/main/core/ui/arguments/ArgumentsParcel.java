package app.main.core.ui.arguments;

import android.os.Parcelable;

/**
 * The arguments of a screen, kept in its arguments bundle under {@link FragmentArguments#KEY}.
 */
public interface ArgumentsParcel extends Parcelable {
}
