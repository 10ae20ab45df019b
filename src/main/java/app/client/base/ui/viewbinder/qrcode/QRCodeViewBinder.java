package app.client.base.ui.viewbinder.qrcode;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.meldelia.levelup.core.model.PaymentToken;
import com.meldelia.levelup.ui.databinding.LevelupFragmentQrCodeBinding;
import com.meldelia.levelup.ui.screen.qrcode.di.QRCodeModuleList;
import com.meldelia.levelup.ui.screen.qrcode.views.QRCodePagerFragment;
import com.meldelia.levelup.ui.screen.qrcode.views.tips.CustomTippingFragment;
import com.meldelia.levelup.ui.screen.qrcode.views.tips.PercentTippingFragment;

import org.koin.core.parameter.DefinitionParametersKt;
import org.koin.java.KoinJavaComponent;

import app.client.base.ui.screen.qrcode.tip.TipSettings;
import app.client.base.ui.screen.qrcode.view.TipSelectionListener;
import app.client.base.ui.screen.qrcode.viewmodel.QRCodeViewModel;
import app.main.core.ui.widget.binder.DeveloperMenuBinder;

/**
 * The QR code screen's views: while the token loads, the progress; with a token, the pager
 * showing the code made from it and, under it, the tip selector (a seek bar of the percentages
 * when tips are percentages, else the amounts with a custom entry), whose tip the screen puts in
 * the code; without a payment method, the empty state whose button asks for one.
 */
public final class QRCodeViewBinder extends DeveloperMenuBinder {

    /** What the user does on the screen. */
    public enum Event {
        /** The empty state's button: add a payment method. */
        ADD_PAYMENT_METHOD
    }

    /** Told of the tip the user chooses; set by the screen. */
    public TipSelectionListener tipListener;

    private final LevelupFragmentQrCodeBinding binding;

    /** The token data the pager shows, or null. */
    private String shownTokenData;

    /** Whether the tip selector was put in its place. */
    private boolean tipSelectorShown;

    /** The page showing the code, once the pager made it. */
    private QRCodePagerFragment page;

    public QRCodeViewBinder(final LayoutInflater inflater, @Nullable final ViewGroup container) {
        binding = LevelupFragmentQrCodeBinding.inflate(inflater, container, false);
        // The tutorial is never shown on this screen.
        binding.qrTutorial.setVisibility(View.GONE);
        binding.qrEmptyStateButton.setOnClickListener(view -> {
            // Looked up at click time, since the binder holds no fragment of its own.
            final Fragment fragment = FragmentManager.findFragment(view);
            // A router for this fragment, from the definition the navigation module registers
            // under this qualifier.
            final DeveloperMenuBinder.BinderListener router = KoinJavaComponent.get(
                    DeveloperMenuBinder.BinderListener.class,
                    QRCodeModuleList.navigationRouterQualifier,
                    () -> DefinitionParametersKt.parametersOf(fragment));
            router.onEvent(this, Event.ADD_PAYMENT_METHOD);
        });
    }

    @Override
    public View getRoot() {
        return binding.rootView;
    }

    /** Shows the state. */
    public void render(final QRCodeViewModel.ViewState state) {
        final PaymentToken token = state.token;
        // A token flagged as having no payment method shows the empty state, not a code.
        final boolean showCode = token != null && !state.noPaymentMethod;
        // The progress shows only while loading with nothing else to show; a refresh that has a
        // token keeps the code on screen.
        binding.loading.rootView.setVisibility(
                state.loading && token == null && !state.noPaymentMethod ? View.VISIBLE : View.GONE);
        binding.qrEmptyStateGroup.setVisibility(state.noPaymentMethod ? View.VISIBLE : View.GONE);
        binding.qrViewPager.setVisibility(showCode ? View.VISIBLE : View.GONE);
        binding.qrCodeDescription.setVisibility(showCode ? View.VISIBLE : View.GONE);
        binding.qrCodeLogo.setVisibility(showCode ? View.VISIBLE : View.GONE);
        binding.qrTip.setVisibility(showCode ? View.VISIBLE : View.GONE);
        if (showCode) {
            showTipSelector();
        }

        // The error text wins over the token's own message; a null or empty message hides the
        // banner.
        final CharSequence message = state.failed
                ? getRoot().getContext().getText(
                        app.client.base.ui.R.string.levelup_qr_code_error)
                : token != null ? token.getMessage() : null;
        binding.qrBannerMessage.setText(message);
        binding.qrBannerMessage.setVisibility(message != null && message.length() > 0
                ? View.VISIBLE : View.GONE);

        // The pager is rebuilt only when the token data changes, so repeated states keep the page.
        // page stays null until the new adapter makes its page.
        if (showCode && !token.getData().equals(shownTokenData)) {
            shownTokenData = token.getData();
            page = null;
            binding.qrViewPager.setAdapter(new CodePagerAdapter(
                    FragmentManager.findFragment(getRoot()).getChildFragmentManager(),
                    token.getData()));
        }
        // The tip reaches the page only once its view exists; a null tip leaves the page as it is.
        if (showCode && state.tip != null && page != null && page.getView() != null) {
            page.displayCode(state.tip);
        }
    }

    /** Puts the tip selector the tip settings call for in its place, once. */
    private void showTipSelector() {
        final FragmentManager fragmentManager =
                FragmentManager.findFragment(getRoot()).getChildFragmentManager();
        // The flag covers this binder; the lookup finds a selector the fragment manager restored
        // after recreation, so no second one is added.
        if (!tipSelectorShown && fragmentManager.findFragmentById(binding.qrTip.getId()) == null) {
            tipSelectorShown = true;
            // TipSettings is the single instance the view model module defines.
            final Fragment selector = KoinJavaComponent.get(TipSettings.class).percentageTipsEnabled
                    ? new PercentTippingFragment() : new CustomTippingFragment();
            fragmentManager.beginTransaction().replace(binding.qrTip.getId(), selector).commit();
        }
    }

    /** The pager's one page: the code made from the token data. */
    private final class CodePagerAdapter extends FragmentStatePagerAdapter {

        private final String tokenData;

        CodePagerAdapter(final FragmentManager fragmentManager, final String tokenData) {
            // Only the page on screen is resumed.
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.tokenData = tokenData;
        }

        @NonNull
        @Override
        public Fragment getItem(final int position) {
            final QRCodePagerFragment fragment = new QRCodePagerFragment();
            fragment.putTokenData(new Bundle(), tokenData);
            // Kept so render can put the tip in the page this adapter made.
            page = fragment;
            return fragment;
        }

        @Override
        public int getCount() {
            return 1;
        }
    }
}
