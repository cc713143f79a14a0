package com.valvidex.verbMate.fireBase.fireStore.paging.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valvidex.verbMate.fireBase.fireStore.FirebaseViewModel;
import com.valvidex.verbMate.fireBase.fireStore.model.FCard;
import com.valvidex.verbMate.roomAndViewModel.VerbViewModel;

import java.util.List;

/**
 * Shows a given list of found cards with the same card row and actions as FireStoreCardAdapter,
 * without paging a query.
 */
public class CardSearchAdapter extends FireStoreCardAdapter {
    private final List<FCard> mFoundCards;

    public CardSearchAdapter(List<FCard> foundCards, SwipeRefreshLayout swipeRefreshLayout,
                             Activity context, VerbViewModel verbViewModel,
                             FCardAdapterInterface interFace, FirebaseViewModel firebaseViewModel,
                             String languageSetting) {
        super(new FirestorePagingOptions.Builder<FCard>().build(), swipeRefreshLayout, context,
                verbViewModel, interFace, firebaseViewModel, languageSetting);
        mFoundCards = foundCards;
    }

    @Override
    public void onBindViewHolder(@NonNull FCardItemViewHolder holder, int position) {
        onBindViewHolder(holder, position, mFoundCards.get(position));
    }

    @Override
    public int getItemCount() {
        return mFoundCards.size();
    }
}
