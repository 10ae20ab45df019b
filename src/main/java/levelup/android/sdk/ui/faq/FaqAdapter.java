/*
 * Binds a list of FAQs to recycler rows, with one row per FAQ showing its question. A tap on a row
 * hands that row's FAQ to the listener. The list is copied when the adapter is built and is never
 * changed afterwards, so the item count and positions stay fixed.
 */
package levelup.android.sdk.ui.faq;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meldelia.levelup.core.model.SupportFaq;
import com.meldelia.levelup.ui.databinding.LevelupFaqListItemBinding;

import java.util.ArrayList;
import java.util.List;

import app.ui.resources.generated.Id;

/**
 * The FAQ landing's list: a row with each FAQ's question; a tapped row goes to the listener.
 */
public final class FaqAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<SupportFaq> faqs;
    private final OnFaqSelectedListener listener;

    public FaqAdapter(final List<SupportFaq> faqs, final OnFaqSelectedListener listener) {
        // The copy means later changes to the caller's list never reach the adapter.
        this.faqs = new ArrayList<>(faqs);
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // The anonymous holder adds nothing of its own, because binding finds the text view on
        // itemView each time.
        return new RecyclerView.ViewHolder(LevelupFaqListItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false).getRoot()) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final SupportFaq faq = faqs.get(position);
        ((TextView) holder.itemView.findViewById(Id.text1)).setText(faq.getQuestion());
        // The click listener is set again on every bind, so a recycled row reports its current FAQ
        // and not the one it showed before.
        holder.itemView.setOnClickListener(view -> listener.onFaqSelected(faq));
    }

    @Override
    public int getItemCount() {
        return faqs.size();
    }

    /**
     * Told of the FAQ the user taps.
     */
    public interface OnFaqSelectedListener {

        void onFaqSelected(SupportFaq faq);
    }
}
