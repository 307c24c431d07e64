package zalrolin

import air.ltm.Ireadarabic.books_summary.studentownstory.RateStudentStoryActivity
import android.view.View

/**
 * action picks the behaviour. Both slide actions move the pager first. Both image actions move the
 * thumbnail highlight, then scroll the list and pager to it.
 */
class PageNavClickListener(
    val activity: RateStudentStoryActivity,
    val action: Int
) : View.OnClickListener {

    companion object {
        const val PREVIOUS_SLIDE = 0
        const val NEXT_SLIDE = 1
        const val PREVIOUS_IMAGE = 2
    }

    override fun onClick(view: View?) {
        when (action) {
            PREVIOUS_SLIDE -> {
                val binding = activity.binding
                val adapter = binding.list?.getAdapter() as? StoryPagerAdapter

                var currentPage = binding.pager.currentItem
                // Stops at the first page and does not wrap to the last.
                if (currentPage > 0) {
                    currentPage--
                    binding.pager.currentItem = currentPage
                    // The indicator is 1-based, so pager item 2 shows "3".
                    activity.setPageIndicator((binding.pager.currentItem + 1).toString())

                    // Rebinding makes the highlighted thumbnail follow the slide.
                    adapter?.currentPosition = binding.pager.currentItem
                    adapter?.notifyDataSetChanged()
                }
            }

            NEXT_SLIDE -> {
                val binding = activity.binding
                val adapter = binding.list?.getAdapter() as? StoryPagerAdapter

                var currentPage = binding.pager.getCurrentItem()
                // The upper bound comes from sliderImages, not the adapter list. With 5 images the
                // last step goes from 3 to 4.
                if (currentPage < activity.sliderImages.size - 1) {
                    binding.pager.setCurrentItem(++currentPage)
                    activity.setPageIndicator((binding.pager.getCurrentItem() + 1).toString())

                    adapter?.currentPosition = binding.pager.currentItem
                    adapter?.notifyDataSetChanged()
                }
            }

            PREVIOUS_IMAGE -> {
                val binding = activity.binding
                val adapter = binding.list?.getAdapter() as? StoryPagerAdapter

                adapter?.let {
                    var currentImage = it.currentPosition
                    currentImage--

                    if (currentImage < 0) {
                        // Clamped at 0. From the first image it still rebinds and scrolls to 0.
                        currentImage = 0
                    }

                    it.currentPosition = currentImage
                    it.notifyDataSetChanged()

                    binding.list?.scrollToPosition(currentImage)

                    binding.pager.currentItem = currentImage
                }
            }

            else -> {
                // Every action other than 0, 1 and 2 means next image.
                val binding = activity.binding
                val adapter = binding.list?.getAdapter() as? StoryPagerAdapter

                adapter?.let {
                    var currentImage = it.currentPosition
                    currentImage++

                    val lastIndex = it.list.size - 1
                    // Clamped to the last index. With an empty list, lastIndex is -1 and so is the
                    // new position.
                    if (currentImage > lastIndex) {
                        currentImage = lastIndex
                    }

                    it.currentPosition = currentImage
                    it.notifyDataSetChanged()

                    binding.list?.scrollToPosition(currentImage)
                    binding.pager.currentItem = currentImage
                }
            }
        }
    }
}
