/*
 * Shows one row whose text is the feedback label and which, when tapped, navigates to the FEEDBACK
 * content category. The binding is used only inside onCreateView and is not kept, since both the
 * text and the listener are set there.
 */
package com.meldelia.levelup.ui.fragment.navigation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meldelia.levelup.content.navigation.ContentCategory;
import com.meldelia.levelup.ui.R;
import com.meldelia.levelup.ui.databinding.LevelupFragmentNavigationSupportFaqBinding;
import com.meldelia.levelup.ui.fragment.AbstractContentFragment;
import app.lib.sdk.ui.toolbar.ToolbarOptions;
import client.util.common.base.helpers.FragmentKeyUtils;

/**
 * A fragment that provides a clickable feedback row.
 */
public final class SupportFaqNavigationFragment extends AbstractContentFragment {
    @Nullable
    @Override
    public View onCreateView(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup container,
            @Nullable final Bundle savedInstanceState) {
        final LevelupFragmentNavigationSupportFaqBinding root = LevelupFragmentNavigationSupportFaqBinding.inflate(
                inflater,
                container,
                false);
        final TextView tv = root.levelupFragmentContent;
        // ToolbarOptions is built with the feedback string resource and an empty list only so that
        // its title(context) call below can turn it into the displayed text.
        final ToolbarOptions feedBackMsg = new ToolbarOptions(null, null,
                Integer.valueOf(R.string.levelup_navigation_label_feedback), FragmentKeyUtils.listOf(new Object[0]));
        final Context context = requireContext();
        tv.setText(feedBackMsg.title(context));
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(@NonNull final View it) {
                // The navigator is looked up for the container R.id.levelup_activity_content, and
                // navigate is given a null second argument.
                FragmentKeyUtils.getNavigator(SupportFaqNavigationFragment.this,
                        R.id.levelup_activity_content).navigate(ContentCategory.FEEDBACK, null);
            }
        });

        return root.getRoot();
    }


}
