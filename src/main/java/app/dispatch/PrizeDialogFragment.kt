/*
 * Shows one prize in a dialog: onCreateView inflates the layout, checks each required child view
 * by ID and keeps them in binding, then onViewCreated reads the "prize" parcelable from the
 * arguments, fills the caption and title, loads the prize image through Glide with the student's
 * token attached, and greys the image out unless the prize is marked taken. onStart makes the
 * dialog fill the screen with a white background and hidden system bars, but only on non-tablets.
 * loadPrizeImage is a separate path that loads the same image as a bitmap into a mode 0
 * PrizeImageTarget, which writes it to the gallery. It does nothing until onViewCreated has stored
 * prize.
 */
package app.dispatch

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.customViews.CustomTextView
import air.ltm.Ireadarabic.entities.models.prize.Prize
import air.ltm.Ireadarabic.utilities.AppUtils
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.credential.ViewCompatCache
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import dialogs.BaseDialogFragment
import app.dispatch2.ResultContract
import app.layout.ProgressPlayerBinding
import model.ImageRequest
import app.image.ImageRequestBuilder
import text.StringUtils
import carbon.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.google.android.material.progressindicator.LinearProgressIndicator

class PrizeDialogFragment : BaseDialogFragment() {
    /**
     * Set only by onCreateView, and only once every required view is found; onViewCreated
     * dereferences it with !!, so it relies on onCreateView having run first.
     */
    var binding: ProgressPlayerBinding? = null
    /**
     * Stays null until onViewCreated reads the arguments, and stays null if they carry no "prize".
     */
    var prize: Prize? = null
    /**
     * Registered as a field initializer, so the registration happens while the fragment is being
     * constructed, before it reaches CREATED, as the AndroidX result API requires.
     */
    val resultLauncher = registerForActivityResult(ResultContract(3), ResultCallback(0, this))

    override val horizontalMargin: Float
        get() = requireContext().resources.getDimension(R.dimen.v5_side_padding)

    override val verticalMargin: Float
        get() = requireContext().resources.getDimension(R.dimen.v5_dialog_vertical_margin)

    /**
     * These are the LayoutParams sentinels passed as floats (WRAP_CONTENT is -2, MATCH_PARENT is
     * -1), not pixel widths; the cast requires the host to be a BaseActivity.
     */
    override val dialogWidth: Float
        get() = (if ((requireContext() as BaseActivity).isTablet) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT).toFloat()

    override fun hasBackdrop(): Boolean = true

    /**
     * Returns silently when prize or its mobile image URL is null. asBitmap makes Glide deliver a
     * Bitmap, which mode 0 of PrizeImageTarget casts to and saves to the gallery.
     */
    fun loadPrizeImage() {
        val p = prize ?: return
        val imageUrl = p.image_url_mobile ?: return
        val requestBuilder = ImageRequestBuilder()
        (requireContext() as BaseActivity).let { requestBuilder.setToken(it.studentToken) }
        val imageRequest = ImageRequest(imageUrl, requestBuilder.build())
        val bitmapRequest = Glide.with(requireContext()).asBitmap().load(imageRequest)
        (bitmapRequest as com.bumptech.glide.RequestBuilder<Any?>).into(
            PrizeImageTarget(0, this)
        )
    }

    /**
     * Binds views by hand. missingId is advanced before each lookup, so when a lookup fails the
     * exception names the first missing view. For example, if icon_b_group exists but icon_b does
     * not, missingId is R.id.icon_b when the chain falls through.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The result of super is discarded; the dialog shows the view inflated below.
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment attaches the returned view itself.
        val v = inflater.inflate(R.layout.playground, container, false)
        var missingId = R.id.background_view
        if (ViewBindings.findChildViewById<AppCompatImageView>(v, R.id.background_view) != null) {
            missingId = R.id.dual_swipe_right_group
            if (ViewBindings.findChildViewById<ConstraintLayout>(v, R.id.dual_swipe_right_group) != null) {
                val root = v as RelativeLayout
                missingId = R.id.icon_a
                val iconA = ViewBindings.findChildViewById<AppCompatImageView>(v, R.id.icon_a)
                if (iconA != null) {
                    missingId = R.id.icon_b_group
                    if (ViewBindings.findChildViewById<ConstraintLayout>(v, R.id.icon_b_group) != null) {
                        missingId = R.id.icon_b
                        val iconB = ViewBindings.findChildViewById<AppCompatImageView>(v, R.id.icon_b)
                        if (iconB != null) {
                            missingId = R.id.image_area_guideline
                            if (ViewBindings.findChildViewById<Guideline>(v, R.id.image_area_guideline) != null) {
                                missingId = R.id.btn_close_dispatch
                                val btnCloseDispatch = ViewBindings.findChildViewById<CustomTextView>(v, R.id.btn_close_dispatch)
                                if (btnCloseDispatch != null) {
                                    missingId = R.id.image_view
                                    val imageView = ViewBindings.findChildViewById<ImageView>(v, R.id.image_view)
                                    if (imageView != null) {
                                        missingId = R.id.caption_text
                                        val captionText = ViewBindings.findChildViewById<CustomTextView>(v, R.id.caption_text)
                                        if (captionText != null) {
                                            missingId = R.id.linearProgressIndicator2
                                            val linearProgressIndicator2 = ViewBindings.findChildViewById<LinearProgressIndicator>(v, R.id.linearProgressIndicator2)
                                            if (linearProgressIndicator2 != null) {
                                                missingId = R.id.frameLayout3
                                                val frameLayout3 = ViewBindings.findChildViewById<FrameLayout>(v, R.id.frameLayout3)
                                                if (frameLayout3 != null) {
                                                    missingId = R.id.title_text
                                                    val titleText = ViewBindings.findChildViewById<TextView>(v, R.id.title_text)
                                                    if (titleText != null) {
                                                        missingId = R.id.guideline
                                                        if (ViewBindings.findChildViewById<Guideline>(v, R.id.guideline) != null) {
                                                            ViewBindings.findChildViewById<Guideline>(v, R.id.starImage)
                                                            // The groups and guidelines are only checked for
                                                            // presence; the binding keeps the root and the views
                                                            // this class uses.
                                                            binding = ProgressPlayerBinding(root, iconA, iconB, btnCloseDispatch, imageView, captionText, linearProgressIndicator2, frameLayout3, titleText)
                                                            return root
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any check above fails. getResourceName gives the full "package:id/name"
        // form for the message.
        val resourceName = v.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onStart() {
        super.onStart()
        // Tablets skip this block and keep the sizes from the base dialog settings.
        if (!AppUtils.isTablet(requireContext())) {
            this.dialog?.let { dialog ->
                dialog.window?.let { w -> w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) }
                dialog.window?.let { w -> w.setBackgroundDrawable(ColorDrawable(Color.WHITE)) }
                // API 30 and later hide the bars through WindowInsetsController; older versions
                // fall back to the systemUiVisibility flags.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    dialog.window?.let { w ->
                        w.insetsController?.let { ctrl ->
                            ctrl.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                            // A swipe brings the bars back temporarily, after which they hide
                            // again.
                            ctrl.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                        }
                    }
                } else {
                    // IMMERSIVE_STICKY gives the same swipe-to-reveal behaviour on older versions,
                    // and the LAYOUT_ flags let the content extend under the bars.
                    dialog.window?.let { w -> w.decorView?.let { dv -> dv.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY } }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without a "prize" argument the method returns early, leaving the inflated layout
        // unfilled and no click listeners set.
        val p = arguments?.getParcelable<Prize>("prize")
        prize = p
        if (p == null) return

        // Depends on binding having been set in onCreateView.
        val prizeImage = binding!!.imageView
        val captionText = binding!!.captionText
        val titleText = binding!!.titleText
        val takenIcon = binding!!.iconB

        captionText.setText(p.text)
        titleText.setText(p.rules_popup_description.toString())

        // isEmpty treats null and "" alike, so neither value starts a request, and the !! below
        // only runs on a non-empty URL.
        if (!TextUtils.isEmpty(p.image_url_mobile)) {
            val requestBuilder = ImageRequestBuilder()
            (requireContext() as BaseActivity).let { requestBuilder.setToken(it.studentToken) }
            val imageRequest = ImageRequest(p.image_url_mobile!!, requestBuilder.build())
            (Glide.with(requireContext())
                .load(imageRequest)
                .thumbnail(0.3f)
                .transition(DrawableTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.ALL) as RequestBuilder<*>)
                .into(prizeImage)
        }

        val chosenValue = p.progress?.let { StringUtils.parseIntOrNull(it) }
        val maxValue = p.progress_total?.let { StringUtils.parseIntOrNull(it) }

        // This is the tint for taken prizes; the else branch below replaces it.
        var chosenColor = ContextCompat.getColor(requireContext(), R.color.assignment_header_text)
        // Both alphas are reset to fully opaque before the taken state is applied.
        prizeImage.setAlpha(1f)
        captionText.setAlpha(1f)

        // The comparison is with the string "1". Any other value, including null, takes the
        // greyed-out branch.
        if (p.is_taken == "1") {
            takenIcon.setVisibility(View.VISIBLE)
        } else {
            chosenColor = ContextCompat.getColor(requireContext(), R.color.background_primary_text_hover_color)
            val cm = ColorMatrix()
            // Zero saturation turns the prize image greyscale.
            cm.setSaturation(0f)
            prizeImage.setColorFilter(ColorMatrixColorFilter(cm))
            takenIcon.setVisibility(View.GONE)
        }

        // The tint is applied in both branches, using whichever colour was chosen above.
        ViewCompatCache.setImageTint(prizeImage, ColorStateList.valueOf(chosenColor))

        // Each icon gets its own listener instance, and the second argument tells the two apart.
        binding!!.iconA.setOnClickListener(SheetActionListener(this, 0))
        binding!!.iconB.setOnClickListener(SheetActionListener(this, 1))
    }
}
