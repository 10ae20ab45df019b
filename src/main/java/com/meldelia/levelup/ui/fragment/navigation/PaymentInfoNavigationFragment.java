/*
 * Shows a payment method label that navigates to the payment info screen when tapped. The view
 * binding lives in a delegated property: onCreateView inflates it, stores it through
 * bindingDelegate and returns its root, and onViewCreated reads it back through the same delegate,
 * so onCreateView must run first. The label text comes from a ToolbarOptions title resolved
 * against the current context.
 */
package com.meldelia.levelup.ui.fragment.navigation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldelia.levelup.ui.databinding.LevelupFragmentNavigationPaymentInfoBinding;
import com.meldelia.levelup.ui.fragment.AbstractContentFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import app.mobile.sdk.navigation.screen.PaymentInfoScreen;
import app.ui.resources.generated.Id;
import client.sdk.ui.base.Strings;
import app.lib.sdk.ui.toolbar.ToolbarOptions;
import app.generated.tools.outline.OutlineSupport;
import client.util.common.base.helpers.FragmentKeyUtils;

/**
 * Provides navigation to the payment info UI.
 */
public final class PaymentInfoNavigationFragment extends AbstractContentFragment {

    /**
     * Descriptor for the delegated binding property; its first entry is the key passed on every
     * getValue and setValue call on bindingDelegate.
     */
    public static final KProperty[] delegatedProperties = {OutlineSupport.mutableProperty(
            PaymentInfoNavigationFragment.class, "binding",
            "getBinding()Lcom/meldelia/levelup/ui/databinding/LevelupFragmentNavigationPaymentInfoBinding;", 0)};

    public final ReadWriteProperty bindingDelegate = FragmentKeyUtils.viewBinding(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        LevelupFragmentNavigationPaymentInfoBinding binding =
            LevelupFragmentNavigationPaymentInfoBinding.inflate(inflater, container, false);
        // Fails at once if inflation yields null, instead of storing null in the delegate.
        Intrinsics.checkNotNullExpressionValue(binding, "LevelupFragmentNavigatio\u2026flater, container, false)");

        bindingDelegate.setValue(this, delegatedProperties[0], binding);
        // The root is read back through the delegate, so onViewCreated later works with the same
        // binding instance stored just above.
        return ((LevelupFragmentNavigationPaymentInfoBinding)
                bindingDelegate.getValue(this, delegatedProperties[0])).getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        TextView label = ((LevelupFragmentNavigationPaymentInfoBinding)
                bindingDelegate.getValue(this, delegatedProperties[0])).levelupFragmentContent;
        Intrinsics.checkNotNullExpressionValue(label, "binding.levelupFragmentContent");
        int labelResId = Strings.levelup_navigation_label_payment_method;
        Object[] resourceArguments = new Object[0];
        // The title is given only as a string resource id with an empty argument list; the two
        // leading options are null.
        ToolbarOptions text = new ToolbarOptions(null, null, Integer.valueOf(labelResId),
                FragmentKeyUtils.listOf(resourceArguments));
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        label.setText(text.title(context));

        label.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
            // Navigation goes through the navigator bound to the activity content container, with
            // both PaymentInfoScreen flags false and a null second argument.
            FragmentKeyUtils.getNavigator(PaymentInfoNavigationFragment.this, Id.levelup_activity_content).navigate(new PaymentInfoScreen(false, false), null);}
        });
    }

}
