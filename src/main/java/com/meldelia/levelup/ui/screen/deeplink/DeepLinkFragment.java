/*
 * Turns the intent that launched the host activity into a navigation step. The constructor builds
 * three lazy delegates: a deep link handler, a router resolved under the navigation router
 * qualifier with the activity as its parameter, and a DeepLinkViewModel whose parameter is the
 * parsed deep link. Reading the view model in onViewCreated triggers the parse through
 * ArgumentProvider index 1. The fragment then observes the view model's result and passes each
 * DeepLinkResult to the router's navigate.
 */
package com.meldelia.levelup.ui.screen.deeplink;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.meldelia.levelup.di.Injectable;
import com.meldelia.levelup.ui.screen.deeplink.di.DeepLinkModuleList;

import app.core.shared.ui.R;
import app.lib.sdk.ui.feature.subscriptions.viewmodel.EventLiveData;
import com.meldelia.levelup.ui.architecture.router.DeveloperMenuViewModel;
import app.core.shared.ui.screen.deeplink.model.DeepLinkResult;
import app.core.shared.ui.screen.deeplink.viewmodel.DeepLinkViewModel;
import app.extra.common.android.util.Extensions;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;

import org.koin.core.qualifier.StringQualifier;

/** A Fragment that processes deep link data. */
@Injectable(moduleListClass = DeepLinkModuleList.class)
public final class DeepLinkFragment extends Fragment {

  public final Lazy linkHandlerDelegate;
  public final Lazy routerDelegate;
  public final Lazy viewModelDelegate;

  public DeepLinkFragment() {
    super();
    // NONE mode does no locking, so each delegate must be read from a single thread.
    final LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
    this.linkHandlerDelegate = Extensions.lazy(mode, new LinkHandlerLazy(this, null, null));
    DeepLinkModuleList.Companion companion = DeepLinkModuleList.Companion;
    StringQualifier qualifier = DeepLinkModuleList.navigationRouterQualifier;
    ArgumentProvider activityParameters = new ArgumentProvider(0, this);
    // The router gets the host activity as its injection parameter, resolved only when the
    // delegate is first read.
    this.routerDelegate = Extensions.lazy(mode, new RouterLazy(this, qualifier, activityParameters));
    ArgumentProvider deepLinkParameters = new ArgumentProvider(1, this);
    // This is the deep link package's own ViewModelLazy, owned by this fragment. Its only
    // parameter is the parsed intent.
    this.viewModelDelegate = Extensions.lazy(mode, new ViewModelLazy(this, null, deepLinkParameters));
  }

  /**
   * Inflates Fragment layout.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
        View v = inflater.inflate(R.layout.levelup_fragment_deep_link, container, false);
    return v;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);

     // The first read of the view model runs the intent parse, so the host activity's intent must
     // be in place by now.
     EventLiveData liveData = ((DeepLinkViewModel) this.viewModelDelegate.getValue()).result;
    LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
    Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
    // The observer is tied to the view lifecycle owner rather than the fragment, matching the
    // view's lifetime.
    liveData.observe(viewLifecycleOwner, new Observer() {
      @Override
      public void onChanged(Object o) {
        DeepLinkResult result = (DeepLinkResult) o;
        ((DeveloperMenuViewModel) DeepLinkFragment.this.routerDelegate.getValue()).navigate(result);
      }
    });
  }
}
