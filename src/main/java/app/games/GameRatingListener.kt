/*
 * Reacts to a user changing a game's star rating by storing the new value on the item as a string.
 * When a student token is present, it also sends a signed rateGame request to the server. The
 * request's response and errors go to the presenter's view, and it is queued on the application
 * tagged with that view's class name.
 */
package app.games

import air.ltm.Ireadarabic.MyApplication
import air.ltm.Ireadarabic.entities.models.game.GameItem
import air.ltm.Ireadarabic.entities.models.game.GamesData
import android.widget.RatingBar
import api.ApiUtils
import app.clicklisteners.AppUtils
import app.network.ApiRequest

class GameRatingListener(
    private val owner: GamesAdapter,
    private val item: GameItem
) : RatingBar.OnRatingBarChangeListener {

    public override fun onRatingChanged(
        ratingBar: RatingBar?,
        rating: Float,
        fromUser: Boolean
    ) {
        // Rating changes made from code (fromUser false) neither update the item nor send a
        // request.
        if (!fromUser) return

        item.setGame_rate(rating.toString())

        val fragment = owner.listener

        val gameId = item.game_id
        val ratingValue = rating.toString()

        // With an empty token the item still keeps the new rating locally, but nothing is sent.
        if (fragment.mContext.getStudentToken().isNotEmpty()) {
            fragment.pendingAction = "RATE_GAME"

            val requester = fragment.presenter

            val params = hashMapOf("rate" to ratingValue, "game_id" to gameId)

            params["rate"] = ratingValue
            // The signature is computed from the map as it stands, so it covers rate and game_id
            // and must be added after them and before the map is used in the URL.
            params["signature"] = AppUtils.computeSignature(params)

            val url = ApiUtils.buildApiUrl(
                "Game",
                "rateGame",
                params,
                ApiUtils.getAuthToken(requester.view.mContext)
            )

            val headers = ApiUtils.getRequestHeaders(requester.view.mContext)

            val listener =
                requester.view

            val jsonType =
                GamesData::class.java

            val request = ApiRequest(
                1,
                url,
                jsonType,
                params,
                headers,
                listener,
                listener
            )

            // The retry policy is applied before queuing so that it governs this request from its
            // first attempt.
            request.applyRetryPolicy()

            //GET MAIN APPLICATION
            val application: MyApplication =
                MyApplication.getInstance()

            application.addToRequestQueue(
                request,
                requester.view.javaClass
                    .simpleName
            )
        }
    }
}
