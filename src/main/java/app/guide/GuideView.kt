/*
 * Builds the dimmed overlay and its text box when constructed, and adds itself to the activity's
 * decor view on show(). targetRect, ringRadius, boxY and endY are set from outside:
 * GuideUpdateListener feeds animated values into ringRadius or boxY and calls placeBox() and
 * invalidate(). computeTarget() sets [above], which placeBox() reads, so it must run before the
 * box is placed. positionCenter() sets the box's horizontal position.
 */
package app.guide

import air.ltm.Ireadarabic.R
import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import layout.GlobalLayoutDispatcher

/**
 * Tutorial overlay added to the activity's decor view: a dimmed screen with a rounded hole around
 * [anchor] and a text box (title, description, skip and done buttons) that slides next to it.
 * A tap on the target, the buttons, or anywhere when dismissOnTouch is set dismisses it and then
 * tells the builder's listener; other taps are reported as outside clicks.
 */
class GuideView(context: Context, private val builder: GuideBuilder) : FrameLayout(context) {
    val anchor: View = builder.targetView!!
    /**
     * In screen coordinates: onDraw shifts it by the view's own screen origin, and onTouchEvent
     * compares it with raw touch coordinates.
     */
    var targetRect = RectF()
    val contentRect = RectF()
    /**
     * True when the target sits in the upper half of the screen, so the box is placed below it.
     */
    var above = true
    var offset: Float
    /**
     * Where the slide ends; once the animation has started, onLayout puts the box back here after
     * every layout pass.
     */
    var endY = 0f
    var startY = 0f
    var baseY = 0f
    var padding: Float
    /** No new slide once one has started. */
    val skipAnimation: Boolean
        get() = sliding || animationStarted
    var sliding = false
    var maxRadius: Float
    /**
     * Widens the hole beyond the target on every side; the white ring is drawn only while it is
     * above zero.
     */
    var ringRadius = 0f
    var boxY = 0f

    @JvmField
    var animationStarted = false

    private val density = resources.displayMetrics.density
    private val dimPaint = Paint().apply { color = Color.argb(0xB0, 0, 0, 0) }
    /**
     * The CLEAR mode erases the dim layer, leaving the screen beneath visible through the hole.
     */
    private val holePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }
    private val ringPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 2 * resources.displayMetrics.density
    }
    private val box = LinearLayout(context)

    init {
        offset = 16 * density
        padding = 16 * density
        maxRadius = 6 * density
        setWillNotDraw(false)
        // A software layer gives the view its own off-screen buffer, so the CLEAR paint removes
        // only this view's dimming rather than drawing black.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        box.orientation = LinearLayout.VERTICAL
        val pad = (12 * density).toInt()
        box.setPadding(pad, pad, pad, pad)
        box.background = GradientDrawable().apply {
            setColor(Color.WHITE)
            cornerRadius = 8 * density
        }
        val titleView = TextView(context)
        titleView.id = R.id.tv_title
        titleView.text = builder.title
        titleView.setTextColor(Color.BLACK)
        titleView.textSize = 18f
        box.addView(titleView)
        if (!builder.description.isNullOrEmpty()) {
            val descriptionView = TextView(context)
            descriptionView.text = builder.description
            descriptionView.setTextColor(Color.DKGRAY)
            box.addView(descriptionView)
        }
        val buttons = LinearLayout(context)
        buttons.gravity = Gravity.END
        val skip = Button(context)
        skip.id = R.id.btn_skip_tutorial
        skip.text = "✕"
        val done = Button(context)
        done.id = R.id.btn_done
        done.text = "✓"
        // The skip button is passed as the view, not the target; a TutorialListener treats this as
        // skip.
        skip.setOnClickListener { dismiss(); builder.listener?.onOutsideClick(skip) }
        // A TutorialListener treats onDismiss as next.
        done.setOnClickListener { dismiss(); builder.listener?.onDismiss(anchor) }
        buttons.addView(skip)
        buttons.addView(done)
        box.addView(buttons)
        // The box width is the smaller of 320 dp and the screen width less the padding on both
        // sides; at density 2 on a 1080 px screen this gives min(640, 1032) = 640 px.
        val maxWidth = (320 * density).toInt()
        addView(box, LayoutParams(minOf(maxWidth, resources.displayMetrics.widthPixels - 2 * pad), ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    val isShowing: Boolean
        get() = parent != null

    fun show() {
        // Without this check a second call would add the same view to the decor a second time.
        if (isShowing) return
        // The context must be an Activity; any other context fails this cast.
        val decor = (context as Activity).window.decorView as ViewGroup
        // The listener is registered before addView, so it is in place for the first layout pass.
        viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutDispatcher(8, this))
        decor.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    fun dismiss() {
        (parent as? ViewGroup)?.removeView(this)
    }

    /** The target's centre on screen; also decides whether the box goes below it ([above]). */
    fun computeTarget(): Point {
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        val center = Point(location[0] + anchor.width / 2, location[1] + anchor.height / 2)
        // With a screen 2000 px tall, a target centred at y 600 is below 1000, so [above] is true.
        above = center.y < resources.displayMetrics.heightPixels / 2
        return center
    }

    /** Lays the text box at [boxY]: its top there when below the target, its bottom there when above it. */
    fun placeBox() {
        // Gravity 2 without offsetX centres the box vertically: in a view 2000 px tall with a 300
        // px box and offsetY 0, its top is at 850.
        if (builder.gravity == 2 && !builder.offsetX) {
            box.y = (height - box.height) / 2f + builder.offsetY
            return
        }
        // With boxY 700 and a box 300 px tall, the top goes at 700 below the target and at 400
        // above it.
        box.y = (if (above) boxY else boxY - box.height) + builder.offsetY
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (animationStarted) {
            boxY = endY
            placeBox()
        }
    }

    override fun onDraw(canvas: Canvas) {
        val origin = IntArray(2)
        getLocationOnScreen(origin)
        val hole = RectF(targetRect)
        hole.offset(-origin[0].toFloat(), -origin[1].toFloat())
        // A negative inset grows the rectangle by ringRadius on each side.
        hole.inset(-ringRadius, -ringRadius)
        val corner = builder.radius * density
        // The order matters: the dim is drawn first, then the hole is erased from it, then the
        // ring is stroked on the hole's edge.
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), dimPaint)
        canvas.drawRoundRect(hole, corner, corner, holePaint)
        if (ringRadius > 0f) {
            canvas.drawRoundRect(hole, corner, corner, ringPaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only ACTION_UP acts; every event returns true, so the overlay consumes all touches and
        // the views beneath receive none.
        if (event.action != MotionEvent.ACTION_UP) return true
        val listener = builder.listener
        // rawX and rawY are screen coordinates, the same space as targetRect.
        if (targetRect.contains(event.rawX, event.rawY)) {
            dismiss()
            listener?.onTargetClick(anchor)
        } else if (builder.dismissOnTouch) {
            dismiss()
            listener?.onDismiss(anchor)
        } else {
            listener?.onOutsideClick(anchor)
        }
        return true
    }

    companion object {
        /** Places the box horizontally: centred on [target] (shifted by style) when offsetX, else centred on screen. */
        @JvmStatic
        fun positionCenter(view: GuideView, target: Point) {
            val box = view.box
            val width = view.width - view.paddingLeft - view.paddingRight
            // In a 1000 px view with a 400 px box and style 0, the box is centred at x 300; with
            // offsetX and a target at x 100 it would be at -100, which the clamp raises to 0.
            val x = if (view.builder.offsetX) target.x - box.width / 2f + view.builder.style
            else (width - box.width) / 2f + view.builder.style
            box.x = x.coerceIn(0f, maxOf(0f, (view.width - box.width).toFloat()))
        }
    }
}
