/*
 * Handles a click in one of three ways picked by type, casting owner to the activity that branch
 * needs, so a mismatched owner throws ClassCastException. Type 0 opens the static page with
 * page_type 1, type 1 steps back or resets the camera screen, and any other type validates the
 * contact form and, if it passes, sends it from the ViewModel's scope.
 */
package app.other.observe

import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.coroutine.CoroutineUtils
import app.lens.util.UiState
import app.lens.util.hideKeyboard
import com.dortevex.lens.ui.camera.CameraActivity
import com.dortevex.lens.ui.contact_us.ContactUsActivity
import com.dortevex.lens.ui.contact_us.data.ContactUsData
import com.dortevex.lens.ui.contact_us.data.ContactUsRequest
import com.dortevex.lens.ui.other.OtherActivity
import com.dortevex.lens.ui.static_.StaticPageActivity
import androidx.lifecycle.viewModelScope

class FormClickListener(val owner: AppCompatActivity, val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val activity = owner as OtherActivity
                activity.startActivity(Intent(activity, StaticPageActivity::class.java).apply {
                    putExtra("page_type", 1)
                })
            }
            1 -> {
                val activity = owner as CameraActivity
                if (activity.viewModel.isCameraFunctionsVisible) {
                    activity.onBackPressed()
                } else {
                    activity.resetState()
                }
            }
            else -> {
                val activity = owner as ContactUsActivity
                // The messages come from the loaded ContactUsData. If the state is not Success the
                // message is empty, which the check below treats as valid.
                val invalidMessage = if (activity.viewModel.states.value is UiState.Success<*>) {
                    val data = (activity.viewModel.states.value as UiState.Success<*>).data as ContactUsData
                    // Checks run in order and the first failure wins, so a two-letter name reports
                    // nameValidation even when the mail is also bad. Each field needs at least 3
                    // characters, and mail must also match emailPattern.
                    when {
                        activity.binding.name.text.length < 3 -> data.nameValidation
                        activity.binding.mail.text.length < 3 -> data.mailValidation
                        !ContactUsActivity.emailPattern.matcher(activity.binding.mail.text).find() -> data.mailFormatValidation
                        activity.binding.description.text.length < 3 -> data.messageValidation
                        else -> ""
                    }
                } else {
                    ""
                }
                if (invalidMessage.isEmpty()) {
                    val name = activity.binding.name.text.toString()
                    val mail = activity.binding.mail.text.toString()
                    val message = activity.binding.description.text.toString()
                    val request = ContactUsRequest(name, mail, message)
                    activity.binding.root.hideKeyboard()
                    val viewModel = activity.viewModel
                    // The request runs in viewModelScope, so it is tied to the ViewModel rather
                    // than to this listener.
                    CoroutineUtils.startCoroutine(viewModel.viewModelScope) {
                        viewModel.sendContactUs(request)
                    }
                } else {
                    Toast.makeText(activity, invalidMessage, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
