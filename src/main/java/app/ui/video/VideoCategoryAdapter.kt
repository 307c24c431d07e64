/*
 * Shows VideoCategory items in a RecyclerView, with each row taking the English or Arabic name
 * according to the stored "language" preference and an image loaded through Glide. The adapter is
 * the click listener for every row. While binding it stores the category and a has-child flag as
 * view tags, and it reads them back on click. A click logs an analytics event, then has the
 * fragment's activity show a new VideoListFragment for that category and sets showBack. The
 * fragment is lateinit, so it must be assigned before any row is clicked.
 */
package app.ui.video

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.entities.models.video.VideoCategory
import analytics.AnalyticsEvents
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import org.json.JSONObject

class VideoCategoryAdapter(
    val context: BaseActivity,
    val categories: ArrayList<VideoCategory>,
    val itemLayoutId: Int,
    val hideThemeLabel: Boolean
) : RecyclerView.Adapter<VideoCategoryViewHolder>(), View.OnClickListener {

    lateinit var fragment: VideoListFragment

    override fun getItemCount(): Int = categories.size

    override fun onBindViewHolder(holder: VideoCategoryViewHolder, position: Int) {
        val category = categories[position]
        val language = context.appPreferences.getString("language")
        // Any language value other than "en", compared ignoring case, selects the Arabic name.
        val displayName = if (language.equals("en", ignoreCase = true)) category.category_name_en else category.category_name_ar
        holder.label.setText(displayName)
        holder.itemView.setOnClickListener(this)
        // When hideThemeLabel is true, the label's visibility is left as the layout or an earlier
        // bind set it.
        if (!hideThemeLabel) {
            if (category.category_theme == "theme_1") {
                holder.label.visibility = View.VISIBLE
            } else {
                holder.label.visibility = View.GONE
            }
        }
        // The flag is reset to false first because holders are recycled. Without this, a row
        // reused from a category with children would keep true.
        holder.itemView.setTag(R.id.hasChild, false)
        holder.itemView.setTag(R.id.category, category)
        if (category.has_child == "1") {
            holder.itemView.setTag(R.id.hasChild, true)
        }
        val image = category.image
        val options = Glide.with(context)
            .asBitmap()
            .load(image)
            .thumbnail(0.8f)
            .placeholder(R.drawable.video_placeholder)
            .centerCrop()
        options.override(holder.image.width, holder.image.height)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .into(holder.image)
    }

    override fun onClick(v: View) {
        // Both tags are set in onBindViewHolder, so these casts rely on v being a bound row.
        val hasChild = v.getTag(R.id.hasChild) as Boolean
        val category = v.getTag(R.id.category) as VideoCategory
        val categoryId = category.category_id
        // Analytics always receives the Arabic name, while the title below follows the language
        // setting.
        val categoryName = category.category_name_ar
        val properties = JSONObject()
        properties.put("Video Category ID", categoryId)
        properties.put("Video Category Name", categoryName)
        // Report the category click to analytics
        AnalyticsEvents.trackEventWithProperties(AnalyticsEvents.eventPrefix + "Videos_Categories_Clicked", properties)
        val language = fragment.mContext.appPreferences.getString("language")
        val title = if (language.equals("en", ignoreCase = true)) category.category_name_en else category.category_name_ar
        fragment.mContext.replaceFragment(
            VideoListFragment.newCategoryInstance(category, hasChild, true, title),
            category.category_id + "\u0640" + title,
            false
        )
        fragment.showBack = true
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoCategoryViewHolder {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The view is inflated without attaching it to the parent, because RecyclerView attaches
        // item views itself.
        val view = inflater.inflate(itemLayoutId, parent, false)
        return VideoCategoryViewHolder(view)
    }
}
