/*
 * Handles a tap on a game item by storing the item and its position on the adapter's listener
 * fragment, logging an analytics event chosen by the action code, and then either starting play or
 * showing the stars message.
 */
package app.games

import air.ltm.Ireadarabic.entities.models.game.GameItem
import analytics.AnalyticsEvents
import android.view.View
import org.json.JSONObject

class GamePlayClickListener(
    private val parent: GamesAdapter,
    private val item: GameItem,
    private val position: Int,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val fragment = parent.listener

        fragment.selectedGame = item

        fragment.selectedPosition = position

        // Only action codes 1 and 2 log an event; any other code skips logging but still reaches
        // the play check below.
        when (action) {
            1 -> logEvent(item.game_id, item.game_name, "Game_Played")
            2 -> logEvent(item.game_id, item.game_name, "Game_Tried")
        }

        // Play starts when any one of these holds: the game is free, its unlocked flag is 1, or
        // its trial value is 0; otherwise the stars message is shown.
        if (item.game_is_free || item.is_unlocked_game == 1L || item.game_trial == 0L) {
            fragment.handleGameAction("PLAY_GAME")
        } else {
            fragment.showStarsMessage()
        }
    }

    private fun logEvent(gameId: String, gameName: String, eventName: String) {
        val mpEventProperties: JSONObject = JSONObject()
        mpEventProperties.put("Game ID", gameId)
        mpEventProperties.put("Game Name", gameName)
        AnalyticsEvents.trackEventWithProperties(AnalyticsEvents.eventPrefix + eventName, mpEventProperties)
    }
}
