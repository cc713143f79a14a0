/*
 * Lists locally stored PracticeCards, each with an upload button that hands the card to the
 * LocalCardAdapterInterface callback. setCustomCards swaps in a new list and redraws everything.
 * Binding marks the phrase's verbs through FUtilities.markVerbs using the card's tense ids and the
 * VerbViewModel. It then looks up the translation by the card's parent id and the language
 * setting. With no cards the adapter still reports one row, which binds as a placeholder message
 * with the upload button hidden.
 */
package com.valvidex.verbMate.fireBase.fireStore.paging.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valvidex.verbMate.R;
import com.valvidex.verbMate.fireBase.fireStore.FUtilities;
import com.valvidex.verbMate.roomAndViewModel.PracticeCard;
import com.valvidex.verbMate.roomAndViewModel.VerbViewModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LocalCardAdapter extends RecyclerView.Adapter<LocalCardAdapter.PracticeCardViewHolder> {

    public interface LocalCardAdapterInterface extends Serializable {
        void uploadCard(final PracticeCard practiceCard);
    }

    private static final String TAG = "CustomCardAdapter";

    /**
     * Starts as an empty list, so the single placeholder row shows before any data arrives.
     */
    private List<PracticeCard> mCustomCards = new ArrayList<>();
    private LocalCardAdapterInterface mLocalCardAdapterInterface;
    private Context mContext;
    private VerbViewModel mVerbViewModel;
    /**
     * Key used to pick a translation out of each card's translation map.
     */
    private String mLanguageSetting;

    public LocalCardAdapter(Context context, LocalCardAdapterInterface localCardAdapterInterface,
                            VerbViewModel verbViewModel, String languageSetting) {
        mContext = context;
        mLocalCardAdapterInterface = localCardAdapterInterface;
        mVerbViewModel = verbViewModel;
        mLanguageSetting = languageSetting;
    }

    /**
     * A null argument keeps the previous list but still redraws; a non-null list is held by
     * reference, not copied.
     */
    public void setCustomCards(List<PracticeCard> cards) {
        if (cards != null) {
            mCustomCards = cards;
        }
        // The whole list may have changed, so every row is rebound rather than diffed.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PracticeCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fb_card, parent, false);
        return new PracticeCardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PracticeCardViewHolder holder, final int position) {

        // Mirrors getItemCount: when the list is empty, the only position bound is the placeholder
        // at 0.
        if (mCustomCards != null && mCustomCards.size() > 0) {
            final PracticeCard card = mCustomCards.get(position);
            // SPANNABLE keeps the verb highlighting spans that markVerbs produces.
            holder.cardSentence.setText(FUtilities.markVerbs(card.getSpanishPhrase(), card.getTenseIds(), mContext, mVerbViewModel),
                    TextView.BufferType.SPANNABLE);
            holder.cardTranslation.setText(mVerbViewModel.getCardTranslations(card.getParentId()).get(mLanguageSetting));
            // Recycled holders may come from a placeholder row that hid the button, so it is shown
            // again here.
            holder.mUploadButton.setVisibility(View.VISIBLE);
            holder.mUploadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The card was captured at bind time, so a click uploads whichever card this
                    // holder last showed.
                    mLocalCardAdapterInterface.uploadCard(card);
                }
            });
        } else {
            // Placeholder text for the empty list.
            holder.cardSentence.setText(mContext.getString(R.string.fb_adapter_no_unique_found));
            holder.cardTranslation.setText(mContext.getString(R.string.adapter_item_n_a));
            holder.mUploadButton.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Zero cards gives 1 (the placeholder row), three cards give 3.
        return (mCustomCards != null && mCustomCards.size() > 0) ? mCustomCards.size() : 1;
    }

    /**
     * Not static, because the constructor reads the adapter's mContext.
     */
    class PracticeCardViewHolder extends RecyclerView.ViewHolder {
        private final TextView cardSentence;
        private final TextView cardTranslation;
        private final TextView createdBy;
        private final ImageButton mUploadButton;

        private PracticeCardViewHolder(View itemView) {
            super(itemView);
            cardSentence = itemView.findViewById(R.id.tv_fb_card_sentence);
            cardTranslation = itemView.findViewById(R.id.tv_fb_card_translation);
            mUploadButton = itemView.findViewById(R.id.fb_download_upload_card);
            // The shared card layout's button gets the upload icon here.
            mUploadButton.setImageDrawable(mContext.getDrawable(R.drawable.ic_fb_cloud_upload));
            createdBy = itemView.findViewById(R.id.tv_fb_creator);
            // The creator line in the shared layout is hidden for local cards.
            createdBy.setVisibility(View.GONE);
        }
    }
}
