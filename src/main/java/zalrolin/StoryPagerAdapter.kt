/*
 * RecyclerView adapter for the story's page thumbnails. Each row loads one image URL with Glide,
 * shows its 1-based page number and is highlighted when its position equals currentPosition.
 * PageNavClickListener changes currentPosition and calls notifyDataSetChanged, which binds the
 * rows again so the highlight follows. A tap on a row goes to a ClickActionListener built with
 * this adapter and the row's holder.
 */
package zalrolin

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.books_summary.studentownstory.RateStudentStoryActivity
import androidx.core.content.ContextCompat
import app.dispatch.ClickActionListener
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import air.ltm.Ireadarabic.customViews.CustomTextView
import carbon.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class StoryPagerAdapter(
    val activity: RateStudentStoryActivity,
    val list: List<String>,
    val owner: RateStudentStoryActivity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {

    /**
     * Index of the highlighted row, set from outside with no bounds check here. A value outside 0
     * until list.size highlights no row.
     */
    var currentPosition: Int = 0

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Returning the position makes each row its own view type, so RecyclerView never reuses one
     * position's holder for another.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_story_page, parent, false)

        val holder = StoryPageHolder(view)
        // The holder's views are assigned here, after construction, and onBindViewHolder relies on
        // them being set.
        holder.image = view.findViewById(R.id.imageView)
        holder.border = view.findViewById<ConstraintLayout>(R.id.borderBox)
        holder.number = view.findViewById<CustomTextView>(R.id.number)

        view.setOnClickListener(
            ClickActionListener(this, 13, holder)
        )

        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as StoryPageHolder
        val imageUrl: String? = list.get(position)

        val requestBuilder = Glide.with(activity)
            .load(imageUrl)
            .placeholder(R.drawable.app_block_placeholder)
        // Sizes the Glide request to the ImageView's width and height as they are when the row is
        // bound.
        requestBuilder.override(holder.image.width, holder.image.height)
            .transition(DrawableTransitionOptions.withCrossFade())
            .transform(
                CenterCrop(),
                RoundedCorners(activity.resources.getDimensionPixelSize(R.dimen._12sdp))
            ).into(holder.image)


        // Position 0 shows "1"; position 4 shows "5".
        val buttonCaption = (1 + position).toString()
        val number = holder.number

        number.setText(buttonCaption)

        // The row at currentPosition gets the primary color for its number and border; every other
        // row gets the secondary and inactive colors.
        if (position == currentPosition) {
            number.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary))

            holder.border.setStroke(ContextCompat.getColor(activity, R.color.colorPrimary))
        } else {
            number.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorSecondary))

            holder.border.setStroke(ContextCompat.getColor(activity, R.color.button_circle_stroke_inactive))
        }
    }

    override fun onClick(view: View?) {
    }
}
