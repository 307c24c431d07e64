package app.landing

import androidx.recyclerview.widget.RecyclerView
import app.layout.StoryTextBinding

/**
 * One user's story ring row; keeps its binding for the adapter's bind step.
 */
class StoryViewHolder(val binding: StoryTextBinding) : RecyclerView.ViewHolder(binding.root)
