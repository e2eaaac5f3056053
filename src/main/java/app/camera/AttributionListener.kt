package app.camera

import android.os.Bundle
import app.adjust.AdjustAdidListener
import app.gif.GifFrameEncoder
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.OnAttributionChangedListener
import com.dortevex.lens.LensApplication

class AttributionListener(
    private val target: Any,
) : OnAttributionChangedListener {

    override fun onAttributionChanged(attribution: AdjustAttribution) {
        val application = target as LensApplication
        // The event name ends in success only when campaign is non-empty; organic installs have
        // no campaign at all.
        val eventName = "adjust_deeplink_" +
                (if (attribution.campaign.isNullOrEmpty()) "fail" else "success")
        val bundle = Bundle()
        bundle.putString("country", GifFrameEncoder.countryCode)
        bundle.putString("device_id", GifFrameEncoder.deviceId)
        bundle.putString("user_type", GifFrameEncoder.userType)
        bundle.putString("source", "app")
        GifFrameEncoder.analytics.logEvent(eventName, bundle)
        // The adid is requested after the event is logged. The application and attribution are handed to
        // the listener.
        Adjust.getAdid(AdjustAdidListener(application, attribution))
    }
}
