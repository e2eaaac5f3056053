package app.callback;

import com.dortevex.lens.ui.pet_translator.ObnoLixActivity;

/**
 * Injects the fields of one activity.
 */
public interface ObnoLixActivity_GeneratedInjector {
  void injectObnoLixActivity(ObnoLixActivity activity);
}
