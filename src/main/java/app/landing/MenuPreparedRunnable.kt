package app.landing

import app.books.ui2.AudioRecorder

/**
 * Work posted to the main looper once something is ready. [kind] 1 holds the recorder that has
 * just started and shows the recording state on its screen; kind 0 (the landing menu being
 * prepared) has nothing left to do by the time it runs.
 */
class MenuPreparedRunnable(val kind: Int, val target: Any?) : Runnable {
    constructor(kind: Int) : this(kind, null)

    constructor(recorder: AudioRecorder) : this(1, recorder)

    override fun run() {
        when (kind) {
            1 -> (target as AudioRecorder).activity.showRecordingUi()
        }
    }
}
