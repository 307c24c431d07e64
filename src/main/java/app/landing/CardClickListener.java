package app.landing;

import air.ltm.Ireadarabic.entities.models.general.LandingCard;

/**
 * Hears a tap on one of a page's cards. The pages name the callback onCardClicked or onCardClick;
 * onCardClicked hands the card on to onCardClick.
 */
public interface CardClickListener {

    default void onCardClicked(LandingCard card) {
        onCardClick(card);
    }

    default void onCardClick(LandingCard card) {
    }
}
