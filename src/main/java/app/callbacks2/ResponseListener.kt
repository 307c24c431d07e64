/*
 * Passes a Volley reply to the PurchaseActivity held by owner.view. Errors go straight through,
 * type 0 casts the body to ActivateUserResponse, and any other type treats it as a Student, which
 * is written through an async Realm transaction before it is shown.
 */
package app.callbacks2

import air.ltm.Ireadarabic.auth.packages.PurchaseActivity
import air.ltm.Ireadarabic.entities.models.userinfo.ActivateUserResponse
import air.ltm.Ireadarabic.entities.models.userinfo.Student
import app.callbacks2.PurchaseBridge
import app.callbacks.DispatchingCallback
import com.android.volley.Response
import com.android.volley.VolleyError
import io.realm.Realm

class ResponseListener(
    val owner: PurchaseBridge,
    val type: Int,
) : Response.Listener<Any>, Response.ErrorListener {

    override fun onErrorResponse(error: VolleyError) {
        val activity: PurchaseActivity = owner.view
        activity.onErrorResponse(error)
    }

    override fun onResponse(response: Any?) {
        when (type) {
            0 -> {
                val activateResponse = response as ActivateUserResponse
                owner.view.onResponse(activateResponse)
            }
            else -> {
                val student = response as Student?
                if (student != null) {
                    val realm = Realm.getDefaultInstance()
                    // Both the success and the error callbacks close the realm, so the instance
                    // opened just above stays open until the async write ends; a null Student
                    // skips all of this.
                    realm.executeTransactionAsync(
                        DispatchingCallback(student, 18, owner),
                        { realm.close() },
                        { realm.close() },
                    )
                    owner.view.onResponse(student)
                }
            }
        }
    }
}
