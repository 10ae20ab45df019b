/*
 * Expiration-date picker that, when it detaches, notifies the fragment whose tag was passed in the
 * arguments. onAttach reads the tag, and onDetach uses it to find that fragment in the parent
 * fragment manager.
 */
package com.meldelia.levelup.ui.fragment.dialog;

import android.content.Context;

import client.util.common.base.helpers.FragmentKeyUtils;
import app.levelup.sdk.ui.fragment.dialog.ExpirationDatePickerCallbacks;

public final class ExpirationDatePickerDialogFragment
  extends AbstractExpirationDatePickerDialogFragment
{
  public static final String FRAGMENT_TAG_KEY = FragmentKeyUtils.getArgumentKey(ExpirationDatePickerDialogFragment.class, "mFragmentTag");
  public String parentFragmentTag;
  
  @Override
  public void onAttach(Context context)
  {
    super.onAttach(context);
    parentFragmentTag = getArguments().getString(FRAGMENT_TAG_KEY);
  }
  
  @Override
  public void onDetach()
  {
    super.onDetach();
    // A fragment found under that tag must implement ExpirationDatePickerCallbacks or the cast
    // throws; if no fragment is found, nothing is notified.
    ExpirationDatePickerCallbacks callbacks = (ExpirationDatePickerCallbacks)getParentFragmentManager().findFragmentByTag(parentFragmentTag);
    if (callbacks != null) {
      callbacks.onExpirationPickerDone();
    }
  }
}
