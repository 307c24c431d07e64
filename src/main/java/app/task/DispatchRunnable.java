package app.task;

import app.listeners.HoverListView;

import air.ltm.Ireadarabic.mylevel.BooksWebPrevActivity;

import android.os.Process;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import app.credential.ViewCompatCache;
import app.handlers.DispatchHandler;
import app.tutorial.TutorialTip;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import analytics.SessionConfig;
import analytics.SessionTracker;
import cache.ResourceReference;
import channel.GroupState;
import concurrent.ScheduledQueue;
import crash.PendingCallback;
import drawer.DragTracker;
import drawer.DrawerParams;
import drawer.SwipeHelper;
import graphics.AnimatedDrawable;
import jobs.ListenerTask;
import jobs.PendingTask;
import layout.MenuBuilder;
import logging.FpsMeter;
import scroll.AutoScrollHelper;
import scroll.ScrollAnimator;
import support.ReferenceCleaner;
import v4.BookmarkDrawable;
import v4.PulseDrawable;
import widget.StateHolder;


import java.lang.ref.ReferenceQueue;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs one of many unrelated actions, chosen by type. The target must be the class that the
 * matching case casts it to, or run() throws ClassCastException. Any type not listed, including
 * values above 28, falls to the PulseDrawable branch.
 */
public final class DispatchRunnable implements Runnable {
    public final int type;
    public final Object target;

    public DispatchRunnable(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {

            case 0:
                PanelHost host = (PanelHost) this.target;
                PanelWindowCallback callback = host.windowCallback;
                Menu menu = host.getMenu();
                // The menu may not be a MenuBuilder. In that case suspending and resuming updates
                // is skipped and the menu is changed directly.
                MenuBuilder menuBuilder = menu instanceof MenuBuilder ? (MenuBuilder) menu : null;
                if (menuBuilder != null) {
                    // Updates stay suspended while the menu is cleared and rebuilt, so the changes
                    // are applied together. The finally block resumes them even if a callback
                    // throws.
                    menuBuilder.suspendUpdates();
                }
                try {
                    menu.clear();
                    // onPreparePanel is only reached if onCreatePanelMenu returned true. If either
                    // returns false, the menu is left empty rather than half built.
                    if (!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, null, menu)) {
                        menu.clear();
                    }
                } finally {
                    if (menuBuilder != null) {
                        menuBuilder.resumeUpdates();
                    }
                }
                return;


            case 1:
                ((StateHolder) this.target).setState(0);
                return;


            case 2:
                AnimatedDrawable drawable = (AnimatedDrawable) this.target;
                drawable.setAnimating(true);
                drawable.invalidateSelf();
                return;


            case 3:
                DragTracker track = (DragTracker) this.target;
                int anchorPx = track.dragHelper.edgeSize;
                // 3 is the value of Gravity.LEFT, so any other gravity is handled as the right
                // drawer.
                boolean isLeftAnchor = track.gravity == 3;
                SwipeHelper drawerLayout = track.layout;

                View target = null;
                int targetLeft;

                if (isLeftAnchor) {
                    target = drawerLayout.findDrawer(Gravity.LEFT);
                    // The peek position leaves edgeSize pixels of the drawer on screen. A 300 px
                    // left drawer with a 20 px edge peeks at left = -280. A right drawer in a 1080
                    // px layout peeks at left = 1060.
                    int offset = (target != null) ? -target.getWidth() : 0;
                    targetLeft = offset + anchorPx;
                } else {
                    target = drawerLayout.findDrawer(Gravity.RIGHT);
                    int width = drawerLayout.getWidth();
                    targetLeft = width - anchorPx;
                }

                if (target != null) {
                    // The drawer only moves when it is further off screen than the peek position,
                    // so an opened drawer is not pulled back. It must also report lock mode 0.
                    boolean openedLeft = isLeftAnchor && target.getLeft() < targetLeft;
                    boolean openedRight = !isLeftAnchor && target.getLeft() > targetLeft;

                    if ((openedLeft || openedRight) && drawerLayout.getLockMode(target) == 0) {
                        DrawerParams params = (DrawerParams) target.getLayoutParams();
                        track.dragHelper.slideViewTo(target, targetLeft, target.getTop());
                        params.peeking = true;
                        drawerLayout.invalidate();

                        // The drawer on the other side is closed so that only one drawer peeks at
                        // a time.
                        View oppositeTarget = drawerLayout.findDrawer(isLeftAnchor ? Gravity.RIGHT : Gravity.LEFT);
                        if (oppositeTarget != null) {
                            drawerLayout.closeDrawer(oppositeTarget, true);
                        }

                        // Each child gets one ACTION_CANCEL so that its gesture in progress ends
                        // while the drawer takes over. The flag keeps this from repeating.
                        if (!drawerLayout.childrenCanceledTouch) {
                            long now = SystemClock.uptimeMillis();
                            MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0, 0, 0);
                            int childCount = drawerLayout.getChildCount();

                            for (int i = 0; i < childCount; i++) {
                                drawerLayout.getChildAt(i).dispatchTouchEvent(cancel);
                            }

                            // The event comes from the MotionEvent pool and goes back to it only
                            // after every child has received it.
                            cancel.recycle();
                            drawerLayout.childrenCanceledTouch = true;
                        }
                    }
                }
                return;


            case 4:
                PendingTask task = (PendingTask) this.target;
                task.run();
                return;


            case 5:
                Runnable runnable = (Runnable) this.target;
                // The priority is set on whichever thread runs this, and it stays in effect there
                // after the runnable returns.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                runnable.run();
                return;


            case 6:
                ReferenceCleaner referenceCleaner = (ReferenceCleaner) this.target;
                // Throws NullPointerException at once if the target is null.
                referenceCleaner.getClass();
                // This loop never exits, and remove() blocks until a reference is enqueued, so
                // this type needs a thread of its own.
                while (true) {
                    try {
                        ResourceReference ref = (ResourceReference) ((ReferenceQueue) referenceCleaner.queue).remove();

                        referenceCleaner.cleanup(ref);
                    } catch (InterruptedException e) {

                        Thread.currentThread().interrupt();
                    }
                }


            case 8:
                HoverListView dropDownList = (HoverListView) this.target;
                dropDownList.hoverRunnable = null;
                dropDownList.drawableStateChanged();
                return;


            case 9:
                ((Toolbar) this.target).showOverflowMenu();
                return;


            case 10:
                BooksWebPrevActivity prevActivity = (BooksWebPrevActivity) this.target;
                // timeInMilliseconds is the raw time since start. recordedSeconds subtracts
                // pausedOffset and truncates. With start 10,000, now 75,500 and pausedOffset
                // 5,000, it is 60,500 ms, so 60 s.
                long elapsed = SystemClock.uptimeMillis() - prevActivity.startTime;
                prevActivity.timeInMilliseconds = elapsed;
                int elapsedSeconds = (int) ((SystemClock.uptimeMillis() - prevActivity.startTime - prevActivity.pausedOffset) / 1000L);
                prevActivity.recordedSeconds = elapsedSeconds;
                // Reposts itself with no delay, so it keeps running on every pass of timerHandler
                // until it is removed there.
                prevActivity.timerHandler.postDelayed(this, 0L);
                return;


            case 12:
                GroupState iteratingList = (GroupState) this.target;
                // scheduled is cleared before flushing, so a flush can schedule the group again.
                iteratingList.scheduled = false;
                iteratingList.channel.flushGroup(iteratingList);
                return;


            case 14:
                ListenerTask dispatchTask = (ListenerTask) this.target;
                Object dispatchRunnable = dispatchTask.callback;

                PendingCallback handler = (PendingCallback) dispatchRunnable;
                handler.invoke();
                return;


            case 15:
                ScheduledQueue bucket = (ScheduledQueue) this.target;

                while (true) {
                    // runDueTasks returns -1 to stop, 0 to check again at once, or the nanoseconds
                    // until the next task.
                    long nanosToWait = bucket.runDueTasks(System.nanoTime());
                    long millis;
                    int ns;
                    if (nanosToWait == -1L) {
                        return;
                    }

                    if (nanosToWait > 0L) {
                        // Object.wait takes milliseconds plus extra nanoseconds. 2,500,000 ns
                        // becomes wait(2, 500000).
                        millis = nanosToWait / 1000000L;
                        nanosToWait -= 1000000L * millis;
                        ns = (int) nanosToWait;

                        // wait() needs the queue's monitor. A notify on the queue ends the wait
                        // early.
                        synchronized (this.target) {
                            try {

                                ((ScheduledQueue) this.target).wait(millis, ns);
                            } catch (InterruptedException e) {
                                // an early wake-up just rechecks the queue
                            }
                        }
                    }
                }


            case 17:
                FpsMeter fpsMeter = (FpsMeter) this.target;
                if (fpsMeter.activeCount == 0) {
                    // idle is set before update() whenever no meter is active.
                    fpsMeter.idle = true;
                }
                fpsMeter.update();
                return;


            case 19:
                ((kotlin.jvm.functions.Function0) this.target).invoke();
                return;


            case 20:
                ((kotlin.jvm.functions.Function0) this.target).invoke();
                return;


            case 21:
                ((kotlin.jvm.functions.Function0) this.target).invoke();
                return;


            case 22:
                ((kotlin.jvm.functions.Function0) this.target).invoke();
                return;


            case 23:
                ((kotlin.jvm.functions.Function0) this.target).invoke();
                return;


            case 24:
                ((kotlin.jvm.functions.Function0) this.target).invoke();
                return;


            case 25:
                SessionTracker analyticsTrackerImpl = (SessionTracker) this.target;
                MixpanelAPI analyticsTracker = analyticsTrackerImpl.tracker;
                // inForeground is cleared first, so running this again tracks no second session.
                if (analyticsTrackerImpl.inForeground && analyticsTrackerImpl.paused) {
                    analyticsTrackerImpl.inForeground = false;

                    try {
                        // The difference is in milliseconds. Only lengths from minSessionDuration
                        // (inclusive) up to maxSessionDuration (exclusive) are tracked.
                        double diff = System.currentTimeMillis() - SessionTracker.sessionStartTime;
                        SessionConfig sessionConfig = analyticsTrackerImpl.config;

                        if (diff >= sessionConfig.minSessionDuration && diff < sessionConfig.maxSessionDuration) {
                            // Rounds to tenths of a second. 12,345 ms gives 123.45, which rounds
                            // to 123, so 12.3.
                            double sessionLength = Math.round(diff / 1000.0D * 10.0D) / 10.0D;
                            JSONObject properties = new JSONObject();
                            properties.put("$ae_session_length", sessionLength);
                            analyticsTracker.counters.increment("$ae_total_app_sessions", 1.0);
                            analyticsTracker.counters.increment("$ae_total_app_session_length", sessionLength);
                            analyticsTracker.track("$ae_session", properties, true);
                        }
                    } catch (JSONException jSONException) {
                        jSONException.printStackTrace();
                    }
                    // The flush happens whether or not a session was tracked, and also after a
                    // JSONException.
                    if (analyticsTracker.config.flushOnBackground) analyticsTracker.flush();
                }
                return;


            case 26:
                AutoScrollHelper scrollerRunnableKt = (AutoScrollHelper) this.target;
                if (scrollerRunnableKt.animating) {
                    // A reset restarts the ramp from now and sets stopValue to 0.5.
                    if (scrollerRunnableKt.needsReset) {
                        scrollerRunnableKt.needsReset = false;
                        ScrollAnimator treeObserver = scrollerRunnableKt.scroller;

                        long now = AnimationUtils.currentAnimationTimeMillis();
                        treeObserver.startTime = now;
                        treeObserver.stopTime = -1L;
                        treeObserver.deltaTime = now;
                        treeObserver.stopValue = 0.5F;
                    }

                    ScrollAnimator treeObserver = scrollerRunnableKt.scroller;
                    long stopTime = treeObserver.stopTime;
                    long rampDown = treeObserver.rampDownDuration;
                    boolean hasFinished = AnimationUtils.currentAnimationTimeMillis() - stopTime > rampDown;
                    // Scrolling continues while no stop is set or the ramp-down has not yet
                    // passed, and while shouldAnimate() agrees.
                    if ((stopTime <= 0L || !hasFinished) && scrollerRunnableKt.shouldAnimate()) {
                        View view = scrollerRunnableKt.target;

                        // One cancel is sent so that the touched view drops its pending gesture
                        // once scrolling starts.
                        if (scrollerRunnableKt.needsCancel) {
                            scrollerRunnableKt.needsCancel = false;

                            long now2 = SystemClock.uptimeMillis();
                            MotionEvent cancelEvent = MotionEvent.obtain(now2, now2, MotionEvent.ACTION_CANCEL, 0.0F, 0.0F, 0);
                            view.onTouchEvent(cancelEvent);
                            cancelEvent.recycle();
                        }

                        ScrollAnimator treeObserverInner = scrollerRunnableKt.scroller;
                        long start = treeObserverInner.deltaTime;

                        // Check to make sure start has been called before computing the delta.
                        if (start == 0) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }

                        long now3 = AnimationUtils.currentAnimationTimeMillis();
                        float normalizedTime = treeObserverInner.getValueAt(now3);
                        // 4t(1 - t) is 0 at t = 0 and t = 1 and peaks at 1 when t = 0.5. For t =
                        // 0.25 it is 0.75.
                        float scrollDistance = (-4.0F * normalizedTime * normalizedTime + 4.0F * normalizedTime);
                        long millisSinceStart = now3 - start;
                        // deltaTime moves to now, so the next frame only scrolls by the time
                        // elapsed since this one.
                        treeObserverInner.deltaTime = now3;
                        // With a factor of 0.75, 16 ms since the last frame and deltaY 0.5, the
                        // list scrolls 6 px.
                        int delta = (int) (scrollDistance * (float) millisSinceStart * treeObserverInner.deltaY);

                        ListView listView = scrollerRunnableKt.listView;
                        listView.scrollListBy(delta);

                        WeakHashMap viewMap = ViewCompatCache.viewMap;
                        // Runs again on the next animation frame until the check above fails.
                        view.postOnAnimation(this);
                    } else {
                        // Clearing animating stops the reposting.
                        scrollerRunnableKt.animating = false;
                    }
                }
                return;


            case 27:
                try {
                    TutorialTip tutorialLightTip = (TutorialTip) this.target;
                    // Any IllegalArgumentException from refresh is ignored.
                    TutorialTip.refresh(tutorialLightTip);
                    return;
                } catch (IllegalArgumentException e) {
                    return;
                }


            case 28:
                BookmarkDrawable bookmarkDrawable = (BookmarkDrawable) this.target;
                bookmarkDrawable.getClass();

                long elapsedMs = SystemClock.uptimeMillis() - bookmarkDrawable.startTime;
                // progress is capped at 1. A duration of 300 with 150 ms elapsed gives 0.5.
                bookmarkDrawable.progress = Math.min(1.0F, (float) elapsedMs / bookmarkDrawable.duration);

                if (bookmarkDrawable.progress == 1.0F) {
                    bookmarkDrawable.running = false;
                }

                // The next frame is scheduled 16 ms ahead while running. invalidateSelf is always
                // called, so the frame where progress reaches 1 is still drawn.
                if (bookmarkDrawable.running) {
                    long nextFrame = SystemClock.uptimeMillis() + 16L;
                    bookmarkDrawable.scheduleSelf(bookmarkDrawable.animationRunnable, nextFrame);
                }
                bookmarkDrawable.invalidateSelf();
                return;


            default:
                PulseDrawable pulseDrawable = (PulseDrawable) this.target;
                pulseDrawable.getClass();

                elapsedMs = SystemClock.uptimeMillis() - pulseDrawable.startTime;
                // Same timing as the bookmark drawable: progress is capped at 1, the next frame
                // comes 16 ms later, and the last frame is still invalidated.
                pulseDrawable.progress = Math.min(1.0F, (float) elapsedMs / pulseDrawable.duration);

                if (pulseDrawable.progress == 1.0F) {
                    pulseDrawable.running = false;
                }

                if (pulseDrawable.running) {
                    long nextFrame = SystemClock.uptimeMillis() + 16L;
                    pulseDrawable.scheduleSelf(pulseDrawable.animationRunnable, nextFrame);
                }
                pulseDrawable.invalidateSelf();
                return;

        }
    }

    /**
     * Builds a type-14 runnable that invokes the task's callback, which must be a PendingCallback.
     */
    public DispatchRunnable(ListenerTask runnable, DispatchHandler handler) {
        this.type = 14;
        this.target = runnable;
    }
}
