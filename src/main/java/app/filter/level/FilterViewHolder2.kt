package app.filter.level

import androidx.recyclerview.widget.RecyclerView
import app.layout.CarbonIconBinding

/**
 * A list row of FilterAdapter2: the check icon and the filter's title.
 */
class FilterViewHolder2(val binding: CarbonIconBinding) : RecyclerView.ViewHolder(binding.root)
