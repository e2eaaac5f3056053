package app.camera;

import com.dortevex.lens.ui.camera.CameraActivity;

/**
 * Injects the fields of one activity.
 */
public interface CameraActivity_GeneratedInjector {
  void injectCameraActivity(CameraActivity activity);
}
