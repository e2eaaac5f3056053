/*
 * Turns content that an input method commits into a ContentInfoCompat payload and offers it to the
 * activity's content-receiving chain. The call returns whether that chain took all of it. When the
 * flags ask for it, read-URI permission is requested first, and the content info is carried in the
 * payload's extras.
 */
package app.ui.handlers

import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.inputmethod.InputContentInfo
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dortevex.lens.ui.pet_translator.ObnoLixActivity

class TabConfigurator(
    val activity: Any
) : TabLayoutMediator.TabConfigurationStrategy {

    fun onCommitContent(
        inputContentInfo: InputContentInfoCompat,
        flags: Int,
        opts: Bundle?
    ): Boolean {
        var extras = opts
        val SDK_INT = Build.VERSION.SDK_INT
        // Permission is asked for only on API 25 and up, and only when the read-grant flag is set.
        // If the request fails, the call ends with false.
        if (SDK_INT >= 25 && flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION != 0) {
            try {
                inputContentInfo.requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            // The extras go into a copy of opts, so the caller's Bundle is never written to.
            extras = if (extras == null) Bundle() else Bundle(extras)
            extras.putParcelable(
                "androidx.core.view.extra.INPUT_CONTENT_INFO",
                inputContentInfo.unwrap() as InputContentInfo
            )
        }
        val description = inputContentInfo.description
        val item = ClipData.Item(inputContentInfo.contentUri)
        val uri = inputContentInfo.linkUri
        val clip: ClipData = ClipData(description, item)
        val cBuilder = ContentInfoCompat.Builder(clip, 2)
        cBuilder.setLinkUri(uri)
        cBuilder.setExtras(extras)
        val payload: ContentInfoCompat = cBuilder.build()
        // performReceiveContent returns the part that nothing consumed, so null means all of it
        // was taken.
        return ViewCompat.performReceiveContent(activity as m.k_2, payload) == null
    }
}
