/*
 * Inflates the receipt layout, verifies that it contains thirty-three named child views, then
 * wraps only its root in a binding. The three-argument inflate inflates against an optional
 * parent, attaches by hand when asked, and looks the views up one at a time in a fixed order. The
 * first null result stops the search and raises an exception naming that id. When every lookup
 * succeeds, all the views are handed to the constructor, which stores just the root, so callers
 * reach children through getRoot(). The one-argument inflate delegates with no parent.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.meldelia.levelup.ui.view.LoyaltySectionView;
import com.meldelia.levelup.ui.view.WebImageViewWithOverlay;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

/**
 * An inflated {@code R.layout.levelup_fragment_receipt} layout.
 */
public final class LevelupFragmentReceiptBinding implements ViewBinding {
    /**
     * This is the only field and the only handle on the inflated hierarchy. inflate casts the
     * layout root to LinearLayout, so the layout's top element must be a LinearLayout or a
     * subclass of it.
     */
    public final LinearLayout rootView;

    /**
     * Argument order mirrors the lookup order in inflate, so a caller constructing directly must
     * pass thirty-three children after the root in that sequence; none is checked for null here,
     * because the checks live in inflate.
     */
    public LevelupFragmentReceiptBinding(LinearLayout rootView,
            LinearLayout content, TextView chargedLaterToCard,
            View chargedLaterToCardDivider, TableRow chargedLaterToCardRow,
            TextView chargedToCard, View chargedToCardDivider,
            TableRow chargedToCardRow, TextView confirmationCode,
            TableRow confirmationGroup, TextView contribution,
            TableRow contributionContainer, View contributionDivider,
            TextView contributionTitle, TextView creditApplied,
            View creditAppliedDivider, TableRow creditAppliedRow,
            TextView creditUsedCaption, View creditUsedDivider,
            TableRow creditUsedRow, ImageView brandLogo,
            Button interstitialButton, TextView loyaltyEarnedCaption,
            View loyaltyEarnedDivider, TableRow loyaltyEarnedRow,
            LoyaltySectionView loyaltySection, TextView refunded,
            TextView tipAmount, View tipDivider, TableRow tipRow,
            TextView total, TextView totalSpent,
            TextView transactionAmount, WebImageViewWithOverlay webImageView) {
        // Only the root view is kept.
        this.rootView = rootView;
    }

    /**
     * Returns the LinearLayout from inflate; since the binding holds no child fields, children
     * such as the tip row must be reached from it with findViewById.
     */
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates {@link LevelupFragmentReceiptBinding} from the provided layout inflater.
     *
     * @param inflater The layout inflater used to inflate the layout.
     * @return A new instance of {@link LevelupFragmentReceiptBinding}.
     */
    public static LevelupFragmentReceiptBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's XML layout params are not resolved against a container, and
        // the caller must attach getRoot() itself.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates {@link LevelupFragmentReceiptBinding} from the provided layout inflater. If {@code
     * attachToParent} is true, the inflated layout will be attached to {@code parent}.
     *
     * @param inflater The layout inflater used to inflate the layout.
     * @param parent A parent to attach the inflated layout to, if {@code attachToParent} is true.
     * @param attachToParent If true, attach the inflated layout to {@code parent}.
     * @return A new instance of {@link LevelupFragmentReceiptBinding}.
     */
    public static LevelupFragmentReceiptBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToParent is always false here; a non-null parent only supplies layout params for
        // the root, and whether to attach is decided by the check below.
        View root = inflater.inflate(Layout.levelup_fragment_receipt, parent, false);
        // Attaching happens before the lookups, so if a checked view is missing, the exception
        // comes after the root has already been added to parent. A true flag with a null parent
        // throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // Declared outside the labeled block so the error path after it can read the value; it is
        // reassigned before every lookup, so on failure it holds the id that was not found.
        int id;
        // The thirty-three nested checks each guard the next lookup; success returns from the
        // innermost level, and every failure reaches the single break at the bottom.
        missingId: {
            // The refer-a-friend binding looks up this same id, but findViewById searches only
            // this root and its descendants, so the match is always the one inside the receipt
            // layout.
            id = Id.levelup_fragment_content;
            LinearLayout content = (LinearLayout)root.findViewById(id);
            if (content != null) {
                id = Id.levelup_receipt_charged_later_to_card;
                // Text views are cast to TextView, which also accepts its subclasses, such as
                // Button.
                TextView chargedLaterToCard = (TextView)root.findViewById(id);
                if (chargedLaterToCard != null) {
                    id = Id.levelup_receipt_charged_later_to_card_divider;
                    // Dividers are looked up as plain View with no cast, so any view class with
                    // this id passes and only its absence fails.
                    View chargedLaterToCardDivider = root.findViewById(id);
                    if (chargedLaterToCardDivider != null) {
                        id = Id.levelup_receipt_charged_later_to_card_row;
                        // Rows are cast to TableRow; a view of another class under this id throws
                        // ClassCastException rather than the missing-view exception.
                        TableRow chargedLaterToCardRow = (TableRow)root.findViewById(id);
                        if (chargedLaterToCardRow != null) {
                            id = Id.levelup_receipt_charged_to_card;
                            TextView chargedToCard = (TextView)root.findViewById(id);
                            if (chargedToCard != null) {
                                id = Id.levelup_receipt_charged_to_card_divider;
                                View chargedToCardDivider = root.findViewById(id);
                                if (chargedToCardDivider != null) {
                                    id = Id.levelup_receipt_charged_to_card_row;
                                    TableRow chargedToCardRow = (TableRow)root.findViewById(id);
                                    if (chargedToCardRow != null) {
                                        id = Id.levelup_receipt_confirmation_code;
                                        // Lookups run in alphabetical order of the id names, so a
                                        // failure reports the first missing view in that order,
                                        // not necessarily the first one in the layout.
                                        TextView confirmationCode = (TextView)root.findViewById(id);
                                        if (confirmationCode != null) {
                                            id = Id.levelup_receipt_confirmation_group;
                                            TableRow confirmationGroup = (TableRow)root.findViewById(id);
                                            if (confirmationGroup != null) {
                                                id = Id.levelup_receipt_contribution;
                                                TextView contribution = (TextView)root.findViewById(id);
                                                if (contribution != null) {
                                                    // The contribution entries take four lookups rather
                                                    // than the usual text, divider and row trio, because
                                                    // a title text view is also required.
                                                    id = Id.levelup_receipt_contribution_container;
                                                    TableRow contributionContainer = (TableRow)root.findViewById(id);
                                                    if (contributionContainer != null) {
                                                        id = Id.levelup_receipt_contribution_divider;
                                                        View contributionDivider = root.findViewById(id);
                                                        if (contributionDivider != null) {
                                                            id = Id.levelup_receipt_contribution_title;
                                                            TextView contributionTitle = (TextView)root.findViewById(id);
                                                            if (contributionTitle != null) {
                                                                id = Id.levelup_receipt_credit_applied;
                                                                TextView creditApplied = (TextView)root.findViewById(id);
                                                                if (creditApplied != null) {
                                                                    id = Id.levelup_receipt_credit_applied_divider;
                                                                    View creditAppliedDivider = root.findViewById(id);
                                                                    if (creditAppliedDivider != null) {
                                                                        id = Id.levelup_receipt_credit_applied_row;
                                                                        TableRow creditAppliedRow = (TableRow)root.findViewById(id);
                                                                        if (creditAppliedRow != null) {
                                                                            id = Id.levelup_receipt_credit_used_caption;
                                                                            TextView creditUsedCaption = (TextView)root.findViewById(id);
                                                                            if (creditUsedCaption != null) {
                                                                                id = Id.levelup_receipt_credit_used_divider;
                                                                                View creditUsedDivider = root.findViewById(id);
                                                                                if (creditUsedDivider != null) {
                                                                                    id = Id.levelup_receipt_credit_used_row;
                                                                                    TableRow creditUsedRow = (TableRow)root.findViewById(id);
                                                                                    if (creditUsedRow != null) {
                                                                                        id = Id.levelup_receipt_grubhub_logo;
                                                                                        // Found as an ImageView and passed on as brandLogo;
                                                                                        // any ImageView subclass passes the cast.
                                                                                        ImageView brandLogo = (ImageView)root.findViewById(id);
                                                                                        if (brandLogo != null) {
                                                                                            id = Id.levelup_receipt_interstitial_button;
                                                                                            // The interstitial button must be a Button or a
                                                                                            // subclass of it, or the cast fails.
                                                                                            Button interstitialButton = (Button)root.findViewById(id);
                                                                                            if (interstitialButton != null) {
                                                                                                id = Id.levelup_receipt_loyalty_earned_caption;
                                                                                                TextView loyaltyEarnedCaption = (TextView)root.findViewById(id);
                                                                                                if (loyaltyEarnedCaption != null) {
                                                                                                    id = Id.levelup_receipt_loyalty_earned_divider;
                                                                                                    View loyaltyEarnedDivider = root.findViewById(id);
                                                                                                    if (loyaltyEarnedDivider != null) {
                                                                                                        id = Id.levelup_receipt_loyalty_earned_row;
                                                                                                        TableRow loyaltyEarnedRow = (TableRow)root.findViewById(id);
                                                                                                        if (loyaltyEarnedRow != null) {
                                                                                                            id = Id.levelup_receipt_loyalty_section;
                                                                                                            // LoyaltySectionView, and WebImageViewWithOverlay
                                                                                                            // further down, are custom classes; the layout must
                                                                                                            // declare these classes or subclasses of them under
                                                                                                            // these ids, or the cast throws.
                                                                                                            LoyaltySectionView loyaltySection = (LoyaltySectionView)root.findViewById(id);
                                                                                                            if (loyaltySection != null) {
                                                                                                                id = Id.levelup_receipt_refunded;
                                                                                                                TextView refunded = (TextView)root.findViewById(id);
                                                                                                                if (refunded != null) {
                                                                                                                    id = Id.levelup_receipt_tip_amount;
                                                                                                                    TextView tipAmount = (TextView)root.findViewById(id);
                                                                                                                    if (tipAmount != null) {
                                                                                                                        // The tip entries follow the same text, divider and
                                                                                                                        // row pattern, and all three must be present.
                                                                                                                        id = Id.levelup_receipt_tip_divider;
                                                                                                                        View tipDivider = root.findViewById(id);
                                                                                                                        if (tipDivider != null) {
                                                                                                                            id = Id.levelup_receipt_tip_row;
                                                                                                                            TableRow tipRow = (TableRow)root.findViewById(id);
                                                                                                                            if (tipRow != null) {
                                                                                                                                id = Id.levelup_receipt_total;
                                                                                                                                TextView total = (TextView)root.findViewById(id);
                                                                                                                                if (total != null) {
                                                                                                                                    // total and totalSpent are separate ids, and each is
                                                                                                                                    // required on its own.
                                                                                                                                    id = Id.levelup_receipt_total_spent;
                                                                                                                                    TextView totalSpent = (TextView)root.findViewById(id);
                                                                                                                                    if (totalSpent != null) {
                                                                                                                                        id = Id.levelup_receipt_transaction_amount;
                                                                                                                                        TextView transactionAmount = (TextView)root.findViewById(id);
                                                                                                                                        if (transactionAmount != null) {
                                                                                                                                            id = Id.levelup_receipt_webimageview;
                                                                                                                                            // This is the last lookup; only when it returns
                                                                                                                                            // non-null does control reach the constructor call.
                                                                                                                                            WebImageViewWithOverlay webImageView = (WebImageViewWithOverlay)root.findViewById(id);
                                                                                                                                            if (webImageView != null) {
                                                                                                                                                // This is the only return in the method. It passes
                                                                                                                                                // the root cast to LinearLayout, followed by every
                                                                                                                                                // child in lookup order.
                                                                                                                                                return new LevelupFragmentReceiptBinding((LinearLayout) root, content, chargedLaterToCard, chargedLaterToCardDivider, chargedLaterToCardRow, chargedToCard, chargedToCardDivider, chargedToCardRow, confirmationCode, confirmationGroup, contribution, contributionContainer, contributionDivider, contributionTitle, creditApplied, creditAppliedDivider, creditAppliedRow, creditUsedCaption, creditUsedDivider, creditUsedRow, brandLogo, interstitialButton, loyaltyEarnedCaption, loyaltyEarnedDivider, loyaltyEarnedRow, loyaltySection, refunded, tipAmount, tipDivider, tipRow, total, totalSpent, transactionAmount, webImageView);
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached when any check failed, with id naming the first missing view. For example,
            // if the tip divider is absent, id holds Id.levelup_receipt_tip_divider, and the five
            // lookups after it, from the tip row to the web image view, never run.
            break missingId;
        }
        // getResourceName yields the full package:type/entry name for the id. This local can share
        // the label's name because Java keeps labels in their own namespace.
        String missingId = root.getResources().getResourceName(id);
        // No binding is ever returned for a receipt layout missing one of the thirty-three checked
        // views, and the message carries that view's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
