/*
 * Picks its behaviour from kind: 0 creates DirectMessagesPresenter, 1 creates a0_2(true), 2 throws
 * on the class-only create, and any other value delegates to f4.d_2.h.
 */
package app.viewmodel

import androidx.fragment.app.a0_2
import androidx.lifecycle.Q_2
import androidx.lifecycle.U_2
import androidx.lifecycle.X_2
import app.clicklisteners.AppUtils
import app.replay.BundleUtil
import kotlin.reflect.KClass

open class ViewModelFactory(private val kind: Int) : X_2 {

    override fun create(modelClass: Class<*>): U_2 {
        return when (kind) {
            0 -> DirectMessagesPresenter()
            1 -> a0_2(true)
            2 -> throw UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.")
            else -> f4.d_2.h(modelClass)
        }
    }

    /**
     * Kinds 0 to 2 hand the request to BundleUtil.createWithExtras with this factory; other kinds
     * convert to a Java class and use the overload below.
     */
    final override fun create(modelClass: KClass<*>, extras: O1.c_2): U_2 {
        return when (kind) {
            0 -> BundleUtil.createWithExtras(this, modelClass, extras)
            1 -> BundleUtil.createWithExtras(this, modelClass, extras)
            2 -> BundleUtil.createWithExtras(this, modelClass, extras)
            else -> create(AppUtils.getJavaClass(modelClass), extras)
        }
    }

    /**
     * Apart from kind 2, which returns a new Q_2, the extras are ignored and the class-only create
     * decides.
     */
    override fun create(modelClass: Class<*>, extras: O1.c_2): U_2 {
        return when (kind) {
            0 -> create(modelClass)
            1 -> create(modelClass)
            2 -> Q_2()
            else -> create(modelClass)
        }
    }

    companion object {
        @JvmField
        var sharedInstance: ViewModelFactory? = null
    }
}
