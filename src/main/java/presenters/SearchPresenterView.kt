package presenters

import air.ltm.Ireadarabic.entities.models.general.AppResponse
import com.android.volley.Response

/**
 * A screen that a [SearchPresenter] answers: the replies of its requests reach the screen's
 * onResponse, their failures its onErrorResponse.
 */
interface SearchPresenterView : Response.Listener<AppResponse>, Response.ErrorListener
