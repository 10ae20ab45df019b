/*
 * Shows a single navigation row that opens the subscriptions screen, or hides itself when the
 * levelup_enable_subscriptions resource is false. The view binding lives in a delegate made by
 * FragmentKeyUtils.viewBinding and is reached through the static properties[0] reference.
 * onCreateView must therefore store the binding before onViewCreated reads it back to attach the
 * click handler.
 */
package com.meldelia.levelup.ui.fragment.navigation;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.support.lang.reflect.PropertyReferences;
import com.meldelia.levelup.ui.R;
import com.meldelia.levelup.ui.databinding.LevelupFragmentNavigationSubscriptionsBinding;
import com.meldelia.levelup.ui.fragment.AbstractContentFragment;
import client.util.common.base.helpers.FragmentKeyUtils;

import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

/**
 * A fragment that provides a clickable row for Subscriptions, hidden when subscriptions are disabled.
 */
public final class SubscriptionsNavigationFragment extends AbstractContentFragment {
    /**
     * Delegate holding the inflated binding, read and written only through getValue and setValue
     * with properties[0] as the key.
     */
    @NonNull
    public final ReadWriteProperty binding = FragmentKeyUtils.viewBinding(this);

    @Nullable
    @Override
    public View onCreateView(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup container,
            @Nullable final Bundle savedInstanceState) {
        // Stored before the root is returned so the getValue in onViewCreated finds it;
        // attachToParent is false, leaving the fragment framework to add the view to the
        // container.
        binding.setValue(
                this,
                properties[0],
                LevelupFragmentNavigationSubscriptionsBinding.inflate(
                        inflater,
                        container,
                        false));
        return ((LevelupFragmentNavigationSubscriptionsBinding) binding.getValue(
                this,
                properties[0])).getRoot();
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the flag is false no listener is attached and the root becomes GONE, so the row
        // takes no space in the layout.
        if (getResources().getBoolean(R.bool.levelup_enable_subscriptions)) {
            final TextView content = ((LevelupFragmentNavigationSubscriptionsBinding) binding
                    .getValue(this, properties[0])).levelupFragmentContent;
            content.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(@NonNull final View view) {
                    // The Intent is built from the activity and a string resource naming the
                    // target, then started from that same activity.
                    final Intent subscriptionsIntent = FragmentKeyUtils
                            .getActivityIntent(
                                    SubscriptionsNavigationFragment.this.requireActivity(),
                                    R.string.levelup_activity_subscriptions);
                    SubscriptionsNavigationFragment.this.requireActivity().startActivity
                            (subscriptionsIntent);
                }
            });
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Property reference for the binding field, passed to the delegate on every access; being
     * static, it exists before any instance method runs.
     */
    public static final KProperty[] properties = new KProperty[]{PropertyReferences.propertyOf(
            SubscriptionsNavigationFragment.class,
            "binding",
            "getBinding()Lcom/meldelia/levelup/ui/databinding/LevelupFragmentNavigationSubscriptionsBinding;",
            0)
    };
}
