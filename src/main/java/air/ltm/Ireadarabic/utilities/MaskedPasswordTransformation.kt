package air.ltm.Ireadarabic.utilities

import android.text.method.PasswordTransformationMethod
import android.view.View

/**
 * Transformation method that will make the password masked
 */
class MaskedPasswordTransformation : PasswordTransformationMethod() {
    /**
     * Each call wraps the current source. The masking rule lives in MaskedCharSequence.
     */
    override fun getTransformation(source: CharSequence, view: View): CharSequence {
        return MaskedCharSequence(source)
    }
}
