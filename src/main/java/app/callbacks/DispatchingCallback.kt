/*
 * Routes many unrelated asynchronous callbacks through one class: spinner clicks, a Volley
 * response, Firebase task completion and failure, a Realm transaction, Play Billing queries and an
 * activity result. Each override casts the two constructor values to the types that callback
 * expects, and some overrides use `kind` to choose a branch. The three values are fixed at
 * construction, so a caller must pass objects that match the callback that will fire, or the casts
 * throw `ClassCastException`. Login chains through the class: the kind 12 transaction starts a
 * Firebase sign-in and registers a kind 13 instance of this class to handle its failure.
 */
package app.callbacks

import androidx.core.content.ContextCompat
import app.settings2.DeleteAccountFragment
import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.auth.AuthActivity
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.entities.models.books.BooksDetails
import air.ltm.Ireadarabic.entities.models.general.SuccessEventBus
import air.ltm.Ireadarabic.entities.models.subPack.PlanList
import air.ltm.Ireadarabic.entities.models.userinfo.IRAStudentInfoDB
import air.ltm.Ireadarabic.entities.models.userinfo.Student
import air.ltm.Ireadarabic.utilities.ActivityResultCallback
import air.ltm.Ireadarabic.utilities.AppPreferences
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import app.ui.books.BooksFragment
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import com.android.volley.Response
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.rey.material.widget.Spinner
import common.CertificatePopupEvent
import org.greenrobot.eventbus.EventBus
import io.realm.Realm
import kotlin.jvm.internal.Ref
import logging.DebugLog
import app.auth.LoginFragment
import app.auth.LoginPresenter
import app.auth.LoginResultListener
import messages.MessageStyle
import messages.MessageType
import app.callbacks2.BillingManager
import app.callbacks2.PurchaseBridge

/**
 * `kind` selects the branch in `onFailure` and `execute` and is ignored by the other overrides;
 * `primary` is the host object a callback acts on, and `secondary` is the extra data it needs.
 */
class DispatchingCallback(val primary: Any?, val kind: Int, val secondary: Any?) : Spinner.OnItemClickListener, Response.Listener<Any?>,
        OnCompleteListener<Boolean>, OnFailureListener, Realm.Transaction,
        PurchasesResponseListener, SkuDetailsResponseListener, ActivityResultCallback {

    override fun onItemClick(spinner: Spinner?, view: View?, i: Int, id: Long): Boolean {
        // The spinner case needs a HelpFragment as primary and an array of labels as secondary.
        val field = primary as HelpFragment
        // The index is stored before updateSubmitState() so the redraw uses the new selection. The
        // secondary array is indexed by the same i, so it must line up with the spinner's items.
        field.selectedTopic = i
        field.updateSubmitState()
        field.topicLabel.text = (secondary as Array<String>)[i]
        field.topicLabel.setStroke(ContextCompat.getColor(field.mContext, R.color.gradient_end))
        return false
    }

    /**
     * The `when` has only an `else` branch, so every kind runs the remote-config handling below.
     */
    override fun onComplete(task: Task<Boolean>) {

        when(kind) {
            else -> {
                val activity = primary as AuthActivity
                val remoteConfig = secondary as FirebaseRemoteConfig
                // On failure only a log line is written, so the stored ENABLE_ENCRYPTION
                // preference and the `ValueEncoder` flag keep whatever value they held before.
                if (task.isSuccessful) {
                    Log.d("RemoteConfig", "Config params updated: " + (task.result as Boolean));
                    val appMain = remoteConfig.getBoolean("enable_encryption_android")
                    activity.appPreferences.setBooleanPreferences("ENABLE_ENCRYPTION", appMain)
                    // The static `ValueEncoder` flag is set to the same value that was just saved
                    // in the preferences.
                    io.sentry.config.ValueEncoder.enabled = appMain
                    Log.d("RemoteConfig", "my_feature_flag: $appMain");
                } else {
                    // Handle failure
                    Log.e("RemoteConfig", "Fetch failed");
                }

            }
        }
    }

    override fun onFailure(e: Exception) {
        // The cast runs before `kind` is checked, so every failure kind must be given the email as
        // a String.
        val email = secondary as String
        when (kind) {
            // Kind 11 answers a failed sign-in started from LoginPresenter; kind 13, set up in
            // `execute`, falls through to `else` with a LoginFragment.
            11 -> {
                val presenter = primary as LoginPresenter
                presenter.view.hideLoadingDialog()
                // After the sign-in fails, a Firebase account is created with the same email
                // string for both arguments, and the outcome is passed to LoginResultListener.
                val task = FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, email)
                task.addOnCompleteListener(LoginResultListener(presenter, 2))
                task.addOnFailureListener(LoginResultListener(presenter, 3))
            }
            else -> {
                val loginPresenter = primary as LoginFragment
                loginPresenter.hideLoadingIfAuth()
                e.message
                val task = FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, email)
                task.addOnCompleteListener(LoginResultListener(loginPresenter.presenter, 3))
                task.addOnFailureListener(LoginResultListener(loginPresenter.presenter, 4))
            }
        }
    }

    /**
     * Realm calls this inside a write transaction, so all writes in one branch commit together or
     * not at all.
     */
    override fun execute(realm: Realm) {
        when(kind) {
            12-> {
                val loginPresenter = primary as LoginFragment
                // `deleteAll` removes every object of every Realm type, not only student records,
                // whenever at least one IRAStudentInfoDB exists.
                if (realm.where(IRAStudentInfoDB::class.java).count() > 0L) realm.deleteAll()
                val studentInfoDB = (secondary as Student).getIRAStudentInfoDB()
                // The requests that read the token from the preferences send this one (as StudentLoginTransaction keeps it).
                AppPreferences.getInstance(loginPresenter.mContext).putString2("STUDENT_TOKEN", studentInfoDB.userToken)
                AppPreferences.getInstance(loginPresenter.mContext).putString2("THIRD_PARTY_TOKEN", studentInfoDB.third_party_token)
                loginPresenter.studentInfo = studentInfoDB
                realm.insertOrUpdate(loginPresenter.studentInfo!!)
                val email: String = loginPresenter.studentInfo!!.getStudent_id() + "@students.example"
                val task = FirebaseAuth.getInstance().signInWithEmailAndPassword(email, email)
                task.addOnCompleteListener(LoginResultListener(loginPresenter.presenter, 1))
                // If the sign-in fails, this instance with kind 13 reaches the `else` branch of
                // `onFailure`, which tries to create the account.
                task.addOnFailureListener(DispatchingCallback(loginPresenter, 13, email))
            }
            15-> {
                val fragment = primary as DeleteAccountFragment
                val message = secondary as String
                val iraStudentInfoDB = realm.where(IRAStudentInfoDB::class.java)
                    .findFirst()
                // Only the first stored record is marked. When none exists, no message is shown
                // and the button stays as it is.
                if (iraStudentInfoDB != null) {
                    iraStudentInfoDB.is_deleted = "1"
                    realm.insertOrUpdate(iraStudentInfoDB)
                    fragment.mContext.showGeneralMessage(SuccessEventBus(MessageType.SUCCESS), message, MessageType.SUCCESS, fragment.getString(R.string.ok), MessageStyle.DEFAULT)
                    fragment.updateButtonState(false)
                    // Subscribers receive the updated record after the success message and the
                    // button change.
                    EventBus.getDefault().post(iraStudentInfoDB)
                }
            }
            else->{
                val student = primary as Student
                // This default branch is taken for any kind other than 12 and 15.
                val presenter = secondary as PurchaseBridge
                // STORE TO THE REALM-DB
                try {
                    val iraStudentInfoDB = student.getIRAStudentInfoDB()
                    // The tokens are copied onto the record and also into the preferences, and the
                    // Unauthorized flag is cleared, before the record is saved. Nothing is written
                    // when the student has no record.
                    if (iraStudentInfoDB != null) {
                        iraStudentInfoDB.setUserToken(student.getUserToken())
                        iraStudentInfoDB.setThird_party_token(student.getThird_party_token())
                        val appPreference = AppPreferences.getInstance(presenter.view)
                        appPreference.setStringPreferences("STUDENT_TOKEN", student.getUserToken())
                        AppPreferences.getInstance(presenter.view).setStringPreferences("THIRD_PARTY_TOKEN", student.getThird_party_token())
                        AppPreferences.getInstance(presenter.view).setBooleanPreferences("Unauthorized", false)
                        AppPreferences.getInstance(presenter.view).setBooleanPreferences("FREE_LOGIN", true)
                        realm.insertOrUpdate(iraStudentInfoDB)
                    }
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }
            }
        }

    }

    override fun onActivityResult(input: Any?) {
        val result = input as ActivityResult
        val fragment = primary as BooksFragment
        val book = secondary as BooksDetails

        // Only result code 1122 is handled; any other code leaves the fragment unchanged.
        if (result.resultCode == 1122) {
            DebugLog.trace()
            val data = result.data
            if (data != null) {
                if (data.hasExtra("book_id")) {
                    val extras = data.getExtras()
                    // The double-bang operators throw if the extras are missing or book_id holds
                    // null.
                    val bookId = extras!!.getString("book_id")
                    fragment.bookId = bookId!!
                    var isOpenLibrary : String
                    var pos1 = 0
                    // The source maps as follows: "level" gives "0" and false, "enrichment" gives
                    // "1" and true, and any other value gives "1" and false.
                    if (fragment.source == "level") {
                        isOpenLibrary = "0"
                        pos1 = 0
                    }
                    else if (fragment.source == "enrichment") {
                        isOpenLibrary = "1"
                        pos1 = 1
                    } else isOpenLibrary = "1"

                    // The progress request uses the id of the BooksDetails given at construction,
                    // while `fragment.bookId` took the id from the returned extras.
                    val bookID = book.bookId
                    if (bookID != null && fragment.mPresenter != null) {
                        fragment.mPresenter?.getProgressBookStudent(bookID, isOpenLibrary, fragment.enrichmentLevelId, pos1 != 0)
                    }

                }
                // The existence check runs whenever the extra is present, whatever its value.
                if (data.hasExtra("isStorySaved")) {
                    if (fragment.mPresenter != null)
                        // This reads fragment.bookId after the block above, so when both extras
                        // are present it uses the id that was just received.
                        fragment.mPresenter?.checkExistMyStory(fragment.mContext.getThirdPartyToken(), fragment.mContext.getUserInfo().getStudent_id(), fragment.bookId)
                    val isStorySaved = data.getExtras()!!.getBoolean("isStorySaved", false)
                    // `hasMyStory` is only ever set to true here and is never reset to false.
                    if (isStorySaved) {
                        fragment.hasMyStory = true
                    }
                }
            }
        }
    }

    override fun onSkuDetailsResponse(result: BillingResult, list: MutableList<SkuDetails>?) {
        val billingHandler = primary as BillingManager
        val priceMapRef = secondary as Ref.ObjectRef<HashMap<String, String>?>
        // Response code 0 is OK; for any other code nothing runs, so the loading dialog stays
        // shown.
        if (result.getResponseCode() == 0) {
            if (list != null) {
                for (skuDetails in list) {
                    // Prices go into the shared map only when the ref holds a map; a null element
                    // skips them silently.
                    priceMapRef.element?.put(skuDetails.getSku(), skuDetails.getPrice())
                }
            }
            val activity = billingHandler.purchaseActivity
            // For example, two SkuDetails for "a" and "b" give the map {a=details, b=details}. The
            // double-bang on the next line throws if the list was null.
            val skuDetailsMap = list?.map {
                details-> details.getSku() to details
            }?.toMap()
            for (entry in skuDetailsMap!!.entries) {
                var iterable: Iterable<PlanList> = activity.subPlans!!
                // Each SKU must match some plan's Android product name, or the double-bang throws.
                // A match gets both the display price and the price in micros.
                val firstOrNull = iterable.firstOrNull { it.getAndroid_product_name().equals(entry.key) }
                firstOrNull!!.amount = (entry.value as SkuDetails).getPrice()
                iterable = activity.subPlans!!
                val firstOrNull2 = iterable.firstOrNull { it.getAndroid_product_name().equals(entry.key) }
                firstOrNull2!!.price_amount_micros = (entry.value as SkuDetails).getPriceAmountMicros()
            }
            // Listing and hiding are posted to the UI thread. If mContext is null, the dialog stays shown.
            activity.mContext?.runOnUiThread {
                // Only SKUs that Play returned are passed to `showPlans`.
                activity.showPlans(skuDetailsMap.keys)
                activity.hideLoadingDialog()
            }

        }
    }

    /**
     * The Volley response body is ignored; only the target string decides what happens.
     */
    override fun onResponse(response: Any?) {
        val activity = primary as BaseActivity
        val target = secondary as String
        // "finish_level" and any unknown target both move the drawer to home. "certificate"
        // instead clears the popup flag and posts a CertificatePopupEvent without moving the
        // drawer.
        if (target == "finish_level") {
            activity.setDrawerPosition("home")
            return
        }
        if (target == "certificate") {
            activity.mContext.appPreferences.setBooleanPreferences("HAS_CERTIFICATE_SHARE_STORY_POPUP", false)
            EventBus.getDefault().post(CertificatePopupEvent())
        } else activity.setDrawerPosition("home")
    }

    override fun onQueryPurchasesResponse(result: BillingResult, list: MutableList<Purchase>) {
        val billingHandler = primary as BillingManager
        val plan = secondary as PlanList
        val activity = billingHandler.purchaseActivity
        // A failed query does not block the purchase; it goes straight to the billing flow.
        if (result.getResponseCode() != 0) {
            activity.startBillingFlow(plan)
            return
        }
        if (list.size > 0) {
            // Only the first purchase in the list is checked.
            val purchaseState = list[0].getPurchaseState()
            // State 1 shows the purchase_pending message and stops before any billing flow starts.
            if (purchaseState == 1) {
                val message = activity.resources.getString(R.string.purchase_pending)
                activity.showGeneralMessage(SuccessEventBus(MessageType.ERROR), message, MessageType.ERROR, activity.getString(R.string.ok), MessageStyle.DEFAULT)
                return
            }
            // States 0 and 2 start the billing flow; any other state returns without doing
            // anything.
            if (purchaseState != 0 && purchaseState != 2) {
                return
            }
            activity.startBillingFlow(plan)
        } else {activity.startBillingFlow(plan)}
    }
}
