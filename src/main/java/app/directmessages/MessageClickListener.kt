/*
 * Handles taps on the direct-messages screen, with the action fixed by the state passed in at
 * construction. State 0 sends a pending file when activity.isLastPage is set, and otherwise sends
 * the trimmed text if it is not blank. State 1 opens a file picker, and any other state drops the
 * pending attachment. Each send queues a request on the application queue, tagged with the
 * activity's simple name. It then puts a local StudentMessageItem at index 0 of activity.messages,
 * refreshes the adapter, shows the list if it is still invisible, and scrolls to the top.
 */
package app.directmessages

import air.ltm.Ireadarabic.MyApplication
import air.ltm.Ireadarabic.directmessages.DirectMessagesActivity
import air.ltm.Ireadarabic.entities.models.directmessages.StudentMessageItem
import air.ltm.Ireadarabic.entities.models.directmessages.StudentMessageResponse
import analytics.AnalyticsEvents
import android.view.View
import api.ApiUtils.buildUrl
import api.ApiUtils.getAccessToken
import api.ApiUtils.getRequestHeader
import app.network.ApiRequest
import app.network.MultipartRequest
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import java.io.ByteArrayOutputStream
import java.io.IOException

class MessageClickListener(private val activity: DirectMessagesActivity, private val state: Int) : View.OnClickListener {
    override fun onClick(v : View) {
        when (state) {
            // send the pending file, or else the typed text
            0 -> {
                // isLastPage serves as the pending-attachment flag, so a tap with a file waiting
                // sends only the file and never the typed text.
                if (activity.isLastPage){
                    sendMediaRequest();
                } else if (activity.binding?.searchField?.text?.length!=0 && !activity.binding.searchField.text.isBlank()) {
                    sendTextRequest();
                }
            }
            // pick a file to attach
            1 -> {
                activity.activityResultLauncher.launch("*/*")
            }
            // drop the pending attachment
            else -> {
                activity.binding?.searchField?.visibility = View.VISIBLE;
                activity.binding?.footerLayout?.visibility = View.GONE;
                activity.updateToggleIcon(false);
                // With the flag cleared, the next state-0 tap goes to the text branch.
                activity.isLastPage = false;
            }
        }
    }
    private fun sendTextRequest(){
        AnalyticsEvents.trackMessageSent("0")
        val data = activity.presenter
        activity.mContext.studentToken
        // Trimming means "  hi " is sent as "hi".
        val text = activity.binding?.searchField?.text.toString().trim()
        val params = HashMap<String, String>()
        params["text_message"] = text
        val url = buildUrl("StudentMessages", "send", params,
            getAccessToken(data.activity.mContext))
        val request = ApiRequest(Request.Method.POST, url, StudentMessageResponse::class.java,
            params, getRequestHeader(data.activity.mContext), data.activity,
            data.activity)
        request.applyRetryPolicy()
        MyApplication.getInstance().addToRequestQueue(request, DirectMessagesActivity::class.java.simpleName)

        // This local copy appears at once, before the server answers.
        val studentMsgItem = StudentMessageItem()
        studentMsgItem.senderType = "STUDENT";
        studentMsgItem.messageType="TEXT";
        studentMsgItem.textMessage = activity.binding?.searchField?.text.toString().trim()
        studentMsgItem.additionTs = ((System.currentTimeMillis()/1000).toString())
        // Index 0 plus fullScroll(FOCUS_UP) below puts the new item in view at the top.
        activity.messages!!.add(0, studentMsgItem);
        activity.messagesAdapter!!.notifyDataSetChanged()
        // An INVISIBLE scroll view means the list was never shown, so it is revealed now.
        val firstPage = activity.binding?.scrollView?.visibility == View.INVISIBLE;
        if(firstPage)
            activity.showMessagesList()
        activity.binding?.searchField?.text?.clear()
        activity.binding?.scrollView?.fullScroll(View.FOCUS_UP)

    }

    private fun sendMediaRequest() {
        AnalyticsEvents.trackMessageSent("1")
        val data = activity.presenter
        val mInputStream = activity.inputStream
        // Both pendingText here and inputStream below must be non-null, or the !! throws.
        val pendingText = activity.pendingText!!
        activity.mContext.studentToken
        val params: MutableMap<String, String> = HashMap()
        val url = buildUrl("StudentMessages", "sendFile", params,
            getAccessToken(data.activity.mContext))
        var byteArray : ByteArray?
        try {
            val byteBuffer = ByteArrayOutputStream()
            // The whole stream is read into memory in 11264-byte chunks: a 30000-byte file takes
            // reads of 11264, 11264 and 7472, then -1.
            val bufferSize = 1024 * 11
            val buffer = ByteArray(bufferSize)
            var len = 0
            while (mInputStream!!.read(buffer).also { len = it } != -1) {
                byteBuffer.write(buffer, 0, len)
            }
            byteArray = byteBuffer.toByteArray()
        } catch (e: IOException) {
            byteArray = null
            e.printStackTrace()
            return
        }
        val request = MultipartRequest(url, HashMap<String, String>(), byteArray, getRequestHeader(data.activity.mContext), pendingText, data.activity,
            data.activity)
        // Each attempt has a 10 s timeout with one retry, and the multiplier of 1.0 keeps the
        // retry at 10 s.
        request.retryPolicy = DefaultRetryPolicy(10000, 1, 1.0f)
        MyApplication.getInstance().addToRequestQueue(request, DirectMessagesActivity::class.java.simpleName)
        activity.binding?.searchField?.visibility = View.VISIBLE;
        activity.binding?.footerLayout?.visibility = View.GONE;
        activity.isLastPage = false;

        val studentMsgItem = StudentMessageItem()
        studentMsgItem.senderType = "STUDENT";
        studentMsgItem.messageType = "FILE";
        studentMsgItem.fileName = activity.pendingText;
        // These flags mark the item as an in-progress local upload, and the activity keeps the
        // same object in sentStudentMessageItem.
        studentMsgItem.uploadingNow = true;
        studentMsgItem.local = true;
        studentMsgItem.additionTs = ((System.currentTimeMillis()/1000).toString());
        activity.messages!!.add(0, studentMsgItem);
        activity.sentStudentMessageItem = studentMsgItem;
        activity.messagesAdapter!!.notifyDataSetChanged();
        val firstPage = activity.binding?.scrollView?.visibility == View.INVISIBLE;
        if(firstPage)
            activity.showMessagesList()
        activity.binding?.scrollView?.fullScroll(View.FOCUS_UP);
        activity.updateToggleIcon(false);
    }
}
