/*
 * Shows a fixed blank layout and keeps no state. It overrides the Volley error callback with an
 * empty body, so any error delivered to it is ignored.
 */
package app.ui

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.volley.VolleyError

class BlankFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_blank, container, false)
    }

    override fun onErrorResponse(e: VolleyError?) {}
}
