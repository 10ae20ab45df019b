/*
 * Asks the system for runtime permissions on behalf of its host activity, then removes itself once
 * the answer arrives. The caller must call putPermissionArguments before adding the fragment,
 * because getPermissions throws when the array is missing. When the activity is created, a single
 * request is made for the full array if any permission is missing. The result is handled through
 * PermissionRequestResult: an activity implementing PermissionResultReceiver is notified on a
 * grant, and a toast shows the rationale when one is required.
 */
package com.meldelia.levelup.ui.fragment;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.base.client.ui.listener.PermissionResultReceiver;
import app.base.client.ui.permission.PermissionRequestResult;
import com.meldelia.levelup.ui.util.LoaderIdProvider;
import client.util.common.base.helpers.FragmentKeyUtils;

import kotlin.jvm.functions.Function1;

/**
 * Fragment that handles system permission requests.
 *
 * Permission results are delivered to activities that implement {@link PermissionResultReceiver}.
 */
public class SystemPermissionFragment extends Fragment {

    @NonNull
    public static final String PERMISSIONS_KEY = FragmentKeyUtils.getArgumentKey(SystemPermissionFragment.class, "permissions");

    @NonNull
    public static final String RATIONALE_KEY = FragmentKeyUtils.getArgumentKey(SystemPermissionFragment.class, "rationale");

    /**
     * Taken once when the class loads and shared by every instance. It is used to recognise this
     * fragment's own results in onRequestPermissionsResult.
     */
    public static final int PERMISSION_REQUEST_CODE = LoaderIdProvider.nextId();

    /**
     * @return the permissions for this request
     */
    @NonNull
    public final String[] getPermissions() {
        @Nullable final Bundle args = getArguments();
        // A missing bundle and a missing array are treated alike. Both lead to the exception
        // below.
        @Nullable String[] permissions = args != null ? args.getStringArray(PERMISSIONS_KEY) : null;

        if (permissions == null) {
            throw new IllegalArgumentException("Required argument is missing.");
        }

        return permissions;
    }

    /**
     * Configures the fragment instance argument. This should be called prior to the fragment being
     * added to the manager to set the required arguments.
     *
     * @param args The fragment's arguments bundle.
     * @param permissions the required permission
     * @param rationale the rationale to provide to the user for this permission
     */
    public final void putPermissionArguments(@NonNull final Bundle args,
            @NonNull final String[] permissions,
            @Nullable final CharSequence rationale) {
        // The bundle is attached first and then filled. A null rationale is stored as-is, and the
        // toast is then given null text.
        super.setArguments(args);
        args.putStringArray(PERMISSIONS_KEY, permissions);
        args.putCharSequence(RATIONALE_KEY, rationale);
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // If we don't have permissions, request them.
        Context context = requireContext();

        // One missing permission is enough to request the whole array. If every permission is
        // already granted, no request is made and no result callback follows.
        for (String permission : getPermissions()) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(getPermissions(), PERMISSION_REQUEST_CODE);
                break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions,
            @NonNull final int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // The fragment's shouldShowRequestPermissionRationale is passed as a Kotlin Function1,
            // so PermissionRequestResult can ask about each denied permission.
            PermissionRequestResult permissionResult =
                    new PermissionRequestResult(permissions, grantResults,
                            (Function1<String, Boolean>) this::shouldShowRequestPermissionRationale);

            if (permissionResult.hasPermissions) {
                // The receiver is notified only when the result reports both granted permissions
                // and a location permission. An activity that does not implement
                // PermissionResultReceiver gets no notice.
                if (permissionResult.isUserWithLocationPermission) {
                    FragmentActivity lifecycleOwner = requireActivity();

                    if (lifecycleOwner instanceof PermissionResultReceiver) {
                        ((PermissionResultReceiver) lifecycleOwner).onPermissionsGranted();
                    }
                }

                // The rationale toast can only appear inside the granted branch, when the result
                // also says a rationale is required.
                if (permissionResult.requireRationale) {
                    @Nullable final Bundle args = getArguments();

                    Toast.makeText(requireContext(), args != null ? args.getCharSequence(RATIONALE_KEY) : null,
                            Toast.LENGTH_LONG).show();
                }
            }

            // The fragment removes itself after every result carrying its request code, whatever
            // the outcome, so a later request needs a new instance.
            FragmentManager manager = getParentFragmentManager();

            FragmentTransaction transaction = manager.beginTransaction();
            transaction.remove(this);
            transaction.commit();
        } else {
            // Results with any other request code go to the default handling unchanged.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
