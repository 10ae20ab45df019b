/*
 * Shows a tappable banner that either describes the most recently completed order or prompts about
 * a pending order, and opens the matching screen on tap. While the fragment is resumed, it zips
 * the recent-order stream with the order-ahead state stream. On the main thread, each pair first
 * records a recent order, then sets a pending-order prompt if no recent order is known, then
 * builds the bolded ready-time message. Last, it toggles the arrow icon and slides the banner in
 * or out. The banner view's tag records which case is shown and decides what a tap opens. The
 * repositories and scheduler are fetched lazily from Koin, and the subscription is cleared in
 * onPause and rebuilt in onResume.
 */
package com.meldelia.levelup.ui.fragment;

import android.content.ComponentCallbacks;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.meldelia.levelup.core.model.orderahead.OrderAheadConfiguration;
import com.meldelia.levelup.core.model.orderahead.RecentlyCompletedOrder;
import com.meldelia.levelup.ui.activity.ProcessOrderActivity;
import com.meldelia.levelup.ui.databinding.LevelupFragmentOrderBannerMessageBinding;
import com.meldelia.levelup.ui.screen.completedorder.view.CompletedOrderActivity;

import app.client.sdk.data.repository.OrderAheadRepository;
import app.client.sdk.data.repository.RecentOrderRepository;
import app.client.sdk.ui.Anims;
import app.client.sdk.ui.Bools;
import app.client.sdk.ui.Drawables;
import client.sdk.ui.base.Strings;
import app.client.sdk.ui.animation.SlideUpAnimationListener;
import app.client.sdk.ui.orderahead.presenter.OrderAheadLaunchSource;
import app.client.core.ui.screen.completedorder.model.CompletedOrderArgument;
import client.util.common.base.helpers.FragmentKeyUtils;
import app.generated.tools.outline.OutlineSupport;

import io.reactivex.functions.BiFunction;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * This is a fragment which shows a banner for a pending order or for a recently completed order.
 */
public class OrderBannerFragment extends Fragment {

    /**
     * Property descriptor passed as the key whenever bindingProperty is read or written; its
     * single entry names the binding property.
     */
    public static final kotlin.reflect.KProperty [] BINDING_DELEGATES =
            { OutlineSupport.mutableProperty(OrderBannerFragment.class, "binding", "getBinding()Lcom/meldelia/levelup/ui/databinding/LevelupFragmentOrderBannerMessageBinding;", 0)};

    /**
     * The tags used for the banner to denote an order type.
     */
    public enum BannerTag {
        /**
         * A banner tagged RECENT_ORDER opens the completed order details on tap and shows the
         * arrow icon.
         */
        RECENT_ORDER,
        /**
         * Any tag other than RECENT_ORDER, including PENDING_ORDER or no tag, makes a tap start
         * the process-order screen.
         */
        PENDING_ORDER,
    }

    /**
     * Listener for all animations to provide blank functions and avoid having interfaces override
     * functions that are irrelevant to our use.
     */
    public abstract static class EmptyAnimationListener implements Animation.AnimationListener {
        /**
         * Both callbacks do nothing, so subclasses only need to supply onAnimationEnd.
         */
        @Override public void onAnimationRepeat(final Animation animation) {
        }
        @Override public void onAnimationStart(final Animation animation) {
        }
    }

    /**
     * Supplier for the aheadState lazy field; invoke resolves the OrderAheadRepository from the
     * Koin instance reached through owner, passing null qualifier and parameters.
     */
    public static final class AheadStateProvider extends Lambda implements Function0 {
        public final ComponentCallbacks owner;
        public final org.koin.core.qualifier.Qualifier qualifier;
        public final Function0 parameters;

        @Override
        public final Object invoke() {
            return org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(owner).get(Reflection.getOrCreateKotlinClass(OrderAheadRepository.class), qualifier, parameters);
        }

        public AheadStateProvider(ComponentCallbacks callbacks, org.koin.core.qualifier.Qualifier qualifier, Function0 parameters) {
            super(0);
            owner = callbacks;
            // The given qualifier and parameters are not used; both stay null.
            this.qualifier = null;
            this.parameters = null;
        }
    }

    /**
     * Supplier for the orderStatus lazy field; invoke resolves the RecentOrderRepository through
     * the owner's Koin instance.
     */
    public static final class OrderStatusProvider extends Lambda implements Function0 {
        public final ComponentCallbacks owner;
        public final org.koin.core.qualifier.Qualifier qualifier;
        public final Function0 parameters;

        @Override
        public final Object invoke() {
            return org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(owner).get(Reflection.getOrCreateKotlinClass(RecentOrderRepository.class), qualifier, parameters);
        }

        public OrderStatusProvider(ComponentCallbacks callbacks, org.koin.core.qualifier.Qualifier qualifier, Function0 parameters) {
            super(0);
            owner = callbacks;
            // The given qualifier and parameters are not used; both stay null.
            this.qualifier = null;
            this.parameters = null;
        }
    }

    /**
     * Supplier for the scheduler lazy field; invoke resolves the scheduler provider whose
     * main-thread scheduler the subscription observes on.
     */
    public static final class SchedulerProvider extends Lambda implements Function0 {
        public final ComponentCallbacks owner;
        public final org.koin.core.qualifier.Qualifier qualifier;
        public final Function0 parameters;

        @Override
        public final Object invoke() {
            return org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(owner).get(Reflection.getOrCreateKotlinClass(app.client.sdk.util.SchedulerProvider.class), qualifier, parameters);
        }

        public SchedulerProvider(ComponentCallbacks callbacks, org.koin.core.qualifier.Qualifier qualifier, Function0 parameters) {
            super(0);
            owner = callbacks;
            // The given qualifier and parameters are not used; both stay null.
            this.qualifier = null;
            this.parameters = null;
        }
    }

    /**
     * {@link BiFunction} implementation that combines the recent order result with the order ahead
     * configuration of the order ahead state into a {@link Pair}. Used for observable zipping.
     */
    public static final class ZipCombiner<T1, T2, R> implements BiFunction<T1, T2, R> {
        /**
         * zip pairs the n-th emission of each stream, so a new banner update needs one fresh value
         * from both. t1 comes from the recent-order stream and t2 from the order-ahead state,
         * matching the argument order in onResume.
         */
        @Override
        public final R apply(T1 t1, T2 t2) {
            OrderAheadRepository.State aheadState = (OrderAheadRepository.State)t2;
            RecentOrderRepository.Result orderStatus = (RecentOrderRepository.Result)t1;
            // Only the configuration of the state's inner state is kept; it can be null, which the
            // subscriber checks before use.
            return (R)new Pair<RecentOrderRepository.Result, OrderAheadConfiguration>(orderStatus, aheadState.state.getConfiguration());
        }
    }

    /**
     * The recent completed order containing information about an order recently picked up or
     * delivered.
     */
    @Nullable
    public RecentlyCompletedOrder lastOrder;

    /**
     * The pending order in progress.
     */
    @Nullable
    public String pendingOrderUrl;

    /**
     * The banner message text.
     */
    @NonNull
    public CharSequence bannerText = ""; //$NON-NLS-1$

    /**
     * Holds the subscription made in onResume; onPause clears it so no banner updates arrive while
     * the fragment is paused.
     */
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Stores the view binding: onCreateView writes it and bannerView reads it, both keyed by
     * BINDING_DELEGATES[0].
     */
    public final kotlin.properties.ReadWriteProperty bindingProperty = FragmentKeyUtils.viewBinding(this);
    /**
     * Mode NONE means no locking on first access; each of these three is first read when onResume
     * subscribes.
     */
    public final kotlin.Lazy aheadState = FragmentKeyUtils.lazy(kotlin.LazyThreadSafetyMode.NONE, new AheadStateProvider(this, null, null));
    public final kotlin.Lazy orderStatus = FragmentKeyUtils.lazy(kotlin.LazyThreadSafetyMode.NONE, new OrderStatusProvider(this, null, null));
    public final kotlin.Lazy scheduler = FragmentKeyUtils.lazy(kotlin.LazyThreadSafetyMode.NONE, new SchedulerProvider(this, null, null));

    /**
     * The order ahead configuration listing timezone for ready times.
     */
    @Nullable
    public OrderAheadConfiguration orderAheadConfig;

    /**
     * Static accessor for the banner view item of the given fragment.
     *
     * @param orderBannerFragment the fragment holding the banner
     * @return the fragment's banner view item
     */
    @NonNull
    public static final TextView getBannerView(@NonNull final OrderBannerFragment orderBannerFragment) {
        return orderBannerFragment.bannerView();
    }

    /**
     * Convenience accessor for the banner view item.
     *
     * @return the app's banner view item
     */
    @NonNull
    public final TextView bannerView() {
        // The binding read here is the one onCreateView stores, so callers rely on onCreateView
        // having run.
        TextView textView = ((LevelupFragmentOrderBannerMessageBinding) bindingProperty.getValue(this,
                        BINDING_DELEGATES[0])).message;
        return textView;
    }

    /**
     * Show a notification banner text and stylize it.
     */
    public final void showBanner() {
        // Visibility is set before the slide-down animation starts, so the animation plays on a
        // visible view.
        Animation animation = AnimationUtils.loadAnimation(
                getContext(), Anims.levelup_payment_message_slide_down);
        bannerView().setVisibility(View.VISIBLE);
        bannerView().startAnimation(animation);
    }

    /**
     * Apply a span to emphasize a section of a given message text.
     *
     * @param messageText SpannableString we are adding the span to.
     * @param message Message to be interpolated.
     * @param searchText Associated text to be emphasized in the message.
     */
    public final void applySpan(final SpannableString messageText, final String message,
                           final String searchText) {
        // Bolds only the first occurrence of searchText, and searchText must occur in message,
        // because an index of -1 makes setSpan throw. For example, in the message "Ready 5:30 PM
        // at Main" with searchText "5:30 PM", characters 6 to 13 are bolded.
        StyleSpan span = new StyleSpan(Typeface.BOLD);
        messageText.setSpan(span, kotlin.text.StringsKt.indexOf(message, searchText, 0, false),
                kotlin.text.StringsKt.indexOf(message, searchText, 0, false) + searchText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }


    /**
     * Formats a ready time into a string.
     *
     * @param readyTime Date to format into a string.
     * @param timeZone Timezone identifier.
     * @return A formatted ready time localized for Locale.US.
     */
    @NonNull
    public final String formatReadyTime(@NonNull final Date readyTime, @Nullable final String timeZone) {
        int readyTimeStringRes;
        // A non-null timezone selects the timezone format string; null selects the no-timezone
        // string, and the formatter then keeps the JVM default zone.
        if (timeZone != null) {
            readyTimeStringRes =
                    Strings.levelup_order_banner_ready_time_format;
        } else {
            readyTimeStringRes =
                    Strings.levelup_order_banner_ready_time_format_no_timezone;
        }
        SimpleDateFormat formatter =
                new SimpleDateFormat(getResources().getString(readyTimeStringRes), Locale.US);

        if (timeZone != null) {
            // TimeZone.getTimeZone falls back to GMT for an unrecognized ID.
            formatter.setTimeZone(TimeZone.getTimeZone(timeZone));
        }

        String formattedDate = formatter.format(readyTime);

        return formattedDate;
    }

    /**
     * Formats a readyDate into a string.
     *
     * @param readyDate Date to format into a string.
     * @param timeZone Timezone identifier.
     * @return A formatted pickup date localized for Locale.US.
     */
    @NonNull
    public final String formatReadyDate(@NonNull final Date readyDate, @Nullable final String timeZone) {
        // Unlike formatReadyTime, one format string serves both cases; only the zone depends on
        // timeZone.
        SimpleDateFormat formatter = new SimpleDateFormat(getResources()
                .getString(Strings.levelup_order_banner_ready_date_format), Locale.US);

        if (timeZone != null) {
            formatter.setTimeZone(TimeZone.getTimeZone(timeZone));
        }

        String formattedDate = formatter.format(readyDate);

        return formattedDate;
    }

    /**
     * Apply cached recent order information to the banner and enable selecting the order to see
     * the recent order details page. If there is no recent order, this call should not change the
     * UI.
     */
    public static final void applyRecentOrder(@NonNull final OrderBannerFragment orderBannerFragment,
                                         @NonNull final RecentlyCompletedOrder recentOrder) {
        // An order that is no longer recent, or whose URL is empty, leaves lastOrder and the tag
        // unchanged, so an earlier order stays in place.
        if (recentOrder.isRecent() && recentOrder.getOrderUrl().length() > 0) {
            orderBannerFragment.lastOrder = recentOrder;
            orderBannerFragment.bannerView().setTag(BannerTag.RECENT_ORDER);
        }
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        // The binding is stored before its root view is returned, so bannerView can be called from
        // onViewCreated on.
        LevelupFragmentOrderBannerMessageBinding binding =
                LevelupFragmentOrderBannerMessageBinding.inflate(inflater, container, false);
        this.bindingProperty.setValue(this, BINDING_DELEGATES[0], binding);
        return ((LevelupFragmentOrderBannerMessageBinding) this.bindingProperty.getValue(this, BINDING_DELEGATES[0])).rootView;
    }

    @Override
    public void onPause() {
        super.onPause();

        // clear disposes the subscription but leaves the container usable, so onResume can add a
        // new one.
        disposables.clear();
    }

    @Override
    public void onResume() {
        super.onResume();

        // With order ahead disabled in resources nothing subscribes, and the banner keeps whatever
        // state the layout gives it.
        if (getResources().getBoolean(Bools.levelup_is_order_ahead_enabled)) {
            // No onError consumer is supplied, so an error from either stream goes to Rx's
            // missing-error handler.
            disposables.add(
                    io.reactivex.Observable.zip(((RecentOrderRepository) orderStatus.getValue()).observeRecentOrder(),
                            ((OrderAheadRepository) aheadState.getValue()).observeState(), new ZipCombiner<>()
                    ).observeOn(((app.client.sdk.util.SchedulerProvider) scheduler.getValue()).mainThread()).subscribe(new io.reactivex.functions.Consumer() {

                        @Override
                        public void accept(Object o) {

                            Pair result = (Pair) o;
                            RecentOrderRepository.Result recentOrderResult =
                                    (RecentOrderRepository.Result) result.getFirst();
                            // Only an Available result updates the recent order; any other result
                            // leaves lastOrder as it was.
                            if (recentOrderResult instanceof RecentOrderRepository.Result.Available) {
                                applyRecentOrder(OrderBannerFragment.this,
                                        ((RecentOrderRepository.Result.Available) recentOrderResult).order);
                            }

                            final OrderAheadConfiguration config = (OrderAheadConfiguration) result.getSecond();
                            // Stored even when null; the order message below is built only when
                            // the configuration is non-null.
                            orderAheadConfig = config;

                            // The pending-order prompt is set only while no recent order is known,
                            // so a recent order takes priority.
                            if (config != null && config.getOrderCompletionUrl() != null && lastOrder == null) {

                                pendingOrderUrl =
                                        config.getOrderCompletionUrl();
                                final TextView bv = bannerView();
                                bv.setTag(BannerTag.PENDING_ORDER);
                                bannerText = new SpannableString(
                                        getString(Strings
                                                .levelup_code_screen_recent_order_top_for_details));
                                bv.setText(bannerText);
                                // Shown at once, so the visibility check at the end finds the view
                                // visible and does not animate it again.
                                showBanner();
                            }

                                // The order message needs both the order and the configuration,
                                // because the configuration supplies the fallback timezone.
                                if (lastOrder != null && orderAheadConfig != null) {
                                    RecentlyCompletedOrder recentlyCompletedOrder =
                                            lastOrder;
                                    String tempTimeZone = recentlyCompletedOrder.getTimeZone();
                                    // The order's own timezone wins unless it is null or blank. A
                                    // blank value such as two spaces takes the configuration's
                                    // timezone instead, and that value, if null, selects the
                                    // no-timezone format.
                                    if (tempTimeZone == null || kotlin.text.StringsKt.isBlank(tempTimeZone)) {
                                        tempTimeZone = orderAheadConfig.getTimeZone();
                                    } else {
                                        tempTimeZone = recentlyCompletedOrder.getTimeZone();
                                    }

                                    // The Date constructor treats getReadyTime as epoch
                                    // milliseconds.
                                    Date readyTime = new Date(recentlyCompletedOrder.getReadyTime());

                                    // Ordinal 0 builds the delivery message, ordinal 1 the pickup
                                    // message, and any other ordinal a generic ready message from
                                    // formatReadyMessage.
                                    int ordinal = recentlyCompletedOrder.getFulfillmentType().ordinal();

                                    if (ordinal == 0) {
                                        // Managed delivery uses a fixed resource text with no
                                        // time, address or order number.
                                        if (recentlyCompletedOrder.isManagedDeliveryOrder()) {
                                            bannerText =
                                                    getText(Strings
                                                            .levelup_order_banner_managed_delivery_message);
                                        } else {
                                            // A result of 0 means ready today; the date prefix and
                                            // date are then empty strings, and the date is not
                                            // bolded.
                                            boolean isReadyToday = FragmentKeyUtils.daysFromToday(readyTime, null) == 0;

                                            String prefix = getString(Strings.levelup_order_banner_delivery_message_prefix);

                                            String readyTimeString =
                                                    formatReadyTime(readyTime,
                                                            tempTimeZone);

                                            String at = getString(Strings.levelup_order_banner_delivery_message_location_prefix);

                                            // The trailing comma and space belong to address, so
                                            // they are bolded with it.
                                            String address =
                                                    recentlyCompletedOrder.getLocationTitle()
                                                            + ", ";

                                            String city =
                                                    String.valueOf(recentlyCompletedOrder
                                                            .getLocationSubtitle());
                                            // Drops the last six characters of the subtitle, which
                                            // must hold at least six characters or substring
                                            // throws.
                                            city = city.substring(0, city.length() - 6);

                                            String orderLabel = getString(Strings.levelup_order_banner_message_order_number_prefix) + recentlyCompletedOrder.getOrderNumber();

                                            String readyOnPrefixText = isReadyToday ? "" :
                                                    getString(Strings
                                                            .levelup_order_banner_message_date_prefix);

                                            String readyDateText = isReadyToday ? "" :
                                                    formatReadyDate(readyTime,
                                                            tempTimeZone);

                                            // Pieces are joined with no separators added here.
                                            // When the order is not ready today, the date prefix
                                            // and formatted date sit between the time and the
                                            // location prefix.
                                            String message = prefix + readyTimeString + readyOnPrefixText + readyDateText + at + address + city + orderLabel;
                                            SpannableString newBannerText =
                                                    new SpannableString(message);
                                            // Each span bolds the first match, so a piece that
                                            // also occurs earlier in the message bolds that
                                            // earlier text instead.
                                            applySpan(newBannerText, message, readyTimeString);
                                            if (!isReadyToday) {
                                                applySpan(newBannerText, message, readyDateText);
                                            }
                                            applySpan(newBannerText, message, address);
                                            applySpan(newBannerText, message, city);

                                            bannerText = newBannerText;
                                        }
                                    } else if (ordinal != 1) {
                                        // This generic message carries no spans and no order
                                        // number.
                                        bannerText = new SpannableString(
                                                FragmentKeyUtils.formatReadyMessage(getResources(), readyTime));
                                    } else {
                                        boolean isReadyToday = FragmentKeyUtils.daysFromToday(readyTime, null) == 0;

                                        String prefix = getString(Strings.levelup_order_banner_pickup_message_prefix);

                                        String readyTimeString =
                                                formatReadyTime(readyTime, tempTimeZone);

                                        String at = getString(Strings.levelup_order_banner_pickup_message_location_prefix);

                                        // lastOrder was checked non-null above, so the venue name
                                        // falls back to an empty string only when the title itself
                                        // is null.
                                        RecentlyCompletedOrder recentOrder = lastOrder;

                                        String privateVenueName =
                                                recentOrder != null ? recentOrder.getLocationTitle() : null;
                                        privateVenueName = privateVenueName != null ? privateVenueName : "";
                                        String orderLabel = getString(Strings.levelup_order_banner_message_order_number_prefix) + recentlyCompletedOrder.getOrderNumber();

                                        String readyOnPrefixText = isReadyToday ? "" :
                                                getString(Strings
                                                        .levelup_order_banner_message_date_prefix);

                                        String readyDateText = isReadyToday ? "" :
                                                formatReadyDate(readyTime,
                                                        tempTimeZone);

                                        String message = prefix + readyTimeString + readyOnPrefixText + readyDateText + at + privateVenueName + orderLabel;
                                        SpannableString newBannerText =
                                                new SpannableString(message);
                                        applySpan(newBannerText, message, readyTimeString);
                                        if (!isReadyToday) {
                                            applySpan(newBannerText, message, readyDateText);
                                        }

                                        applySpan(newBannerText, message, privateVenueName);
                                        bannerText = newBannerText;
                                    }


                                    // The SPANNABLE buffer type keeps the bold spans; the text is
                                    // replaced on each emission that has both an order and a
                                    // configuration.
                                    bannerView().setText(bannerText, TextView.BufferType.SPANNABLE);

                                }

                                // The arrow is shown for a recent order or while a pending-order
                                // URL is set, and is removed otherwise.
                                if (bannerView().getTag() == BannerTag.RECENT_ORDER
                                        || pendingOrderUrl != null) {
                                    Drawable arrow = androidx.appcompat.content.res.AppCompatResources.getDrawable(
                                            requireActivity(), Drawables.btn_recent_order_arrow);
                                    bannerView().setCompoundDrawablesWithIntrinsicBounds(
                                            null, null, arrow, null);
                                } else {
                                    bannerView().setCompoundDrawablesWithIntrinsicBounds(
                                            null, null, null, null);
                                }

                                // Empty text on a visible banner slides it up, and
                                // SlideUpAnimationListener handles the end of that animation.
                                // Non-empty text on a hidden banner slides it down. Empty text on
                                // a banner that is not visible does nothing.
                                if (TextUtils.isEmpty(bannerText) && bannerView().getVisibility() == View.VISIBLE) {
                                    Animation downGoingUpAnimation = AnimationUtils.loadAnimation(
                                            requireActivity(),
                                            Anims.levelup_payment_message_slide_up);
                                    downGoingUpAnimation.setAnimationListener(new SlideUpAnimationListener(OrderBannerFragment.this));
                                    bannerView().startAnimation(downGoingUpAnimation);
                                } else if (!TextUtils.isEmpty(bannerText) && bannerView().getVisibility() != View.VISIBLE) {
                                    showBanner();
                                }

                        }
                    }, io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
            );
        }
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The tag set by the subscriber decides what a tap opens.
        bannerView().setOnClickListener(new View.OnClickListener() {


            @Override
            public final void onClick(@NonNull final View view) {
                OrderBannerFragment orderBannerFragment = OrderBannerFragment.this;

                if (view.getTag() == BannerTag.RECENT_ORDER) {
                    RecentlyCompletedOrder orderResult = orderBannerFragment.lastOrder;
                    // A RECENT_ORDER tag without a stored order does nothing on tap.
                    if (orderResult != null) {
                        Intent intent =
                                FragmentKeyUtils.getActivityIntent(orderBannerFragment.requireContext(),
                                        Strings.levelup_activity_completed_order);
                        final String orderUrl =
                                orderResult.getOrderUrl();
                        // The completed order screen receives the order URL together with its
                        // fulfillment type.
                        CompletedOrderActivity.createIntent(intent,
                                new CompletedOrderArgument.Fulfillment(orderUrl, orderResult.getFulfillmentType()));
                        orderBannerFragment.startActivity(intent);
                    }
                } else {
                    // The pending URL is cleared and the banner hidden before leaving, so the
                    // banner stays hidden until a later emission shows it again.
                    orderBannerFragment.pendingOrderUrl = null;
                    Intent intent =
                            FragmentKeyUtils.getActivityIntent(orderBannerFragment.requireContext(),
                                    Strings.levelup_activity_process_order);
                    OrderAheadLaunchSource launchSource =
                            OrderAheadLaunchSource.PAY_SCREEN;
                    intent.putExtra(
                            ProcessOrderActivity.EXTRA_LAUNCH_SOURCE, launchSource);
                    orderBannerFragment.bannerView().setVisibility(View.GONE);
                    orderBannerFragment.startActivity(intent);
                }
            }
        });
    }

}
