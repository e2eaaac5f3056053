package ads;

import adcore.AdError;

/**
 * @param <MediationAdT> An ad implementation.
 * @param <MediationAdCallbackT> A callback for an ad implementation.
 */
public interface MediationAdLoader<MediationAdT, MediationAdCallbackT> {

  /**
   * Sole method; it receives only an AdError, never an ad or callback.
   */
  void loadAd(AdError adError);
}
