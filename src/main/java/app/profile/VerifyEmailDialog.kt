/*
 * Bottom sheet that lets a student ask for an email verification link. It is always expanded and
 * sized to its content. onCreateView checks that all four required views exist and builds a
 * binding, and onViewCreated then attaches this dialog to the send and close views. A send tap
 * queues a POST through the presenter's fragment. A close tap dismisses this sheet and the one
 * tagged verifyEmailBottomSheetFragment.
 */
package app.profile

import air.ltm.Ireadarabic.MyApplication
import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.customViews.CustomButton
import air.ltm.Ireadarabic.customViews.CustomTextView
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import air.ltm.Ireadarabic.entities.models.userinfo.SendVerificationLinkResponse
import androidx.viewbinding.ViewBindings
import api.ApiUtils
import app.layout.ButtonImageBinding2
import app.network.ApiRequest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.andrefrsousa.superbottomsheet.SuperBottomSheetFragment
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError

class VerifyEmailDialog(
    @JvmField val context: BaseActivity,
    email: String?,
    @JvmField val studentId: String?,
    @JvmField val presenter: StudentPresenter,
    @JvmField val token: String
) : SuperBottomSheetFragment(), View.OnClickListener, Response.Listener<Any>, Response.ErrorListener {


    var binding : ButtonImageBinding2? = null

    /**
     * requireContext throws if the sheet is not attached when the radius is asked for.
     */
    override fun getCornerRadius(): Float {
        return requireContext().resources.getDimension(R.dimen.default_radius)
    }

    override fun getExpandedHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun isSheetAlwaysExpanded(): Boolean = true


    override fun onClick(v: View?) {

        when (v?.id) {

            R.id.close_imageView -> {
                dismiss()
                // A fragment with this tag must exist; if it does not, the cast of null to
                // SuperBottomSheetFragment throws.
                val fragment = context.supportFragmentManager
                    .findFragmentByTag("verifyEmailBottomSheetFragment")
                (fragment as SuperBottomSheetFragment).dismiss()

            }

            R.id.send_email -> {
                // student_id may be null, because studentId is nullable.
                val params = HashMap<String, String?>()
                params["student_id"] = studentId
                val url = ApiUtils.buildUrl(
                    "Student",
                    "sendVerificationEmailStars", params, ApiUtils.getBaseUrl(presenter.view.mContext)
                )

                // The fragment is passed in both listener positions, so this request does not call
                // this dialog's own onResponse or onErrorResponse.
                val request = ApiRequest(
                    Request.Method.POST, url, SendVerificationLinkResponse::class.java,
                    params, ApiUtils.getToken(presenter.view.mContext), presenter.view, presenter.view
                )

                request.applyRetryPolicy()

                MyApplication.getInstance().addToRequestQueue(request, presenter.view::class.java.simpleName)
            }

        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        val layout = inflater.inflate(R.layout.verify_email_layout, container, false) as ConstraintLayout

        // every required view must be present before the binding is built
        var id = R.id.send_email
        // id is advanced before each lookup so that the final exception names the first missing
        // view. For example, if send_email is found but close_imageView is not, the message names
        // close_imageView.
        val send = ViewBindings.findChildViewById<View>(layout, R.id.send_email) as CustomButton?
        if (send != null) {
            id = R.id.close_imageView
            val closeImageView = ViewBindings.findChildViewById<View>(layout, R.id.close_imageView) as ImageView?
            if (closeImageView != null) {
                id = R.id.verify_email_message
                if (ViewBindings.findChildViewById<View>(layout, R.id.verify_email_message) as CustomTextView? != null) {
                    id = R.id.verify_email_image
                    if (ViewBindings.findChildViewById<View>(layout, R.id.verify_email_image) as ImageView? != null) {
                        // The message and image views are only checked for presence and are not
                        // kept in the binding.
                        binding = ButtonImageBinding2(layout, send, closeImageView)
                        return layout
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null.
        throw NullPointerException("Missing required view with ID: " + layout.resources.getResourceName(id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // binding is non-null here, because onCreateView returns only after assigning it.
        binding!!.send.setOnClickListener(this)
        binding!!.closeImageView.setOnClickListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment stops referencing views once they are destroyed.
        binding = null
    }

    override fun onResponse(response: Any?) {
        // The value is only type-checked; anything that is not an AppResponse throws
        // ClassCastException.
        response as AppResponse?
    }

    override fun onErrorResponse(error: VolleyError) {
        // On a network error, the host activity's loading dialog is hidden.
        context.hideLoadingDialog()
    }
}
