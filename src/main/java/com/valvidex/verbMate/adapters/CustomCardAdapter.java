/*
 * Shows practice cards in a RecyclerView. Each row has the card's phrase, a translation picked by
 * the language setting, its success rate, streak, id and score, plus a checkbox and a reset
 * button. setCustomCards supplies the list and seeds a position-keyed check map from each card's
 * isChecked. onBindViewHolder reads that map back, and the holder's checkbox listener updates it
 * and reports the card id through CardAdapterInterface. When the list is null or empty, the
 * adapter still shows one placeholder row with "not available" texts and a disabled checkbox. The
 * reset button opens a confirmation dialog whose yes button hands the card to resetCardCallback.
 */
package com.valvidex.verbMate.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.valvidex.verbMate.R;
import com.valvidex.verbMate.helpers.MyUtilities;
import com.valvidex.verbMate.roomAndViewModel.PracticeCard;
import com.valvidex.verbMate.roomAndViewModel.VerbViewModel;

import java.util.List;
import java.util.Map;

public class CustomCardAdapter extends RecyclerView.Adapter<CustomCardAdapter.PracticeCardViewHolder> {
    private static final String TAG = "CustomCardAdapter";
    private final LayoutInflater mInflater;
    private Context mContext;
    private CardAdapterInterface mCardAdapterInterface;
    private List<PracticeCard> mCustomCards;
    private String mLanguageSetting;

    /**
     * Maps adapter position to checked state. It is rebuilt from the cards' isChecked flags in
     * setCustomCards and updated by the checkbox listener, so recycled rows show the right state.
     */
    private SparseBooleanArray checkTracker;
    /**
     * Source of the per-card translation maps, looked up by each card's parent id during binding.
     */
    private VerbViewModel mVerbViewModel;

    public CustomCardAdapter(Context context, CardAdapterInterface cardAdapterInterface, String languageSetting, VerbViewModel verbViewModel) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mCardAdapterInterface = cardAdapterInterface;
        mLanguageSetting = languageSetting;
        mVerbViewModel = verbViewModel;
    }

    @NonNull
    @Override
    public PracticeCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.custom_card_item, parent, false);
        return new PracticeCardViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull PracticeCardViewHolder holder, int position) {
        // Null and empty lists both take the placeholder branch. getItemCount reports one row in
        // that case, so position 0 lands here.
        if (mCustomCards != null && mCustomCards.size() > 0) {
            PracticeCard currentCard = mCustomCards.get(position);
            holder.cardSentence.setText(currentCard.getSpanishPhrase());
            // Re-enables a checkbox that a placeholder bind may have disabled on this recycled
            // holder.
            holder.mCheckBox.setEnabled(true);

            // The translation map is keyed by the same string as mLanguageSetting. A missing key
            // gives null, which TextView shows as empty text.
            Map<String, String> map = mVerbViewModel.getCardTranslations(currentCard.getParentId());
            String translations = map.get(mLanguageSetting);
            holder.cardTranslation.setText(translations);
            Log.d(TAG, "onBindViewHolder: mLanguageSetting: list " + mLanguageSetting);

            // A rate of -1 marks a card with no success rate yet, so it shows N/A on grey instead
            // of a coloured percentage.
            if (currentCard.getSuccessfulRate() != -1) {
                int successfulRate = currentCard.getSuccessfulRate();
                holder.cardRatio.setText(mContext.getString(R.string.list_card_ratio, currentCard.getSuccessfulRate()));
                // Mode 0 colours the rate. For example, 65 is not below 50 but is below 80, so it
                // gets yellow.
                Drawable ratioBackground = getRatingBackground(successfulRate, 0);
                holder.cardRatio.setBackground(ratioBackground);
            } else {
                holder.cardRatio.setText(mContext.getString(R.string.adapter_item_n_a));
                holder.cardRatio.setBackground(mContext.getDrawable(R.drawable.grey_rounded_corner));
            }
            holder.streak.setText(String.valueOf(currentCard.getStreak()));
            holder.streakIcon.setImageDrawable(getStreakIcon(currentCard.getStreak()));
            holder.cardId.setText(mContext.getString(R.string.list_card_id, MyUtilities.nummberFormater(currentCard.getId())));
            // Clears the grey background a placeholder bind may have left on this holder.
            holder.cardId.setBackground(null);

            int cardScore = currentCard.getScore();
            holder.score.setText(String.valueOf(cardScore));
            // Mode 1 colours the score: 0 is grey, a negative score is red, 1 or 2 is yellow, and
            // 3 or more is green.
            Drawable scoreDrawable = getRatingBackground(cardScore, 1);
            holder.score.setBackground(scoreDrawable);

            // A position missing from the tracker reads as false. The holder's change listener
            // stays attached, so a state change made here also runs it and reports the card to
            // setCheckBox.
            if (!checkTracker.get(position)) {
                holder.mCheckBox.setChecked(false);
            } else {
                holder.mCheckBox.setChecked(true);
            }
        } else {
            Log.d(TAG, "onBindViewHolder: else statement");
            holder.cardSentence.setText(mContext.getString(R.string.rv_practice_card_na));
            holder.streak.setText(mContext.getString(R.string.not_available));
            holder.streakIcon.setImageDrawable(getStreakIcon(0));
            holder.cardTranslation.setText(mContext.getString(R.string.not_available));
            holder.cardRatio.setText(mContext.getString(R.string.not_available));
            // Mode 1 with a value of 0 gives the grey background used for every placeholder badge.
            holder.cardRatio.setBackground(getRatingBackground(0, 1));
            holder.cardId.setText(mContext.getString(R.string.not_available));
            holder.cardId.setBackground(getRatingBackground(0, 1));
            holder.score.setText(mContext.getString(R.string.not_available));
            holder.score.setBackground(getRatingBackground(0, 1));
            // Disabled so the placeholder row cannot be ticked.
            holder.mCheckBox.setEnabled(false);
        }
    }

    /**
     * Replaces the list and rebuilds checkTracker so its positions match the new list. A null list
     * keeps the previous tracker but renders the placeholder row.
     */
    public void setCustomCards(List<PracticeCard> customCards) {
        mCustomCards = customCards;
        if (mCustomCards != null) {
            checkTracker = new SparseBooleanArray(mCustomCards.size());
            for (int i = 0; i < mCustomCards.size(); i++) {
                // Keys are appended in ascending order, one per card index.
                checkTracker.append(i, mCustomCards.get(i).isChecked());
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Unlike getItemCount, this gives the real card count, which is 0 for an empty list rather
     * than 1.
     */
    public int practiceCardListCount() {
        return mCustomCards.size();
    }

    @Override
    public int getItemCount() {
        // Reports 1 for a null or empty list so that the placeholder row is drawn.
        if (mCustomCards != null && mCustomCards.size() > 0) {
            return mCustomCards.size();
        } else
            return 1;
    }

    public PracticeCard getPracticeCardAtPosition(int position) { return mCustomCards.get(position); }

    /**
     * Host callbacks: resetCardCallback after a confirmed reset, setCheckBox with the card id and
     * new state on every check change, and checkBoxClicked on a user tap.
     */
    public interface CardAdapterInterface {
        void resetCardCallback(PracticeCard currentCard);

        void setCheckBox(int cardId, boolean check);

        void checkBoxClicked(boolean isChecked);
    }

    class PracticeCardViewHolder extends RecyclerView.ViewHolder {
        private final TextView cardSentence;
        private final TextView cardTranslation;
        private final TextView cardRatio;
        private final TextView cardId;
        private final TextView streak;
        private final ImageView streakIcon;
        private final TextView score;
        private CheckBox mCheckBox;
        private ImageButton mButton;

        private PracticeCardViewHolder(View itemview) {
            super(itemview);
            cardSentence = itemview.findViewById(R.id.tv_rv_card_sentence);
            cardTranslation = itemview.findViewById(R.id.tv_rv_card_translation);
            cardRatio = itemview.findViewById(R.id.rv_card_success_ratio);
            cardId = itemview.findViewById(R.id.rv_card_id);
            streak = itemview.findViewById(R.id.rv_streak_count);
            streakIcon = itemview.findViewById(R.id.rv_streak_icon);
            mCheckBox = itemview.findViewById(R.id.rv_card_check_box);
            mButton = itemview.findViewById(R.id.rv_card_reset_btn);
            MyUtilities.buttonEffect(mButton, mContext);
            score = itemview.findViewById(R.id.rv_score_count);

            // The size guard keeps the placeholder row from indexing an empty list. The tracker is
            // updated by adapter position so later binds show the new state.
            mCheckBox.setOnCheckedChangeListener((compoundButton, checked) -> {
                if (mCustomCards.size() > 0) {
                    int position = getAdapterPosition();
                    if (checked) {
                        checkTracker.append(position, true);
                        mCardAdapterInterface.setCheckBox(mCustomCards.get(position).getId(), true);
                    } else {
                        checkTracker.append(position, false);
                        mCardAdapterInterface.setCheckBox(mCustomCards.get(position).getId(), false);
                    }
                }
            });

            // Click runs only on a user tap, not on setChecked during binding. The checkbox
            // toggles before the click is dispatched, so isChecked already holds the new state.
            mCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCardAdapterInterface.checkBoxClicked(mCheckBox.isChecked());
                }
            });

            // On the placeholder row, a tap does nothing.
            mButton.setOnClickListener(view -> {
                if (mCustomCards != null && mCustomCards.size() > 0) {
                    int position = getAdapterPosition();
                    resetCard(mCustomCards.get(position));
                }
            });
        }
    }

    /**
     * Asks for confirmation first. Only the positive button touches the card; cancel just closes
     * the dialog.
     */
    private void resetCard(PracticeCard currentCard) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(mContext.getString(R.string.adapter_reset_item, currentCard.getId()))
                .setPositiveButton(mContext.getString(R.string.ad_yes), (dialogInterface, i) -> {
                    Toast.makeText(mContext, mContext.getString(R.string.adapter_item_reset_toast), Toast.LENGTH_SHORT).show();
                    mCardAdapterInterface.resetCardCallback(currentCard);
                    // Redraws all rows after the host has handled the reset.
                    notifyDataSetChanged();
                })
                .setNegativeButton(mContext.getString(R.string.dialog_cancel), (dialogInterface, i) -> {
                    dialogInterface.cancel();
                });
        builder.show();
    }

    /**
     * Picks a tier by streak length: 0 gives ic_streak, 1 gives ic_streak1, 2–3 give ic_streak2,
     * 4–6 give ic_streak3, 7–9 give ic_streak4, and 10 or more give ic_streak5. A negative streak
     * falls into the ic_streak1 tier.
     */
    private Drawable getStreakIcon(int streak) {
        if (streak == 0) {
            return mContext.getDrawable(R.drawable.ic_streak);
        } else if (streak < 2) {
            return mContext.getDrawable(R.drawable.ic_streak1);
        } else if (streak < 4) {
            return mContext.getDrawable(R.drawable.ic_streak2);
        } else if (streak < 7) {
            return mContext.getDrawable(R.drawable.ic_streak3);
        } else if (streak < 10) {
            return mContext.getDrawable(R.drawable.ic_streak4);
        } else {
            return mContext.getDrawable(R.drawable.ic_streak5);
        }
    }

    // mode 0 rates a success percentage, mode 1 rates a score
    private Drawable getRatingBackground(int value, int mode) {
        // Checks run in order, so a score of 0 stops at grey before the red test. Mode 0 never
        // yields grey: a rate of 0 is red and 80 or more is green.
        if ((mode == 1 && value == 0)) {
            return mContext.getDrawable(R.drawable.grey_rounded_corner);
        } else if ((mode == 0 && value < 50) || (mode == 1 && value < 0)) {
            return mContext.getDrawable(R.drawable.red_rounded_corner);
        } else if ((mode == 0 && value < 80) || (mode == 1 && value < 3)) {
            return mContext.getDrawable(R.drawable.yellow_rounded_corner);
        } else {
            return mContext.getDrawable(R.drawable.green_rounded_corner);
        }
    }

}
