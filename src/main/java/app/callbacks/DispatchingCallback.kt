package app.callbacks

import app.settings2.DeleteAccountFragment
import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.auth.AuthActivity
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.entities.models.books.BooksDetails
import air.ltm.Ireadarabic.entities.models.general.SuccessEventBus
import air.ltm.Ireadarabic.entities.models.subPack.PlanList
import air.ltm.Ireadarabic.entities.models.userinfo.IRAStudentInfoDB
import air.ltm.Ireadarabic.entities.models.userinfo.Student
import air.ltm.Ireadarabic.utilities.ActivityResultCallback as ActivityResultHandler
import air.ltm.Ireadarabic.utilities.AppPreferences
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import animation.EffectHandle
import app.clicklisteners.BookDetailsFragment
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
import listeners.RemoteConfigListener
import compat.ResourceColors
import config.RemoteConfigHelper
import diagnostics.DebugTrace
import org.greenrobot.eventbus.EventBus as EventDispatcher
import io.realm.Realm
import kotlin.jvm.internal.Ref
import logging.LogTags
import login.EmailLoginPresenter
import login.EmailLoginTaskListener
import app.auth.LoginPresenter
import login.LoginTaskListener
import messages.MessageStyle
import messages.MessageType
import purchase.BillingHandler
import purchase.PurchasePresenter
import signals.CancelCallback
import widget.SpinnerItemClickListener

/**
 * One object serves many unrelated callback interfaces. Each method casts primary and secondary to
 * the types it expects, so a mismatched pair fails with ClassCastException only when that callback
 * fires. Where one interface has several uses, kind picks the branch.
 */
class DispatchingCallback(val primary: Any?, val kind: Int, val secondary: Any?) : SpinnerItemClickListener, Response.Listener<Any?>,
        OnCompleteListener<Boolean>, OnFailureListener, Realm.Transaction, CancelCallback,
        PurchasesResponseListener, SkuDetailsResponseListener, ActivityResultHandler {

    override fun onItemClick(spinner: Spinner?, view: View?, i: Int): Boolean {
        val field = primary as SpinnerField
        // The index is stored before refresh() so the redraw uses the new selection. The secondary
        // array is indexed by the same i, so it must line up with the spinner's items.
        field.selectedPosition = i
        field.refresh()
        field.valueView!!.text = (secondary as Array<String>)[i]
        field.valueView!!.setStroke(ResourceColors.getColor(field.context, R.color.gradient_end))
        return false
    }

    override fun onComplete(task: Task<Boolean>) {

        when(kind) {
            3 -> {
                val helper = primary as RemoteConfigHelper
                val key = secondary as String
                val firebaseRemoteConfig = helper.remoteConfig as FirebaseRemoteConfig?
                if (firebaseRemoteConfig != null) {
                    helper.value = firebaseRemoteConfig.getString(key)
                } else {
                    // With no FirebaseRemoteConfig the value is null, but the listener is still
                    // called. The listener itself must be non-null or the !! throws.
                    helper.value = null
                }
                (helper.listener as RemoteConfigListener?)!!.onCompleteRemoteConfigListener(task, helper.value as String?)
            }
            else -> {
                val activity = primary as AuthActivity
                val remoteConfig = secondary as FirebaseRemoteConfig
                if (task.isSuccessful) {
                    Log.d("RemoteConfig", "Config params updated: " + (task.result as Boolean));
                    val appMain = remoteConfig.getBoolean("enable_encryption_android")
                    // The result is kept in two places, the preference and the static field, and
                    // both are set together. A failed fetch writes neither, so the previously
                    // stored value stays in effect.
                    activity.appPreferences.setBooleanPreferences("ENABLE_ENCRYPTION", appMain)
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
        val email = secondary as String
        when (kind) {
            11 -> {
                val presenter = primary as EmailLoginPresenter
                // The dialog or sign-in state is closed first, and then a second auth call with
                // the same email is started.
                presenter.view.hideLoadingDialog()
                val task = FirebaseAuth.getInstance().c(email)
                task.addOnCompleteListener(EmailLoginTaskListener(presenter, 2))
                task.addOnFailureListener(EmailLoginTaskListener(presenter, 3))
            }
            else -> {
                val loginPresenter = primary as LoginPresenter
                loginPresenter.onSignInFailed()
                e.message
                val task = loginPresenter.mContext.mAuth.c(email)
                task.addOnCompleteListener(LoginTaskListener(loginPresenter, 3))
                task.addOnFailureListener(LoginTaskListener(loginPresenter, 4))
            }
        }
    }

    override fun execute(realm: Realm) {
        when(kind) {
            12-> {
                val loginPresenter = primary as LoginPresenter
                // deleteAll() clears every object in the realm, not just student records, whenever
                // at least one IRAStudentInfoDB exists.
                if (realm.where(IRAStudentInfoDB::class.java).count() > 0L) realm.deleteAll()
                val studentInfoDB = (secondary as Student).getIRAStudentInfoDB()
                loginPresenter.studentInfo = studentInfoDB
                realm.insertOrUpdate(loginPresenter.studentInfo!!)
                val email: String = loginPresenter.studentInfo!!.getStudent_id() + "@students.example"
                val task = loginPresenter.mContext.mAuth.e(email)
                task.addOnCompleteListener(LoginTaskListener(loginPresenter, 1))
                // The failure handler is kind 13, which is not 11, so it runs the LoginPresenter
                // branch of onFailure with this email.
                task.addOnFailureListener(DispatchingCallback(loginPresenter, 13, email))
            }
            15-> {
                val fragment = primary as DeleteAccountFragment
                val message = secondary as String
                val iraStudentInfoDB = realm.where(IRAStudentInfoDB::class.java)
                    .findFirst()
                // Only the first record is marked. If there is none, no message is shown and the
                // loading state is not cleared.
                if (iraStudentInfoDB != null) {
                    iraStudentInfoDB.`realmSet$is_deleted`("1")
                    realm.insertOrUpdate(iraStudentInfoDB)
                    fragment.mContext.showGeneralMessage(SuccessEventBus(MessageType.SUCCESS), message, MessageType.SUCCESS, fragment.getString(R.string.ok), MessageStyle.DEFAULT)
                    fragment.showLoading(false)
                    EventDispatcher.getDefault().post(iraStudentInfoDB)
                }
            }
            else->{
                val student = primary as Student
                val presenter = secondary as PurchasePresenter
                // STORE TO THE REALM-DB
                try {
                    val iraStudentInfoDB = student.getIRAStudentInfoDB()
                    if (iraStudentInfoDB != null) {
                        // The tokens are written into preferences before insertOrUpdate. If an
                        // IllegalStateException is thrown, it is printed and swallowed, and any
                        // preferences already written are kept.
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
        val fragment = primary as BookDetailsFragment
        val book = secondary as BooksDetails

        // Only this one result code is handled; any other result is ignored.
        if (result.resultCode == 1122) {
            DebugTrace.trace()
            val data = result.data
            if (data != null) {
                if (data.hasExtra("book_id")) {
                    val extras = data.getExtras()
                    val bookId = extras!!.getString("book_id")
                    fragment.book_id = bookId!!
                    var isOpenLibrary : String
                    var pos1 = 0
                    // "level" gives "0" with pos1 0, and "enrichment" gives "1" with pos1 1. Any
                    // other value gives "1" with pos1 0, so the last argument is true only for
                    // "enrichment".
                    if (fragment.mLevelEnrichmentOpenBooks == "level") {
                        isOpenLibrary = "0"
                        pos1 = 0
                    }
                    else if (fragment.mLevelEnrichmentOpenBooks == "enrichment") {
                        isOpenLibrary = "1"
                        pos1 = 1
                    } else isOpenLibrary = "1"

                    // Progress is requested with the id from book, not with the bookId extra read
                    // above.
                    val bookID = book.getBookId()
                    if (bookID != null && fragment.presenter != null) {
                        fragment.presenter?.getProgressBookStudent(bookID, isOpenLibrary, fragment.enrichmentLevelID, pos1 != 0)
                    }

                }
                if (data.hasExtra("isStorySaved")) {
                    if (fragment.presenter != null)
                        // This reads fragment.book_id after the block above, so when both extras
                        // are present it uses the id that was just received.
                        fragment.presenter?.refreshStoryStatus(fragment.mContext.getThirdPartyToken(), fragment.mContext.getUserInfo().getStudent_id(), fragment.book_id)
                    val isStorySaved = data.getExtras()!!.getBoolean("isStorySaved", false)
                    if (isStorySaved) {
                        fragment.isStorySaved = true
                        fragment.binding.markCompleteButton.setText(fragment.resources.getString(R.string.mark_book_complete))
                    }
                }
            }
        }
    }

    override fun onCancel() {
        (primary as EffectHandle).end()
        (secondary as Runnable).run()
    }

    override fun onSkuDetailsResponse(result: BillingResult, list: MutableList<SkuDetails>?) {
        val billingHandler = primary as BillingHandler
        val priceMapRef = secondary as Ref.ObjectRef<HashMap<String, String>?>
        // 0 is the billing OK response. For any other code nothing happens here, and the loading
        // dialog stays shown.
        if (result.getResponseCode() == 0) {
            if (list != null) {
                for (skuDetails in list) {
                    // When priceMapRef.element is null, the prices are not recorded.
                    priceMapRef.element?.put(skuDetails.getSku(), skuDetails.getPrice())
                }
            }
            val activity = billingHandler.purchaseActivity
            activity.skuDetailsMap = list?.map {
                details-> details.getSku() to details
            }?.toMap()
            // A null list leaves skuDetailsMap null and throws here. Every returned SKU must match
            // a plan's Android product name, or the !! below throws.
            for (entry in activity.skuDetailsMap!!.entries) {
                var iterable: Iterable<PlanList> = activity.planList!!
                val firstOrNull = iterable.firstOrNull { it.getAndroid_product_name().equals(entry.key) }
                firstOrNull!!.amount = (entry.value as SkuDetails).getPrice()
                iterable = activity.planList!!
                val firstOrNull2 = iterable.firstOrNull { it.getAndroid_product_name().equals(entry.key) }
                firstOrNull2!!.price_amount_micros = (entry.value as SkuDetails).getPriceAmountMicros()
            }
            // Hiding is posted to the UI thread. If mContext is null, the dialog stays shown.
            activity.mContext?.runOnUiThread {
                activity.hideLoadingDialog()
            }

        }
    }

    override fun onResponse(response: Any?) {
        val activity = primary as BaseActivity
        val logMessage = LogTags.PREFIX + "Story_added"
        val target = secondary as String
        // "finish_level" and any target other than "certificate" both set the drawer to "home".
        if (target == "finish_level") {
            activity.setDrawerPosition("home")
            return
        }
        if (target == "certificate") {
            // The popup flag is cleared before the event is posted.
            activity.mContext.appPreferences.setBooleanPreferences("HAS_CERTIFICATE_SHARE_STORY_POPUP", false)
            EventDispatcher.getDefault().post(CertificatePopupEvent())
        } else activity.setDrawerPosition("home")
    }

    override fun onQueryPurchasesResponse(result: BillingResult, list: MutableList<Purchase>) {
        val billingHandler = primary as BillingHandler
        val plan = secondary as PlanList
        val activity = billingHandler.purchaseActivity
        // A non-OK query still starts the purchase flow.
        if (result.getResponseCode() != 0) {
            activity.launchPurchaseFlow(plan)
            return
        }
        if (list.size > 0) {
            // Only the first purchase is checked. PURCHASED (1) shows an error and stops,
            // UNSPECIFIED (0) and PENDING (2) start the flow, and any other state returns without
            // doing anything.
            val purchaseState = list[0].getPurchaseState()
            if (purchaseState == 1) {
                val message = activity.resources.getString(2132017300)
                activity.showGeneralMessage(SuccessEventBus(MessageType.ERROR), message, MessageType.ERROR, activity.getString(R.string.ok), MessageStyle.DEFAULT)
                return
            }
            if (purchaseState != 0 && purchaseState != 2) {
                return
            }
            activity.launchPurchaseFlow(plan)
        } else {activity.launchPurchaseFlow(plan)}
    }
}
