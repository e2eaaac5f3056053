/*
 * Handles a dashboard feature click from MainActivity and does nothing while the view model's
 * proChecked is false. If the type is "voice" and isShowPackageActive(true) holds, it starts the
 * "petTranslation" landing flow. Otherwise for "voice" it opens ObnoLixActivity and lowers the
 * stored "petTranslation" limit by one. Every other type, null included, opens CameraActivity with
 * the type as "service_type".
 */
package app.dashboard.observe

import android.content.Intent
import com.dortevex.lens.ui.camera.CameraActivity
import com.dortevex.lens.ui.dashboard.MainActivity
import com.dortevex.lens.ui.pet_translator.ObnoLixActivity
import app.dashboard.startLanding

class FeatureClickHandler(private val activity: MainActivity) : (String?) -> Unit {
    override fun invoke(type: String?) {
        if (activity.viewModel.proChecked) {
            when (type) {
                "voice" -> {
                    if (activity.viewModel.isShowPackageActive(true)) {
                        activity.viewModel.startLanding("petTranslation")
                    } else {
                        activity.startActivity(
                            Intent(
                                activity,
                                ObnoLixActivity::class.java
                            )
                        )
                        activity.viewModel.sharedPref.getAppConfig()?.let {
                            val appConfig = it.copy()

                            val limit = appConfig.showPackages?.get("petTranslation")?.limit ?: 0
                            // The limit never goes below zero: 3 becomes 2 and 0 stays 0. A
                            // missing package also yields 0.
                            val newLimit = if (limit - 1 >= 0) (limit - 1) else 0
                            appConfig.showPackages?.get("petTranslation")?.limit = newLimit
                            activity.viewModel.sharedPref.setAppConfig(appConfig)
                        }

                    }
                }

                else -> {
                    activity.startActivity(Intent(activity, CameraActivity::class.java).apply {
                        putExtra("service_type", type)
                    })
                }
            }
        }
    }
}
