package app.contactus;

import com.dortevex.lens.ui.contact_us.ContactUsActivity;

/**
 * Injects the fields of one activity.
 */
public interface ContactUsActivity_GeneratedInjector {
  void injectContactUsActivity(ContactUsActivity activity);
}
