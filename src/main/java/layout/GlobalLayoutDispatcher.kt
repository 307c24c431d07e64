/*
 * Runs one UI job, chosen by a type code, each time the view tree finishes a layout pass. Branches
 * 0, 1 and 3 keep a popup in step with its anchor: they refresh or reposition it while the anchor
 * is shown and dismiss it otherwise. Branches 2 and 4 to 8 remove this listener and then do one
 * job: open a spinner, size a row, show a tutorial guide, size a grid or start a guide's
 * animations. The target must be the type its code casts to, or the cast throws.
 */
package layout

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.library.filters.SearchFiltersActivity
import air.ltm.Ireadarabic.mylevel.BooksWebPrevActivity
import android.animation.ValueAnimator
import android.graphics.RectF
import android.graphics.Typeface
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.TextView
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatSpinner
import app.books.ui2.ActivityWebViewClient
import logging.DebugLog
import app.search.DeferredTask
import app.guide.GuideBuilder
import app.guide.GuideUpdateListener
import app.guide.GuideView
import app.listeners.DropdownMenuPopup
import app.search.SearchFragment
import app.task.MultiCallback
import app.ui.animation.SpinnerAnimatorListener

class GlobalLayoutDispatcher(val type: Int, val target: Any) : ViewTreeObserver.OnGlobalLayoutListener {
	override fun onGlobalLayout() {
		when (this.type) {
			0 -> {
				val popup = this.target as ListPopup
				if (popup.isShowing) {
					val entries = popup.entries
					// Only the first entry's dismissed state is checked. If that entry is
					// dismissed, nothing is refreshed or dismissed.
					if (entries.size > 0 && !entries[0].popup.isDismissed) {
						val anchor = popup.anchorView
						// A null or hidden anchor dismisses the whole popup; otherwise every entry
						// is refreshed.
						if (anchor != null && anchor.isShown) {
							for (entry in entries) {
								entry.popup.refresh()
							}
						} else {
							popup.dismiss()
						}
					}
				}
			}

			1 -> {
				val popup = this.target as HeaderBarListPopup
				if (popup.isShowing) {
					val window = popup.window
					if (!window.isDismissed) {
						val anchor = popup.anchorView
						if (anchor != null && anchor.isShown) {
							window.refresh()
						} else {
							popup.dismiss()
						}
					}
				}
			}

			2 -> {
				val spinner = this.target as AppCompatSpinner
				// performClick shows the spinner's popup, with the spinner's text direction and
				// alignment, only when it is not showing yet.
				spinner.performClick()

				val observer = spinner.viewTreeObserver
				// The listener is removed after the click, so the popup is opened on the first
				// layout pass only.
				observer?.removeOnGlobalLayoutListener(this)
			}

			3 -> {
				val popup = this.target as DropdownMenuPopup
				val ownerView = popup.ownerView
				// getGlobalVisibleRect fills popup.visibleRect and returns false when no part of
				// the owner is visible, which dismisses the popup just as a detached owner does.
				if (ownerView.isAttachedToWindow && ownerView.getGlobalVisibleRect(popup.visibleRect)) {
					popup.reposition()
					popup.show()
				} else {
					popup.dismiss()
				}
			}

			4 -> {
				val activity = this.target as SearchFiltersActivity
				// The listener is removed first, so the row is sized once, from the first measured
				// width of the search view.
				activity.binding.searchView.viewTreeObserver.removeOnGlobalLayoutListener(this)
				val width = activity.binding.searchView.width
				DebugLog.log()

				val margin = activity.mContext.resources.getDimension(R.dimen.guide_offset).toInt()
				activity.mContext.resources.getDimension(R.dimen.guide_margin)
				// The row width is the search view width minus the margin, for example 1080 - 48 =
				// 1032 px.
				val params = FrameLayout.LayoutParams(width - margin, ViewGroup.LayoutParams.MATCH_PARENT)
				params.gravity = Gravity.CENTER_HORIZONTAL
				activity.binding.carbonRow.layoutParams = params
				val newWidth = activity.binding.carbonRow.layoutParams.width
				DebugLog.log()
			}

			5 -> {
				val activity = (this.target as ActivityWebViewClient).activity as BooksWebPrevActivity
				activity.startRecordButton.viewTreeObserver.removeOnGlobalLayoutListener(this)
				// A hidden or unmeasured button only logs a warning; the listener is already gone,
				// so this branch does not retry.
				if (activity.startRecordButton.visibility != View.VISIBLE || activity.startRecordButton.width <= 0 || activity.startRecordButton.height <= 0) {
					Log.w("Showcase", "startRecordingImageiew not ready")
				} else {
					// The guide appears only when recording is shown and none of the school
					// experiment flag, the watched flag, fromPackages or isFreemiumFlag is set.
					if (activity.mContext.appPreferences.isEnabled("IS_EXPERIMENT_SCHOOL") || !activity.showRecording || activity.mContext.appPreferences.isEnabled("LBOOK_PREVIEW_TUTORIAL_WATCHED") || activity.fromPackages || activity.isFreemiumFlag) {
						return
					}

					val visible = activity.startRecordButton.visibility == View.VISIBLE

					val button = activity.startRecordButton
					if (button != null) {
						// Setting isFreemiumFlag before the guide is built makes the check above
						// return early on any later call.
						activity.isFreemiumFlag = true
						val context = activity.mContext
						val builder = GuideBuilder(context)
						builder.style = 1
						builder.title = activity.resources.getString(R.string.tutorial_freemium)
						builder.description = ""
						builder.gravity = 1
						builder.targetView = button
						builder.dismissOnTouch = true
						builder.offsetX = !activity.isTablet
						builder.listener = MultiCallback(activity, visible)
						activity.tutorialBuilder = builder
						activity.tutorialDialog = builder.build()
						val titleView = activity.tutorialDialog!!.findViewById<View>(R.id.tv_title) as TextView
						val titleViewAgain = activity.tutorialDialog!!.findViewById<View>(R.id.tv_title) as TextView
						val typeface = Typeface.createFromAsset(activity.mContext.assets, "fonts/avenir_heavy.ttf")
						titleView.typeface = typeface
						titleViewAgain.typeface = typeface
						activity.tutorialDialog!!.show()
					}
				}
			}

			6 -> {
				val fragment = this.target as SearchFragment
				fragment.binding!!.searchView.viewTreeObserver.removeOnGlobalLayoutListener(this)
				val width = fragment.binding!!.searchView.width
				DebugLog.log()

				val margin = fragment.mContext.resources.getDimension(R.dimen.guide_offset).toInt()
				fragment.mContext.resources.getDimension(R.dimen.guide_margin)
				// The sizing is the same as in branch 4, applied to the toolbar row; -1 is
				// MATCH_PARENT and gravity 1 is CENTER_HORIZONTAL.
				val params = FrameLayout.LayoutParams(width - margin, -1)
				params.gravity = 1
				fragment.binding!!.toolbarRow.layoutParams = params
				val newWidth = fragment.binding!!.toolbarRow.layoutParams.width
				DebugLog.log()
			}

			7 -> {
				val sheet = this.target as com.cocosw.bottomsheet.BottomSheet
				val list = sheet.findViewById<android.widget.GridView>(com.cocosw.bottomsheet.R.id.bottom_sheet_gridview)!!
				list.viewTreeObserver.removeOnGlobalLayoutListener(this)
				// An empty grid gives index -1, for which getChildAt returns null, so the grid
				// keeps its size.
				val lastChild = list.getChildAt(list.childCount - 1)
				if (lastChild != null) {
					// The height reaches the last child's bottom plus its bottom padding and the
					// grid's bottom padding, for example 600 + 8 + 16 = 624 px.
					list.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, lastChild.bottom + lastChild.paddingBottom + list.paddingBottom)
				}
			}

			8 -> {
				val guideView = this.target as GuideView
				guideView.viewTreeObserver.removeOnGlobalLayoutListener(this)
				GuideView.positionCenter(guideView, guideView.computeTarget())
				val location = IntArray(2)
				val anchor = guideView.anchor
				anchor.getLocationOnScreen(location)
				// targetRect covers the anchor in screen coordinates: an anchor at (100, 400) that
				// is 200 by 50 gives (100, 400, 300, 450).
				val right = location[0].toFloat() + anchor.width
				val bottom = location[1].toFloat() + anchor.height
				guideView.targetRect = RectF(location[0].toFloat(), location[1].toFloat(), right, bottom)
				val contentLeft = guideView.paddingLeft.toFloat()
				val contentTop = guideView.paddingTop.toFloat()
				val contentRight = (guideView.width - guideView.paddingRight).toFloat()
				val contentBottom = (guideView.height - guideView.paddingBottom).toFloat()
				// contentRect is the view's own area inside its padding.
				guideView.contentRect.set(contentLeft, contentTop, contentRight, contentBottom)
				val above = guideView.above
				// The offset points up when the guide sits below its target
				guideView.offset = (if (above) guideView.offset else -guideView.offset).toInt().toFloat()
				// endY is the target's bottom edge when above is true and its top edge otherwise,
				// shifted by the signed offset. A top of 400 with offset 20 below gives 400 +
				// (-20) = 380.
				guideView.endY = (if (above) guideView.targetRect.bottom else guideView.targetRect.top) + guideView.offset
				guideView.startY = guideView.baseY + guideView.padding
				// The slide runs for 700 ms from startY to endY. The radius animator is not
				// started here but is handed to the listener added on the slide.
				if (!guideView.skipAnimation) {
					val radiusAnimator = ValueAnimator.ofFloat(0.0f, guideView.maxRadius)
					radiusAnimator.addUpdateListener(GuideUpdateListener(guideView, radiusAnimator, 0))
					val slideAnimator = ValueAnimator.ofFloat(guideView.startY, guideView.endY)
					slideAnimator.addUpdateListener(GuideUpdateListener(guideView, slideAnimator, 1))
					slideAnimator.duration = 700L
					slideAnimator.start()
					slideAnimator.addListener(SpinnerAnimatorListener(guideView, 1, radiusAnimator))
				}
			}

			else -> {
				val task = this.target as DeferredTask
				// This branch runs the task and then cancels it. It does not remove the listener,
				// so it repeats on every layout pass.
				task.run()
				task.cancel()
			}
		}
	}
}
