/*
 * Lists string resource ids as fixed ints, in ascending value order that follows the alphabetical
 * order of the names. The fields hold ids only; the text of every entry, including the key and
 * client id names, is read from the compiled resources when the id is looked up.
 */
package app.adjust;

public final class StringRes {
    public static int analyzing = 2131820571;
    public static int app_name = 2131820574;
    public static int cat = 2131820578;
    /**
     * Entries such as this one, default_web_client_id and the facebook_, gcm_ and google_ names
     * are ordinary string ids like the rest. Code reads their text with a string lookup, not from
     * this int.
     */
    public static int com_crashlytics_android_build_id = 2131820584;
    public static int continue_with_limited = 2131820626;
    public static int default_web_client_id = 2131820628;
    public static int dog = 2131820629;
    public static int ethnicity_percent = 2131820631;
    public static int facebook_app_id = 2131820635;
    public static int facebook_client_token = 2131820636;
    public static int free_trial = 2131820641;
    public static int gcm_defaultSenderId = 2131820642;
    public static int google_api_key = 2131820643;
    public static int google_app_id = 2131820644;
    public static int google_crash_reporting_api_key = 2131820645;
    public static int google_storage_bucket = 2131820646;
    public static int is_phone = 2131820649;
    public static int listening = 2131820651;
    public static int lorem_ipsum = 2131820652;
    public static int no_ads = 2131820712;
    public static int pet_translator = 2131820729;
    public static int pet_translator_description = 2131820730;
    public static int project_id = 2131820731;
    public static int restore = 2131820732;
    public static int subs_desc = 2131820742;
    public static int subscribe_now = 2131820743;
    public static int tap_to_listen = 2131820744;
}
