package app.ui.video

import air.ltm.Ireadarabic.entities.models.video.VideoItem
import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.clicklisteners.DispatchClickListener
import com.bumptech.glide.Glide
import listeners.ApiResponseListener

/**
 * Video cards: cover image and title, dimmed once watched. A tap goes to [listener]: the
 * [mOnVideoClickListener] if one is set, else the owning [fragment]. [isLanding] marks the
 * smaller row on the landing screen; [mVideoType] tells which list the videos come from.
 */
class VideoAdapter(val mContext: Context, val videos: List<VideoItem>?, val isLanding: Boolean) :
    RecyclerView.Adapter<VideoAdapter.VideoHolder>() {

    var fragment: VideoListFragment? = null
    var mVideoType: Int = 0
    var mOnVideoClickListener: ApiResponseListener? = null

    val listener: ApiResponseListener?
        get() = mOnVideoClickListener ?: fragment

    class VideoHolder(val root: LinearLayout, val cover: ImageView, val title: TextView) :
        RecyclerView.ViewHolder(root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoHolder {
        val density = mContext.resources.displayMetrics.density
        val root = LinearLayout(mContext)
        root.orientation = LinearLayout.VERTICAL
        val width = if (isLanding) (160 * density).toInt() else ViewGroup.LayoutParams.MATCH_PARENT
        root.layoutParams = RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        val pad = (4 * density).toInt()
        root.setPadding(pad, pad, pad, pad)
        val cover = ImageView(mContext)
        cover.scaleType = ImageView.ScaleType.CENTER_CROP
        cover.setBackgroundColor(Color.LTGRAY)
        root.addView(cover, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (90 * density).toInt()))
        val title = TextView(mContext)
        title.setTextColor(Color.BLACK)
        root.addView(title)
        return VideoHolder(root, cover, title)
    }

    override fun onBindViewHolder(holder: VideoHolder, position: Int) {
        val item = videos!![position]
        holder.title.text = item.video_title?.videoTitle ?: item.lang_video_title
        val image = item.video_image_url ?: item.video_cover_image
        if (image != null) {
            Glide.with(mContext).load(image).into(holder.cover)
        } else {
            Glide.with(mContext).clear(holder.cover)
            holder.cover.setImageDrawable(null)
        }
        holder.root.alpha = if (item.watched == "1") 0.6f else 1f
        holder.root.setOnClickListener(DispatchClickListener(this, item, position, 5))
    }

    override fun getItemCount(): Int = videos?.size ?: 0
}
