/*
 * Shows a certificate image fetched with the student's token. A non-empty URL also shares the
 * certificate story category and registers a back-press callback. While started, the activity
 * listens on the default EventBus for ShareStoryEvent and records each one as a story.
 */
package air.ltm.Ireadarabic.activities

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.entities.models.stories.ShareStoryEvent
import air.ltm.Ireadarabic.utilities.AppUtils
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.FrameLayout
import app.streak.ui.ActivityBackPressedCallback
import com.bumptech.glide.Glide
import app.layout.IconRowBinding
import com.bumptech.glide.load.engine.DiskCacheStrategy
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.EventBus
import model.ImageRequest
import app.image.ImageRequestBuilder
import org.greenrobot.eventbus.ThreadMode

class CertificatePrevActivity : BaseActivity() {
    private lateinit var binding: IconRowBinding
    private val backPressedCallback = ActivityBackPressedCallback(7, this)
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = IconRowBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        applyPaddingBottom()
        setToolbar()
        setToolbarTitle("")
        setToolbarBackBtn(true)
        
        // On tablets the icon gets the default_margin_t50 dimension as its top and bottom margin;
        // the cast requires the icon's parent to be a FrameLayout, otherwise a ClassCastException
        // is thrown.
        if (AppUtils.isTablet(mContext)) {
            val params = (binding.icon.layoutParams) as FrameLayout.LayoutParams
            val margin = resources.getDimension(R.dimen.default_margin_t50).toInt()
            params.setMargins(0, margin, 0, margin)
            binding.icon.layoutParams = params
        }
        
        // A missing extras bundle, a missing key or an empty value all take the first branch,
        // which only reveals the footer actions and loads no image.
        val certificate = intent.extras?.getString("CERTIFICATE_URL")
        
        if (certificate.isNullOrEmpty()) {
            binding.footerRow.actions.visibility = View.VISIBLE
        } else {
            // The request carries the student token in its built headers, so Glide fetches the
            // image with the same credentials; DiskCacheStrategy.ALL caches both the source and
            // the transformed image.
            val headersBuilder = ImageRequestBuilder()
            headersBuilder.setToken(studentToken)
            val url = ImageRequest(certificate, headersBuilder.build())
            
            Glide.with(this)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(binding.icon)
            
            val ss = mContext.getStoryCategoryByName("certificate")
            
            ss?.let {
                mContext.shareStory(it)
            }
            
            // The back callback is registered only on this branch and is tied to the activity's
            // lifecycle.
            onBackPressedDispatcher.addCallback(this, backPressedCallback)
        }
    }
    
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShareStoryEvent(shareStoryEvent: ShareStoryEvent) {
        mContext.addStory(shareStoryEvent.story_type, shareStoryEvent.story_id)
    }
    
    public override fun onStart() {
        super.onStart()
        // Registering in onStart and unregistering in onStop keeps the subscriber active only
        // while the activity is started; ThreadMode.MAIN delivers events on the UI thread.
        EventBus.getDefault().register(this)
    }
    
    public override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
}
