package app.subscription;

import com.dortevex.lens.ui.contact_us.ContactUsActivity;

/**
 * Injects the fields of one activity.
 */
public interface ActivitySubscriptionCode_GeneratedInjector {
  void injectContactUsActivity(ContactUsActivity activity);
}
