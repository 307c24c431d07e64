package app.dispatch2

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/**
 * The activity-result contracts the screens register, picked by kind: 0 picks a file of the given
 * MIME type (result: its Uri or null), 1 picks an image or video (result: its Uri or null), 3 asks for the given permission (result: whether it is
 * granted), 4 starts the given Intent (result: the ActivityResult). Input and result are untyped
 * so that one callback type serves every kind.
 */
class ResultContract(val kind: Int) : ActivityResultContract<Any?, Any?>() {

    @Suppress("UNCHECKED_CAST")
    private val contract: ActivityResultContract<Any?, Any?> = when (kind) {
        0 -> ActivityResultContracts.GetContent()
        1 -> ActivityResultContracts.PickVisualMedia()
        3 -> ActivityResultContracts.RequestPermission()
        4 -> ActivityResultContracts.StartActivityForResult()
        else -> throw IllegalArgumentException("No activity-result contract of kind $kind")
    } as ActivityResultContract<Any?, Any?>

    override fun createIntent(context: Context, input: Any?): Intent = contract.createIntent(context, input)

    override fun getSynchronousResult(context: Context, input: Any?): SynchronousResult<Any?>? =
        contract.getSynchronousResult(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): Any? = contract.parseResult(resultCode, intent)
}
