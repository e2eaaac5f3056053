package app.dashboard;

import com.dortevex.lens.ui.dashboard.MainActivity;

/**
 * Injects the fields of one activity.
 */
public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity activity);
}
