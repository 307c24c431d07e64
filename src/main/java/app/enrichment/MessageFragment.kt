/*
 * Shows one icon-and-text row with its action area visible. The image and text resource ids come
 * from the fragment arguments under the keys imageRedId and textResId. The binding lives from
 * onCreateView to onDestroyView, and Volley errors are ignored.
 */
package app.enrichment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.android.volley.VolleyError
import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseFragment
import app.layout.RowBinding

class MessageFragment : BaseFragment() {


    private var binding: RowBinding? = null

    private var imageResId: Int? = null
    private var textResId: Int? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Inflates row_with_icon into the container without attaching it, then binds the result
        // with RowBinding.
        binding = RowBinding.bind(inflater.inflate(R.layout.row_with_icon, container, false))

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        loadLoadingGifIfNeeded(view)

        imageResId = arguments?.getInt("imageRedId")
        textResId = arguments?.getInt("textResId")

        // The actions container is made visible on every view creation, whatever the arguments
        // hold.
        binding!!.actions.visibility = LinearLayout.VISIBLE

        imageResId?.let {
            binding!!.icon.setImageResource(it)
        }

        textResId?.let {
            binding!!.text.setText(textResId!!)
        }

    }

    override fun onErrorResponse(error: VolleyError) {}
}
