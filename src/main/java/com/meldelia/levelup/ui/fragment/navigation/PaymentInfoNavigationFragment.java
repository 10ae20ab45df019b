package com.meldelia.levelup.ui.fragment.navigation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldelia.levelup.ui.databinding.LevelupFragmentNavigationPaymentInfoBinding;
import com.meldelia.levelup.ui.fragment.AbstractContentFragment;

import f1.t.c.j;

import shared.client.sdk.navigation.keys.PaymentInfoScreenKey;
import app.ui.resources.generated.Id;
import client.sdk.ui.base.Strings;
import shared.client.sdk.ui.text.TextResource;
import shared.kotlin.support.reflect.PropertyRefs;
import client.util.common.base.helpers.FragmentKeyUtils;

/**
 * Provides navigation to the payment info UI.
 */
public final class PaymentInfoNavigationFragment extends AbstractContentFragment {

    /**
     * Property metadata for the binding delegate; index 0 is the "binding" property used by the
     * get and set calls below.
     */
    public static final f1.w.g[] $$delegatedProperties = {PropertyRefs.propertyReference(
            PaymentInfoNavigationFragment.class, "binding",
            "getBinding()Lcom/meldelia/levelup/ui/databinding/LevelupFragmentNavigationPaymentInfoBinding;", 0)};

    public final f1.u.a bindingDelegate = FragmentKeyUtils.viewBinding(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        j.e(inflater, "inflater");

        LevelupFragmentNavigationPaymentInfoBinding binding =
            LevelupFragmentNavigationPaymentInfoBinding.inflate(inflater, container, false);
        j.d(binding, "LevelupFragmentNavigatio\u2026flater, container, false)");

        // The binding is stored in the delegate so onViewCreated can read the same instance.
        bindingDelegate.g(this, $$delegatedProperties[0], binding);
        return ((LevelupFragmentNavigationPaymentInfoBinding)
                bindingDelegate.i(this, $$delegatedProperties[0])).getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        j.e(view, "view");
        super.onViewCreated(view, savedInstanceState);

        TextView label = ((LevelupFragmentNavigationPaymentInfoBinding)
                bindingDelegate.i(this, $$delegatedProperties[0])).levelupFragmentContent;
        j.d(label, "binding.levelupFragmentContent");
        int labelResId = Strings.levelup_navigation_label_payment_method;
        Object[] resourceArguments = new Object[0];
        // Builds a text from the string resource with no format arguments; the trailing 3 is
        // passed through to TextResource unchanged.
        TextResource text = new TextResource(null, null, Integer.valueOf(labelResId),
                FragmentKeyUtils.toList(resourceArguments), 3);
        Context context = requireContext();
        j.d(context, "requireContext()");
        label.setText(text.resolve(context));

        label.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
            // Navigates within the container levelup_activity_content instead of starting a new
            // activity.
            FragmentKeyUtils.navigate(FragmentKeyUtils.navigatorFor(PaymentInfoNavigationFragment.this, Id.levelup_activity_content), new PaymentInfoScreenKey(false, false, 3), null, 2, null);}
        });
    }

}
