/*
 * Fills the fields of the LensApplication passed in. HiltLensApplication.onCreate calls it at most
 * once.
 */
package app.adjust;

import com.dortevex.lens.LensApplication;

public interface ApplicationInjector {
  void injectApplication(LensApplication androidApplication);
}
