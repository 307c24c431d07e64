package air.ltm.Ireadarabic.stories.ui.activity

import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.stories.entity.MiUserStoryModel
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.layout.PagerBinding
import app.search.SearchPagerAdapter
import app.story.display.StoryPageListener
import app.story.display.StoryTapHandler
import app.story.display.StoryViewModel

/**
 * Shows the class stories full screen, one page per student, starting at the student tapped in
 * the strip ("MiListOfStory" and "IndexOfSelectedStory" extras). Leaving returns the list, with
 * what was seen, and the current student to the caller.
 */
class MiStoryDisplayActivity : BaseActivity() {

    lateinit var mBinding: PagerBinding
    lateinit var pagerAdapterMi: SearchPagerAdapter
    private var token: String = ""

    fun storyViewModel(): StoryViewModel = ViewModelProvider(this)[StoryViewModel::class.java]

    fun getStoryModel(): StoryViewModel = storyViewModel()

    /** The student whose stories are on screen. */
    fun currentIndex(): Int = mBinding.pager.currentItem

    fun getSelectedStoryIndex(): Int = currentIndex()

    fun currentPage(): Int = storyViewModel().currentPage

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showCustomUI()
        token = intent.getStringExtra("token") ?: studentToken

        val viewModel = storyViewModel()
        if (viewModel.stories.isEmpty()) {
            val stories = intent.getParcelableArrayListExtra<MiUserStoryModel>("MiListOfStory")
            if (stories != null) viewModel.stories.addAll(stories)
        }
        // The story pages read their timing and colours from here.
        @Suppress("UNCHECKED_CAST")
        val params = viewModel.requestParams as HashMap<String, Any>
        params["miFullScreenSingleStoryDisplayTime"] = 5000L
        params["miFullScreenGapBetweenProgressBar"] = 8
        params["miFullScreenProgressBarHeight"] = 6
        params["miFullScreenProgressBarPrimaryColor"] = Color.WHITE
        params["miFullScreenProgressBarSecondaryColor"] = Color.argb(0x80, 0xFF, 0xFF, 0xFF)

        val root = ConstraintLayout(this)
        val pager = ViewPager2(this)
        root.addView(pager, ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        mBinding = PagerBinding(root, pager)
        setContentView(root)

        pagerAdapterMi = SearchPagerAdapter(
            this, ArrayList<Any>(viewModel.stories), StoryTapHandler(0, this), StoryTapHandler(1, this), token
        )
        pager.adapter = pagerAdapterMi
        pager.registerOnPageChangeCallback(StoryPageListener(this))
        if (savedInstanceState == null) {
            val index = intent.getIntExtra("IndexOfSelectedStory", 0)
            if (index in viewModel.stories.indices) pager.setCurrentItem(index, false)
        }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val result = Intent()
                result.putParcelableArrayListExtra("MiListOfStory", storyViewModel().stories)
                result.putExtra("IndexOfSelectedStory", currentIndex())
                setResult(Activity.RESULT_OK, result)
                finish()
            }
        })
    }
}
