package app.camera

import android.os.Bundle
import app.adjust.AdjustAdidListener
import app.analytics.Analytics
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
        bundle.putString("country", Analytics.countryCode)
        bundle.putString("device_id", Analytics.deviceId)
        bundle.putString("user_type", Analytics.userType)
        bundle.putString("source", "app")
        Analytics.analytics.logEvent(eventName, bundle)
        // The adid is requested after the event is logged. The application and attribution are handed to
        // the listener.
        Adjust.getAdid(AdjustAdidListener(application, attribution))
    }
}
