/*
 * Runs one worksheet web view action, chosen by mode, when posted through runOnUiThread: 0 reloads
 * the content, 1 calls the page's addInjectedPadding, and any other value calls
 * removeInjectedPadding.
 */
package app.bridge

import air.ltm.Ireadarabic.activities.WorksheetPrevActivity

class WorksheetPaddingRunnable(private val activity: WorksheetPrevActivity,val mode:Int) : Runnable {
    override fun run() {
        when(mode){
            0->activity.loadWebContent()
            1->{
                activity.binding.webView.loadUrl("javascript:addInjectedPadding()")
            }
            else->{
                activity.binding.webView.loadUrl("javascript:removeInjectedPadding()")
            }
        }
    }
}
