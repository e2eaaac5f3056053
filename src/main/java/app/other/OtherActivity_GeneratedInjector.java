package app.other;

import com.dortevex.lens.ui.other.OtherActivity;

/**
 * Injects the fields of one activity.
 */
public interface OtherActivity_GeneratedInjector {
  void injectOtherActivity(OtherActivity activity);
}
