package app.filter.level

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.layout.FrameIconTextBinding

/**
 * A grid cell of FilterAdapter2: the level's image or title, with the context its images load in.
 */
class FilterViewHolder(val binding: FrameIconTextBinding, val context: Context) : RecyclerView.ViewHolder(binding.root)
