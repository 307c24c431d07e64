/*
 * Binds Student rows into a RecyclerView on top of LoadMoreAdapter. While loading is set, a
 * loading row takes the place of the last position. onCreateViewHolder inflates either
 * view_loading or student_item, looking up each required child of the item layout and throwing if
 * one is absent. onBindViewHolder fills in the name, grade and 1-based rank, then loads the avatar
 * with Glide through an ImageRequest that pairs the avatar value with a key built from the token.
 */
package app.leaderboard

import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.customViews.CustomTextView
import air.ltm.Ireadarabic.entities.models.reports.leaderboard.Student
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import carbon.widget.ImageView
import app.assignment.BindingViewHolder as BaseViewHolder
import app.assignment.BindingViewHolder
import app.assignment.LoadMoreAdapter
import app.layout.StudentItemBinding
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import model.ImageRequest
import androidx.recyclerview.widget.RecyclerView
import app.layout.RootOnlyBinding
import androidx.constraintlayout.widget.ConstraintLayout
import android.view.LayoutInflater
import air.ltm.Ireadarabic.R
import app.image.ImageRequestBuilder

// Adapter for managing a list of students into a RecyclerView.
class StudentListAdapter(
    context: BaseActivity,
    students: ArrayList<Student?>?,
    assetsMap: String?
) : LoadMoreAdapter(
    context, students as ArrayList<Any?>?, assetsMap ?: "", Student::class.java
), View.OnClickListener {
    var fullUrl: String? = null

    init {
        HashMap<String, String>()
    }

    override fun onClick(v: View) {
    }

    /**
     * If items is null, this throws NullPointerException instead of reporting zero rows.
     */
    override fun getItemCount(): Int {
        return items?.size!!
    }

    override fun getItemViewType(position: Int): Int {
        // View type 0 marks the loading row, and only for the last position while loading is true.
        // For example, with 10 items and loading set, position 9 gets type 0 and positions 0–8 get
        // itemType.
        return if (loading && position == items!!.size - 1) 0 else this.itemType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // The loading row is wrapped in RootOnlyBinding, which has no student fields, so
        // onBindViewHolder must skip type 0.
        if (viewType == 0) {
            val binding = RootOnlyBinding(LayoutInflater.from(parent.context).inflate(R.layout.view_loading, parent, false) as ConstraintLayout)
            return BindingViewHolder(binding)
        }

        val rootView = LayoutInflater.from(parent.context).inflate(R.layout.student_item, parent, false)
        // id always holds the most recently looked-up child, so the exception below names the
        // first one missing from student_item.
        var id = R.id.student_text_title
        val textTitle = ViewBindings.findChildViewById<TextView>(rootView, id)
        if (textTitle != null) {
            id = R.id.student_copyright_image
            val copyright = ViewBindings.findChildViewById<ImageView>(rootView, id)
            if (copyright != null) {
                id = R.id.student_image_text
                val imageText = ViewBindings.findChildViewById<LinearLayout>(rootView, id)
                if (imageText != null) {
                    id = R.id.student_label_text
                    val labelText = ViewBindings.findChildViewById<CustomTextView>(rootView, id)
                    if (labelText != null) {
                        id = R.id.student_title_text
                        val titleText = ViewBindings.findChildViewById<CustomTextView>(rootView, id)
                        if (titleText != null) {
                            val binding = StudentItemBinding(
                                rootView, rootView,
                                textTitle, copyright, labelText, titleText
                            )
                            return BindingViewHolder(binding)
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name for the error message.
        val missingId = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as BaseViewHolder
        holder.position = position

        // The view type is checked again here so the loading row's binding is never cast to
        // StudentItemBinding.
        if (getItemViewType(position) != 0) {
            val binding = holder.binding as StudentItemBinding
            val item: Student? = items?.get(position) as Student?
            val name: String =
                item?.student_first_name + " " + item?.student_last_name
            binding.labelText.text = name
            val classGrade: String =
                context.resources.getString(R.string.grade_prefix) + " " + item?.level_name
            binding.titleText.setText(classGrade)
            // Rank comes from adapter order, not from any Student field: position 0 shows "1" and
            // position 4 shows "5".
            val rank = (position + 1).toString()
            binding.classText.setText(rank)

            val avatarHead = item?.new_avatar_head
            // The image is loaded only for a non-empty avatar head. A null item or an empty value
            // clears iconImage.
            if (!TextUtils.isEmpty(if(item != null) item.new_avatar_head else null)) {
                val builder = ImageRequestBuilder()
                // The key built from the token travels with the avatar value inside ImageRequest,
                // so Glide receives both together.
                builder.setToken(token)
                val key = builder.build()
                val sourceWrapper = ImageRequest(avatarHead, key)

                val options = DrawableTransitionOptions.withCrossFade()

                val manager = com.bumptech.glide.Glide.with(context)

                manager.load(sourceWrapper).transition(options).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(binding.iconImage)
            } else {
                // Clearing cancels any load still pending for this recycled view, so an earlier
                // row's avatar cannot arrive later. The drawable is then removed.
                com.bumptech.glide.Glide.with(context).clear(binding.iconImage)
                binding.iconImage.setImageDrawable(null)
            }
        }
    }
}
