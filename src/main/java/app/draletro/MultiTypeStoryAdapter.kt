/*
 * Binds one of two row kinds into a RecyclerView, and every override reads the kind fixed by the
 * constructor. Category rows get a palette chosen from category_type and disabled, a done icon
 * when completed is "1", and a click listener that carries the item. Story rows fetch their
 * activity and launcher from suppliers at bind time, split a ring into one arc per story, and load
 * the first story's profile image through Glide using the token. The payload field is shared state
 * whose meaning depends on the kind.
 */
package app.draletro

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseActivity
import androidx.core.content.ContextCompat
import app.layout.ImageTextRowBinding
import app.layout.StoryTextBinding
import air.ltm.Ireadarabic.entities.models.books.DraletroCategory
import air.ltm.Ireadarabic.stories.entity.MiStoryModel
import air.ltm.Ireadarabic.stories.entity.MiUserStoryModel
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.ClickActionListener
import app.dispatch.PrizeImageTarget
import app.dispatch2.DispatchAdapter
import com.bumptech.glide.load.engine.DiskCacheStrategy
import images.ImageLoader
import app.landing.LandingFragmentSupplier
import app.landing.StoryViewHolder
import app.landing.TouchForwarder
import androidx.activity.result.ActivityResultLauncher
import android.content.Intent
import model.ImageRequest
import app.image.ImageRequestBuilder
import multitype.ViewHolder

/**
 * Two layouts chosen by constructor: type 0 lists DraletroCategory rows for a BaseActivity; type 1
 * lists user story rings, with owner and activity as suppliers.
 */
class MultiTypeStoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set once by a constructor: 0 for category rows, 1 for story rows.
     */
    val type: Int
    /**
     * Holds a BaseActivity in type 0. In type 1 it holds a LandingFragmentSupplier whose invoke
     * result is cast to an ActivityResultLauncher<Intent> on each bind.
     */
    val owner: Any?
    var list: ArrayList<Any>?
    var activity: Any? = null
    /**
     * Holds the token String in type 1 and is cast back to String on every bind. In type 0 it
     * starts null.
     */
    var payload: Any? = null

    /**
     * Story-ring mode. Both suppliers are stored uninvoked and only called inside
     * onBindViewHolder.
     */
    constructor(
        list: ArrayList<Any>?,
        launcher: LandingFragmentSupplier?,
        activity: LandingFragmentSupplier?,
        token: String?
    ) : super() {
        type = 1
        this.list = list
        owner = launcher
        this.activity = activity
        payload = token
    }

    /**
     * Category mode. activity stays null and is never read in this mode.
     */
    constructor(context: BaseActivity, items: ArrayList<Any>?) : super() {
        type = 0
        owner = context
        list = items
    }

    /**
     * Type 0 treats a null list as empty, but type 1 applies !! to list, so a null list throws
     * there.
     */
    override fun getItemCount(): Int {
        return when (type) {
            0 -> if (list != null) list!!.size else 0
            else -> list!!.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (type) {
            0 -> {
                holder as ViewHolder
                val items = list
                // A null list yields a null item, and every later check is null-safe against it.
                val item = if (items != null) items[position] as DraletroCategory? else null
                val title = item?.category_name?.trim().toString()
                // The binding is taken from the holder's own row view.
                val categoryBinding = ImageTextRowBinding.bind(holder.itemView)
                categoryBinding.titleText.text = title
                categoryBinding.titleText.visibility = View.VISIBLE
                val category = owner as BaseActivity
                // Quiz rows show quiz_duration with a clock icon. disabled == 1 selects the white
                // background, original stroke and black text, and any other value selects the grey
                // palette.
                if (item?.category_type == "draletro_quiz") {
                    categoryBinding.subtitleText.visibility = View.VISIBLE
                    categoryBinding.subtitleText.text = item.quiz_duration.toString()
                    categoryBinding.iconImage.setImageResource(R.drawable.ic_time_20dp)
                    if (item.disabled == 1) {
                        categoryBinding.contentRow.setBackgroundColor(
                            ContextCompat.getColor(
                                category,
                                R.color.white
                            )
                        )
                        categoryBinding.contentRow.setStroke(
                            ContextCompat.getColorStateList(
                                category,
                                R.color.original
                            )
                        )
                        categoryBinding.titleText.setTextColor(
                            ContextCompat.getColor(
                                category,
                                R.color.black
                            )
                        )
                        categoryBinding.subtitleText.setTextColor(
                            ContextCompat.getColor(
                                category,
                                R.color.black
                            )
                        )
                        categoryBinding.iconImage.imageTintList = ContextCompat.getColorStateList(
                            category,
                            R.color.black
                        )
                    } else {
                        categoryBinding.contentRow.setBackgroundColor(
                            ContextCompat.getColor(
                                category,
                                R.color.gray_100
                            )
                        )
                        categoryBinding.contentRow.setStroke(
                            ContextCompat.getColorStateList(
                                category,
                                R.color.gray_300
                            )
                        )
                        categoryBinding.titleText.setTextColor(
                            ContextCompat.getColor(
                                category,
                                R.color.gray_700
                            )
                        )
                        categoryBinding.subtitleText.setTextColor(
                            ContextCompat.getColor(
                                category,
                                R.color.gray_700
                            )
                        )
                        categoryBinding.iconImage.imageTintList = ContextCompat.getColorStateList(
                            category,
                            R.color.gray_700
                        )
                    }
                } else {
                    // Non-quiz rows hide the subtitle and use the stories icon. disabled == 1
                    // selects orange with black text, and any other value selects green with grey
                    // text.
                    categoryBinding.iconImage.setImageResource(R.drawable.ic_draletro_stories_36dp)
                    categoryBinding.subtitleText.visibility = View.GONE
                    if (item?.disabled == 1) {
                        categoryBinding.contentRow.setBackgroundColor(
                            ContextCompat.getColor(
                                category,
                                R.color.orange_100
                            )
                        )
                        categoryBinding.contentRow.setStroke(
                            ContextCompat.getColorStateList(
                                category,
                                R.color.orange_300
                            )
                        )
                        categoryBinding.titleText.setTextColor(
                            ContextCompat.getColor(
                                category,
                                R.color.black
                            )
                        )
                        categoryBinding.subtitleText.setTextColor(
                            ContextCompat.getColor(
                                category,
                                R.color.black
                            )
                        )
                        categoryBinding.iconImage.imageTintList = ContextCompat.getColorStateList(
                            category,
                            R.color.black
                        )
                    } else {
                        categoryBinding.contentRow.setBackgroundColor(
                            ContextCompat.getColor(
                                category,
                                R.color.green_100
                            )
                        )
                        categoryBinding.contentRow.setStroke(
                            ContextCompat.getColorStateList(
                                category,
                                R.color.green_300
                            )
                        )
                        categoryBinding.titleText.setTextColor(
                            ContextCompat.getColor(
                                category,
                                R.color.gray_700
                            )
                        )
                        categoryBinding.subtitleText.setTextColor(
                            ContextCompat.getColor(
                                category,
                                R.color.gray_700
                            )
                        )
                        categoryBinding.iconImage.imageTintList = ContextCompat.getColorStateList(
                            category,
                            R.color.gray_700
                        )
                    }
                }
                // This runs after the palette, so a completed row always shows the done icon
                // untinted, whichever branch styled it.
                if (item?.completed == "1") {
                    categoryBinding.iconImage.setImageResource(R.drawable.ic_done_white_24dp)
                    categoryBinding.iconImage.imageTintList = null
                }
                // The listener gets this adapter, kind 2 and the item, which may be null.
                holder.itemView.setOnClickListener(ClickActionListener(this, 2, item))
            }
            else -> {
                // A holder of any other class is left unbound.
                if (holder is StoryViewHolder) {
                    val binding = holder.binding
                    binding.root.setOnTouchListener(TouchForwarder(binding))
                    // The supplier's result must be a BaseActivity or this cast throws. It is
                    // fetched on every bind rather than cached.
                    val appActivity = (activity as LandingFragmentSupplier).invoke() as BaseActivity
                    val storyView = binding.storyView

                    storyView.activity = appActivity
                    storyView.launcher = (owner as LandingFragmentSupplier).invoke() as ActivityResultLauncher<Intent>
                    // Ring setup and the image load run only for a non-empty list.
                    if (list!!.isNotEmpty()) {
                        val userStories = list!!
                        val userPosition = holder.absoluteAdapterPosition
                        val token = payload as String
                        storyView.userStories = userStories
                        storyView.token = token
                        storyView.userPosition = userPosition
                        // The ring is built from the model at the holder's absolute position.
                        storyView.storyList = (userStories[userPosition] as MiUserStoryModel).stories
                        val storyCount = (userStories[userPosition] as MiUserStoryModel).stories.size
                        storyView.storyCount = storyCount
                        // a single story is drawn as a closed ring, several ones leave gaps between segments
                        val segmentGap = if (storyCount == 1) 0 else 15
                        storyView.segmentGap = segmentGap
                        // Integer division applies here. Four stories give a gap of 15 and an
                        // angle of 360/4 - 15/2 = 90 - 7 = 83. One story gives 360. Each user
                        // model needs at least one story, because storyCount is a divisor.
                        storyView.segmentAngle = 360 / storyCount - segmentGap / 2
                        // Forces a redraw with the new segment geometry.
                        storyView.invalidate()

                        val context: Context = storyView.context
                        val storyList = storyView.storyList
                        // The avatar comes from the first story, and an empty story list yields a
                        // null URL.
                        val model = storyList?.firstOrNull() as MiStoryModel?
                        val imageUrl = model?.profileImageUrl

                        val userImageLoader = DispatchAdapter(24, storyView)
                        // The token is set both on the shared ImageLoader and inside the request's
                        // URL model built by ImageRequestBuilder.
                        ImageLoader.token = token
                        val requestBuilder = ImageRequestBuilder()
                        requestBuilder.setToken(token)
                        val urlModel = requestBuilder.build()
                        val imageRequest = ImageRequest(imageUrl, urlModel)
                        // Loads a bitmap with the loader's default options, caches all variants on
                        // disk and bypasses the memory cache. The result goes to a
                        // PrizeImageTarget wrapping the story view's loader. The cast lets the
                        // target accept the generic builder.
                        val imagine = com.bumptech.glide.Glide.with(context)
                            .asBitmap().apply(ImageLoader.defaultOptions(context)).load(imageRequest)
                            .diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true)
                        (imagine as com.bumptech.glide.RequestBuilder<Any?>).into(
                            PrizeImageTarget(1, userImageLoader)
                        )
                    }
                    // userName must be non-null, since both branches below apply !! to it.
                    val name =
                        (list!![holder.bindingAdapterPosition] as MiUserStoryModel).userName
                    val checkUser =
                        name == holder.itemView.context.resources.getString(
                            R.string.student_all_uppercases
                        )
                    // Names other than the student label show only their first word, so "Ab Cd"
                    // appears as "Ab". The label itself is shown whole.
                    if (!checkUser) {
                        val newStr = name!!.split(" ")
                        binding.textView.text = newStr[0]
                    } else binding.textView.text = name!!
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        return when (type) {
            0 -> {
                // The inflater comes from the owning activity's system service, not from parent's
                // context.
                val inflater =
                    (owner as BaseActivity).getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                // The binding inflated most recently is kept in payload.
                payload = ImageTextRowBinding.inflate(inflater, parent, false)
                // The row view comes from the binding just stored in payload, and onBindViewHolder
                // rebinds that view with ImageTextRowBinding.bind.
                ViewHolder((payload as ImageTextRowBinding).root)
            }
            else -> {
                // Story rows inflate from the parent's context and are wrapped in StoryViewHolder,
                // which is the only holder class the type 1 bind path handles.
                val binding = StoryTextBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                StoryViewHolder(binding)
            }
        }
    }
}
