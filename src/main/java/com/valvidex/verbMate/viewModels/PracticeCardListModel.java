/*
 * Tracks which card section is shown and how many cards are checked; setCheckedCards adds one when
 * a card is checked and takes one away when unchecked, and resetCheckedCards sets the count back
 * to zero.
 */
package com.valvidex.verbMate.viewModels;

import androidx.lifecycle.ViewModel;

public class PracticeCardListModel extends ViewModel {

    public static final int SYSTEM_CARDS = 0;
    public static final int MY_CARDS = 1;
    public static final int SHARED_CARDS = 2;

    private int checkedCards = 0;

    /**
     * Starts on the user's own cards, one of the three section constants above.
     */
    private int cardSection = MY_CARDS;


    public int getCardSection() {
        return cardSection;
    }
    public void setCardSection(int cardSection) {
        this.cardSection = cardSection;
    }

    /**
     * Each check must be matched by an uncheck for the count to stay accurate.
     */
    public void setCheckedCards(boolean checked) {
        if(checked) checkedCards++;
        else checkedCards--;
    }

    public int getCheckedCards() {
        return checkedCards;
    }

    public void resetCheckedCards() {
        checkedCards = 0;
    }
}
