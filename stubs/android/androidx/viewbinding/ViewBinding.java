/*
 * Stand-in for androidx.viewbinding.ViewBinding (the view binding support library), which the
 * package registry does not serve. Only the member the app uses.
 */
package androidx.viewbinding;

import android.view.View;

/**
 * A class generated for a layout, holding its views.
 */
public interface ViewBinding {

    /** The layout's root view. */
    View getRoot();
}
