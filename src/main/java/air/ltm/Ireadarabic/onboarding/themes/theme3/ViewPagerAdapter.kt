/*
 * Creates one full-size, centre-cropped ImageView per onboarding page and has Glide load that
 * page's background into it. The view itself serves as the page key. Only page 0's load result,
 * success or failure, reaches the listener, and readyReported limits that to one call for the
 * adapter's life.
 */
package air.ltm.Ireadarabic.onboarding.themes.theme3

import air.ltm.Ireadarabic.utilities.AppUtils
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import remote.OnImagesReadyListener

/**
 * The background pictures of the theme 3 onboarding pages (the tablet picture on tablets). The
 * listener hears once when the first page's picture has loaded, or failed to, so the screen can
 * drop its loading view.
 */
class ViewPagerAdapter(
    private val activity: FragmentActivity,
    private val pages: OnBoardingConfigTheme3,
    private val listener: OnImagesReadyListener
) : PagerAdapter() {

    /**
     * This is set on the first report, so page 0 loading again after being destroyed and recreated
     * does not call the listener twice.
     */
    private var readyReported = false

    override fun getCount(): Int = pages.size

    /**
     * instantiateItem returns the ImageView itself as the page key, so a view matches only itself.
     */
    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val image = ImageView(activity)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        container.addView(image, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val page = pages[position]
        val url = if (AppUtils.isTablet(activity)) page.bgImageIpad else page.bgImage
        Glide.with(activity).load(url).listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                // A failed load also counts as ready, so the loading view is not left up when the
                // picture cannot load; returning false leaves Glide to finish the request as
                // usual.
                if (position == 0) reportReady()
                return false
            }

            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                if (position == 0) reportReady()
                return false
            }
        }).into(image)
        return image
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }

    private fun reportReady() {
        if (!readyReported) {
            readyReported = true
            listener.onImagesReady()
        }
    }
}
