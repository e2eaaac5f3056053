package app.languages;

import languages.LanguagesFragment;

/**
 * Injects the fields of one fragment.
 */
public interface LanguagesFragment_GeneratedInjector {
  void injectLanguagesFragment(LanguagesFragment fragment);
}
