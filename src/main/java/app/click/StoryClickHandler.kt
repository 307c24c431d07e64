/*
 * Handles a story display button: mode 0 closes the hosting activity, and any other mode captures
 * the story container as a bitmap, saves it as a PNG in the app cache, pauses playback, then opens
 * a StoryViewsFragment with the screenshot path and the current story id. The bitmap is recycled
 * before the fragment opens, so only the saved file's path is passed on.
 */
package app.click

import air.ltm.Ireadarabic.R
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import java.io.File
import java.io.FileOutputStream

class StoryClickHandler(
    private val storyFragment: StoryDisplayFragment,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                storyFragment.requireActivity().finish()
            }
            else -> {
                // Reading the property makes sure the shared view model exists
                storyFragment.viewModel
                val binding = storyFragment.mBinding
                // The bitmap takes the container's current size, and createBitmap throws if the
                // width or height is zero, as it is before layout.
                val bitmap = Bitmap.createBitmap(binding.containerLayout.width, binding.containerLayout.height, Bitmap.Config.ARGB_8888)
                binding.containerLayout.draw(Canvas(bitmap))

                storyFragment.viewModel
                val context = storyFragment.requireContext()
                val path = try {
                    // A millisecond timestamp in the name gives each capture its own file.
                    val imageFile = File(context.cacheDir, "story_screenshot_${System.currentTimeMillis()}.png")
                    FileOutputStream(imageFile).use { fos ->
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                        fos.flush()
                        imageFile.absolutePath
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Any write failure yields a null path, and then the views screen is not
                    // opened below.
                    null
                }

                storyFragment.mBinding.progressView.pause()
                if (!bitmap.isRecycled) {
                    bitmap.recycle()
                }

                if (!path.isNullOrEmpty()) {
                    val mContext = storyFragment.mContext
                    // The id comes from the story at currentIndex, and a null id throws here.
                    val storyId = storyFragment.stories
                        .get(storyFragment.currentIndex)
                        .storyId!!

                    val storyViewFragment = StoryViewsFragment()
                    storyViewFragment.setArguments(
                        Bundle().apply {
                            this.putString("screenshot_path", path)
                            this.putString("story_id", storyId)
                        }
                    )

                    mContext.replaceFragment(
                        storyViewFragment,
                        "MiStoryDisplayActivityStoryDetailsFragment",
                        false
                    )
                }
            }
        }
    }
}
