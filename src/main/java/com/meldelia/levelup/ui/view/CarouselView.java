/*
 * Shows a paged image carousel that moves to the next page on a timer. loadImages turns a map of
 * images into URLs, and when no URL results it loads fallback bitmaps from the view's XML
 * attributes. It then installs a new CarouselPagerAdapter and ties the page indicator to the
 * pager. The adapter reads imageUrls and fallbackImages once, when it is built, to fix its page
 * count, and it loads each page either from a URL through Glide or from a bitmap. The auto-scroll
 * timer lives in subscriptions: attaching to a window starts it, detaching clears it, and each
 * restart clears the old one first.
 */
package com.meldelia.levelup.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import app.client.sdk.ui.Anim;
import app.client.sdk.ui.Bools;
import app.ui.resources.generated.Id;
import client.sdk.ui.base.Integers;
import app.ui.resources.generated.Layout;
import client.util.common.base.helpers.FragmentKeyUtils;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * View container for photo carousel or slideshow.
 */
public final class CarouselView extends RelativeLayout {

    /**
     * Holds only the auto-scroll timer subscription, cleared whenever the timer restarts or the
     * view is detached.
     */
    public final CompositeDisposable subscriptions;
    public final ViewPager viewPager;
    public final ViewPagerIndicator indicator;
    /**
     * Delay and period of the auto-scroll timer in milliseconds, read once from an integer
     * resource; startAutoScroll clamps negative values to zero.
     */
    public final long autoScrollTime;
    /**
     * Kept so that loadImages can look up fallback images from the same XML attributes later.
     */
    public final AttributeSet attributes;
    public List<String> imageUrls;
    public List<Bitmap> fallbackImages;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The timer starts even before any images are loaded; without an adapter, each tick skips
        // the wrap-around check.
        startAutoScroll();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing disposes the timer, so it stops moving pages while the view is off the window.
        subscriptions.clear();
    }

    /**
     * The adapter for loading and displaying photos in the carousel.
     */
    public final class CarouselPagerAdapter extends PagerAdapter {
        public final boolean hasImageUrls;
        public final int count;

        public CarouselPagerAdapter() {
            // The source is chosen once: a non-empty URL list supplies every page, and otherwise
            // the fallback bitmaps do; later changes to those fields do not change this adapter's
            // count.
            hasImageUrls = !imageUrls.isEmpty();
            count = hasImageUrls ? imageUrls.size() : fallbackImages.size();
        }

        @Override
        public void destroyItem(final ViewGroup collection, final int position, final Object view) {
            Intrinsics.checkNotNullParameter(collection, "collection");
            Intrinsics.checkNotNullParameter(view, "view");
            // The object removed is the page view that instantiateItem returned as the page's key.
            collection.removeView((View) view);
        }

        @Override
        public int getCount() {
            return this.count;
        }

        @Override
        public Object instantiateItem(final ViewGroup collection, final int position) {
            Intrinsics.checkNotNullParameter(collection, "collection");
            // Inflated without attaching, because the view is added to the collection explicitly
            // below, after its image is set.
            View view = LayoutInflater.from(getContext()).inflate(
                    Layout.levelup_carousel_image_view, collection, false);
            ImageView image = (ImageView) FragmentKeyUtils.requireViewById(view, Id.image);
            if (hasImageUrls) {
                // The image loads at its source size instead of the view's size.
                Glide.with(collection).load(imageUrls.get(position)).override(Target.SIZE_ORIGINAL,
                        Target.SIZE_ORIGINAL).into(image);
            } else {
                image.setImageBitmap(fallbackImages.get(position));
            }
            // The fade-in depends on a boolean resource; clearing any running animation first lets
            // the new fade start from the beginning.
            if (getResources().getBoolean(
                    Bools.levelup_enable_carousel_view_fade_in_animation)) {
                image.clearAnimation();
                image.startAnimation(
                        AnimationUtils.loadAnimation(getContext(), Anim.levelup_fade_in));
            }
            collection.addView(view);
            Intrinsics.checkNotNullExpressionValue(view, "view");
            // The page view itself is returned as the key object, which isViewFromObject then
            // compares against.
            return view;
        }

        @Override
        public boolean isViewFromObject(final View view, final Object obj) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(obj, "obj");

            // Keys are the page views, so a page matches exactly when the view equals the key.
            return Intrinsics.areEqual(view, obj);
        }
    }

    /**
     * @param context the context to be used
     * @param attrs   attribute set being used
     */
    public CarouselView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        attributes = attrs;
        // Both lists start out empty rather than null, so the adapter constructor can always call
        // isEmpty and size on them.
        fallbackImages = (List) EmptyList.INSTANCE;
        imageUrls = (List) EmptyList.INSTANCE;
        subscriptions = new CompositeDisposable();
        inflate(getContext(), Layout.levelup_view_carouselview, this);
        View indicatorView = FragmentKeyUtils.requireViewById(this, Id.levelup_view_carousel_indicator);
        Intrinsics.checkNotNullExpressionValue(indicatorView, "LayoutUtil.getRequiredVi…_view_carousel_indicator)");
        indicator = (ViewPagerIndicator) indicatorView;
        View pagerView = FragmentKeyUtils.requireViewById(this, Id.levelup_view_carousel_viewpager);
        Intrinsics.checkNotNullExpressionValue(pagerView, "LayoutUtil.getRequiredVi…_view_carousel_viewpager)");
        viewPager = (ViewPager) pagerView;
        // The indicator listens for page changes, so it follows both swipes and auto-scroll steps.
        viewPager.addOnPageChangeListener(indicator);
        autoScrollTime = getResources().getInteger(
                Integers.levelup_homescreen_carousel_auto_scroll_time);
    }

    /**
     * Load new images into the carousel.
     *
     * @param images the images to load.
     */
    public final void loadImages(final Map<String, String> images) {
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        this.imageUrls = FragmentKeyUtils.getImageUrls(context, images);
        // Fallback images are loaded only when the map yields no URLs; otherwise fallbackImages
        // keeps its earlier value, which the new adapter does not use.
        if (imageUrls.isEmpty()) {
            this.fallbackImages = FragmentKeyUtils.getFallbackImages(context, attributes);
        }
        // A fresh adapter is built on every load, because each adapter fixes its page count from
        // the lists as they are at construction.
        viewPager.setAdapter(new CarouselPagerAdapter());
        indicator.setViewPager(viewPager);
        subscriptions.clear();
        startAutoScroll();
    }

    /**
     * Start the auto scroll timer.
     */
    public final void startAutoScroll() {
        // Clearing first keeps at most one timer running, whether called from attach or from
        // loadImages.
        subscriptions.clear();
        TimeUnit unit = TimeUnit.MILLISECONDS;
        Scheduler scheduler = Schedulers.computation();
        ObjectHelper.requireNonNull(unit, "unit is null");
        ObjectHelper.requireNonNull(scheduler, "scheduler is null");
        // The first tick fires after autoScrollTime milliseconds and the rest every autoScrollTime
        // milliseconds on the computation scheduler; results are observed on the main thread
        // because each tick changes the pager.
        subscriptions.add(Observable.interval(Math.max(0L, autoScrollTime),
                Math.max(0L, autoScrollTime), unit, scheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Consumer() {
                    @Override
                    public void accept(Object obj) {
                        // For example, with 4 pages and the current item 3, next is 4, which
                        // equals the count, so it wraps to 0; with no adapter, next is used
                        // without wrapping.
                        int next = viewPager.getCurrentItem() + 1;
                        if (viewPager.getAdapter() != null) {
                            PagerAdapter adapter = viewPager.getAdapter();
                            Intrinsics.checkNotNull(adapter);
                            Intrinsics.checkNotNullExpressionValue(adapter, "pager.adapter!!");
                            if (next == adapter.getCount()) {
                                next = 0;
                            }
                        }
                        // Moves to the next page with a smooth scroll animation.
                        viewPager.setCurrentItem(next, true);
                    }
                }));
    }

    /**
     * After calling loadImages, you can retrieve the adapter for the images.
     */
    public final PagerAdapter getAdapter() {
        // Returns null until loadImages has set an adapter.
        return viewPager.getAdapter();
    }
}
