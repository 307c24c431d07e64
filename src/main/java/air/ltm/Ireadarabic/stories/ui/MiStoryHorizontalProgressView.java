package air.ltm.Ireadarabic.stories.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import app.click.StoryDisplayFragment;
import app.progress.BarAnimationListener;
import app.progress.BarAnimationUpdater;

/**
 * The row of progress bars over a student's stories, one bar per story. The bar of the story on
 * screen fills during singleStoryDisplayTime; when it is full the next story starts, and after the
 * last one the player listener is asked for the next student's stories.
 *
 * Bar i spans from (i + 1) * gap + i * width to that plus width; progressBarRightEdge[i] is how far
 * it is filled.
 */
public class MiStoryHorizontalProgressView extends View {

    public int gapBetweenProgressBars = 4;
    public int progressBarWidth;
    public int progressBarHeight = 6;
    public int progressBarPrimaryColor = Color.WHITE;
    public int progressBarSecondaryColor = Color.GRAY;
    public long animationDuration = 5000L;
    public int progressIndex;
    public int maxIndex = -1;
    public int[] progressBarRightEdge = new int[0];
    /** The same array as progressBarRightEdge. */
    public int[] mProgressBarRightEdge = progressBarRightEdge;
    public ValueAnimator progressAnimator;
    public StoryDisplayFragment miStoryPlayerListener;
    public boolean isPaused;
    /** Set when the running bar animation was cancelled, so its end does not start the next story. */
    public boolean wasCancelled;
    public boolean cancelled;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MiStoryHorizontalProgressView(Context context) {
        super(context);
    }

    public MiStoryHorizontalProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MiStoryHorizontalProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSingleStoryDisplayTime(long millis) {
        animationDuration = millis;
    }

    public int getGapBetweenProgressBars() {
        return gapBetweenProgressBars;
    }

    public void setGapBetweenProgressBars(int gap) {
        gapBetweenProgressBars = gap;
        computeBarWidth(getWidth());
    }

    public int getProgressBarWidth() {
        return progressBarWidth;
    }

    public void setProgressBarHeight(int height) {
        progressBarHeight = height;
        requestLayout();
    }

    public void setProgressBarPrimaryColor(int color) {
        progressBarPrimaryColor = color;
        invalidate();
    }

    public void setProgressBarSecondaryColor(int color) {
        progressBarSecondaryColor = color;
        invalidate();
    }

    public void setMiStoryPlayerListener(StoryDisplayFragment listener) {
        miStoryPlayerListener = listener;
    }

    /** One bar per story; all start empty. */
    public void setMiStoryProgressBarCount(int count) {
        maxIndex = count - 1;
        progressBarRightEdge = new int[Math.max(count, 0)];
        mProgressBarRightEdge = progressBarRightEdge;
        computeBarWidth(getWidth());
        invalidate();
    }

    private void computeBarWidth(int width) {
        int count = progressBarRightEdge.length;
        progressBarWidth = count == 0 ? 0 : Math.max((width - (count + 1) * gapBetweenProgressBars) / count, 0);
    }

    private int barLeft(int index) {
        return (index + 1) * gapBetweenProgressBars + index * progressBarWidth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize(progressBarHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        computeBarWidth(w);
    }

    /**
     * Fills the bars before index, empties those after it and animates the bar of index, telling the
     * player listener which story plays. An index past the last bar hands over to the next student's
     * stories.
     */
    public void showStoryAt(int index) {
        if (index > maxIndex) {
            if (miStoryPlayerListener != null) {
                miStoryPlayerListener.navigateStory(true);
            }
            return;
        }
        if (index < 0) {
            index = 0;
        }
        stopAnimator();
        progressIndex = index;
        if (miStoryPlayerListener != null) {
            miStoryPlayerListener.onStartedPlaying(index);
        }
        for (int i = 0; i < progressBarRightEdge.length; i++) {
            progressBarRightEdge[i] = i < index ? barLeft(i) + progressBarWidth : 0;
        }
        wasCancelled = false;
        cancelled = false;
        isPaused = false;
        progressAnimator = ValueAnimator.ofInt(0, progressBarWidth);
        progressAnimator.setDuration(animationDuration);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addUpdateListener(new BarAnimationUpdater(this, index));
        progressAnimator.addListener(new BarAnimationListener(this, index));
        progressAnimator.start();
        invalidate();
    }

    public void pauseAnimation() {
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.pause();
        }
        isPaused = true;
    }

    public void pause() {
        pauseAnimation();
    }

    public void resume() {
        if (progressAnimator != null && progressAnimator.isPaused()) {
            progressAnimator.resume();
        }
        isPaused = false;
    }

    /** Stops the running bar where it is. */
    public void stop() {
        stopAnimator();
    }

    /** Stops and empties every bar. */
    public void reset() {
        stopAnimator();
        for (int i = 0; i < progressBarRightEdge.length; i++) {
            progressBarRightEdge[i] = 0;
        }
        progressIndex = 0;
        invalidate();
    }

    private void stopAnimator() {
        if (progressAnimator != null) {
            wasCancelled = true;
            progressAnimator.removeAllUpdateListeners();
            progressAnimator.cancel();
            progressAnimator.removeAllListeners();
            progressAnimator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimator();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float top = getPaddingTop();
        float bottom = top + progressBarHeight;
        for (int i = 0; i < progressBarRightEdge.length; i++) {
            int left = barLeft(i);
            paint.setColor(progressBarSecondaryColor);
            canvas.drawRect(left, top, left + progressBarWidth, bottom, paint);
            int right = Math.min(progressBarRightEdge[i], left + progressBarWidth);
            if (right > left) {
                paint.setColor(progressBarPrimaryColor);
                canvas.drawRect(left, top, right, bottom, paint);
            }
        }
    }
}
