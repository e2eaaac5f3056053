package app.validation;

import com.dortevex.lens.ui.validation.ValidationActivity;

/**
 * Injects the fields of one activity.
 */
public interface ValidationActivity_GeneratedInjector {
  void injectValidationActivity(ValidationActivity activity);
}
