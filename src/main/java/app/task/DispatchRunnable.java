package app.task;

import air.ltm.Ireadarabic.mylevel.BooksWebPrevActivity;

import android.os.Process;
import android.os.SystemClock;

import androidx.appcompat.widget.Toolbar;

/**
 * Runs one of many unrelated actions, chosen by type. The target must be the class that the
 * matching case casts it to, or run() throws ClassCastException. Any type not listed does nothing.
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

            case 5:
                Runnable runnable = (Runnable) this.target;
                // The priority is set on whichever thread runs this, and it stays in effect there
                // after the runnable returns.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                runnable.run();
                return;


            case 9:
                ((Toolbar) this.target).showOverflowMenu();
                return;


            case 10:
                BooksWebPrevActivity prevActivity = (BooksWebPrevActivity) this.target;
                // recordingSession is the raw time since start. recordedSeconds subtracts
                // pausedOffset and truncates. With start 10,000, now 75,500 and pausedOffset
                // 5,000, it is 60,500 ms, so 60 s.
                long elapsed = SystemClock.uptimeMillis() - prevActivity.recordStartMillis;
                prevActivity.setRecordingSession(elapsed);
                int elapsedSeconds = (int) ((SystemClock.uptimeMillis() - prevActivity.recordStartMillis - prevActivity.pausedOffset) / 1000L);
                prevActivity.setRecordedSeconds(elapsedSeconds);
                // Reposts itself with no delay, so it keeps running on every pass of
                // recordingTimerHandler until it is removed there.
                prevActivity.recordingTimerHandler.postDelayed(this, 0L);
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

        }
    }
}
