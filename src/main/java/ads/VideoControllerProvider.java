package ads;

import video.VideoController;

/**
 * Implemented by those that can provide a {@link VideoController}.
 */
public interface VideoControllerProvider {
  /**
   * Returns the {@link VideoController} of this provider.
   */
  VideoController getVideoController();
}
