/*
 * Inflates the transaction history layout inside a FrameLayout and collects four required
 * children: an embedded message container and a loading view, each wrapped in its own nested
 * binding, plus an empty-state text and the transaction list. Both inflate overloads run the same
 * labelled block. It either returns a complete binding or falls through to a NullPointerException
 * naming the missing id.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupFragmentTransactionHistoryBinding implements ViewBinding {
  public final FrameLayout rootView;

  /**
   * Holds a nested binding over the view found by the embedded message container id, rather than
   * the raw view.
   */
  public final LevelupLayoutEmbeddedMessageBinding embeddedMessage;

  public final TextView emptyText;

  public final RecyclerView transactionList;

  public final LevelupViewLoadingLargeBinding loadingView;

  public LevelupFragmentTransactionHistoryBinding(FrameLayout rootView,
      LevelupLayoutEmbeddedMessageBinding embeddedMessage, TextView emptyText,
      RecyclerView transactionList, LevelupViewLoadingLargeBinding loadingView) {
    this.rootView = rootView;
    this.embeddedMessage = embeddedMessage;
    this.emptyText = emptyText;
    this.transactionList = transactionList;
    this.loadingView = loadingView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LevelupFragmentTransactionHistoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LevelupFragmentTransactionHistoryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is offered to the inflater only for layout parameters. Attachment, if requested,
    // happens through addView, which needs a non-null parent.
    View root = inflater.inflate(Layout.levelup_fragment_transaction_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = Id.levelup_embedded_message_container;
      View embeddedMessage = root.findViewById(id);
      if (embeddedMessage == null) {
        break missingId;
      }
      // This bind runs before the later lookups. It therefore happens even when the text, list or
      // progress view turns out to be missing and the method throws.
      LevelupLayoutEmbeddedMessageBinding binding_embeddedMessage = LevelupLayoutEmbeddedMessageBinding.bind(embeddedMessage);

      id = Id.levelup_transaction_history_empty_text;
      TextView emptyText = root.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = Id.levelup_transaction_history_list;
      RecyclerView transactionList = root.findViewById(id);
      if (transactionList == null) {
        break missingId;
      }

      id = android.R.id.progress;
      View loadingView = root.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }
      LevelupViewLoadingLargeBinding binding_loadingView = LevelupViewLoadingLargeBinding.bind(loadingView);

      // The root is cast to FrameLayout last, after all four ids are confirmed. A root of another
      // type throws ClassCastException.
      return new LevelupFragmentTransactionHistoryBinding((FrameLayout) root, binding_embeddedMessage,
          emptyText, transactionList, binding_loadingView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
