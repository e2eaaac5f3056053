package app.camera

import A.A_2
import android.os.Bundle
import app.adjust.AdjustAdidListener
import app.gif.GifFrameEncoder
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.OnAttributionChangedListener
import com.dortevex.lens.LensApplication

class AttributionListener(
    private val target: Any,
) : J2.a_2.a_3<Any?>, OnAttributionChangedListener, p.a_2<Any?, Any> {

    override fun c(): Any? = (target as I2.c_2).h()

    override fun onAttributionChanged(attribution: AdjustAttribution) {
        val context = target as LensApplication
        // The event name ends in success only when campaign is non-empty.
        val str = "adjust_deeplink_" +
                (if (attribution.campaign.isEmpty()) "fail" else "success")
        val bundle = Bundle()
        bundle.putString("country", GifFrameEncoder.countryCode)
        bundle.putString("device_id", GifFrameEncoder.deviceId)
        bundle.putString("user_type", GifFrameEncoder.userType)
        bundle.putString("source", "app")
        GifFrameEncoder.analytics.logEvent(str, bundle)
        // The adid is requested after the event is logged. Context and attribution are handed to
        // the listener.
        Adjust.getAdid(AdjustAdidListener(context, attribution))
    }

    override fun apply(t: Any?): Any {
        // The input is ignored. This always returns target cast to A_2.
        t as Void?
        return (target as A_2)
    }
}
