package app.base;

import com.dortevex.lens.base.DortevexMessageService;

/**
 * Injects the fields of one service.
 */
public interface MessageServiceInjector {
  void injectService(DortevexMessageService service);
}
