/*
 * Callbacks that card list adapters hand user actions to: adding a translation, opening a tag
 * dialog or a tag list, downloading a card and sending a report. The tag methods also take the
 * card's position and either the calling adapter or a RecyclerListener.
 */
package com.valvidex.verbMate.fireBase.fireStore.paging.adapter;

import android.text.SpannableString;

import com.valvidex.verbMate.fireBase.fireStore.model.FCard;
import com.valvidex.verbMate.fireBase.fireStore.model.FTag;

public interface FCardAdapterInterface {
    void addTranslationToCard(SpannableString phrase, FCard card);
    void openTagDialogOnCard(FCard card, String tagName, int position, CardSearchAdapter adapter);
    void openTagDialogOnCard(FCard card, String tagName, int position, FireStoreCardAdapter adapter);
    void openTagListForCard(FCard card, int position, RecyclerListener recyclerListener);
    void downloadCard(FCard fCard);
    void sendReport(FCard fCard, FTag fTag);
}
