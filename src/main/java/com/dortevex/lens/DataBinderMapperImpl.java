/*
 * Turns Android layout resource ids and root view tags into generated data binding objects for
 * twenty layouts. A static SparseIntArray maps each LayoutRes id to a local number from 1 to 20,
 * and LAYOUT_TAGS holds the expected root tag for each local number in the same order. getLayoutId
 * goes from a tag back to a resource id through those two tables. getDataBinder goes from a
 * resource id to a local number, checks the root view's tag and constructs the matching binding
 * class. All of this state is static and is filled once in the static initializer, when the class
 * is initialised.
 */
package com.dortevex.lens;

import app.adjust.LayoutRes;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import app.databinding.PetImageBinding;
import app.databinding.DashboardButtonBinding;
import app.databinding.FlagTitleBinding;
import app.databinding.TitleBinding;
import app.databinding.EthnicityBinding;
import app.databinding.LensButtonBinding;
import app.databinding.LanguageSelectorBinding;
import app.databinding.ContactUsBinding;
import app.databinding.DashboardBinding;
import app.databinding.OnboardingBinding;
import app.databinding.SubscribeBinding;
import app.databinding.ObnoLixBinding;
import app.databinding.StaticWebBinding;
import app.databinding.LandingBinding;
import app.databinding.LanguagesBinding;
import app.databinding.OnboardingSlideBinding;
import app.databinding.OnboardingSlide2Binding;
import app.databinding.OnboardingSlide3Binding;
import app.databinding.OnBoardingGuidelinesBinding;
import app.databinding.CameraBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Every override reads the same two static tables. Adding a layout therefore means four steps kept
 * in step: a new local number, a lookup entry, a tag at the matching LAYOUT_TAGS position and a
 * switch case in getDataBinder.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 20 without gaps, and each number minus one is its position
   * in LAYOUT_TAGS. 0 is left unused because SparseIntArray.get returns 0 for a missing key, and
   * both lookups treat 0 as "not a layout of this mapper".
   */
  private static final int LAYOUT_ACTIVITYCAMERA = 1;

  private static final int LAYOUT_ACTIVITYCONTACTUS = 2;

  private static final int LAYOUT_ACTIVITYMAIN = 3;

  private static final int LAYOUT_ACTIVITYONBOARDING = 4;

  private static final int LAYOUT_ACTIVITYOTHER = 5;

  private static final int LAYOUT_ACTIVITYPETTRANSLATOR = 6;

  private static final int LAYOUT_ACTIVITYSTATIC = 7;

  private static final int LAYOUT_FRAGMENTLANDING = 8;

  private static final int LAYOUT_FRAGMENTLANGUAGES = 9;

  private static final int LAYOUT_FRAGMENTONBOARDING1 = 10;

  private static final int LAYOUT_FRAGMENTONBOARDING2 = 11;

  private static final int LAYOUT_FRAGMENTONBOARDING3 = 12;

  private static final int LAYOUT_FRAGMENTONBOARDING4 = 13;

  private static final int LAYOUT_FRAGMENTPETTRANSLATOR = 14;

  private static final int LAYOUT_ITEMDASHBOARDBUTTON = 15;

  private static final int LAYOUT_ITEMLANGUAGE = 16;

  private static final int LAYOUT_ITEMRELATEDTITLE = 17;

  private static final int LAYOUT_ITEMRESULTETHNICITY = 18;

  private static final int LAYOUT_ITEMSERVICETYPE = 19;

  private static final int LAYOUT_LAYOUTTOOLBAR = 20;

  /**
   * Keys are LayoutRes ids and values are the local numbers above. The initial capacity of 20
   * equals the number of entries put in below. SparseIntArray keeps its keys sorted, so the
   * positions used by indexOfValue and keyAt follow resource id order, not local number order.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);

  static {
	  // Each local number is put in exactly once. indexOfValue in getLayoutId returns the first
	  // matching position, so if two resource ids shared a number, only one of them could ever
	  // come back from a tag.
	  INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.activity_camera, LAYOUT_ACTIVITYCAMERA);
	  INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.activity_contact_us, LAYOUT_ACTIVITYCONTACTUS);
	  INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.activity_main, LAYOUT_ACTIVITYMAIN);
	  INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.activity_onboarding, LAYOUT_ACTIVITYONBOARDING);
	  INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.activity_other, LAYOUT_ACTIVITYOTHER);
	  INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.activity_pet_translator, LAYOUT_ACTIVITYPETTRANSLATOR);
	  INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.activity_static, LAYOUT_ACTIVITYSTATIC);
	  INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.fragment_landing, LAYOUT_FRAGMENTLANDING);
	  INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.fragment_languages, LAYOUT_FRAGMENTLANGUAGES);
	  INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.fragment_onboarding_1, LAYOUT_FRAGMENTONBOARDING1);
	  INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.fragment_onboarding_2, LAYOUT_FRAGMENTONBOARDING2);
	  INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.fragment_onboarding_3, LAYOUT_FRAGMENTONBOARDING3);
	  INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.fragment_onboarding_4, LAYOUT_FRAGMENTONBOARDING4);
	  INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.fragment_pet_translator, LAYOUT_FRAGMENTPETTRANSLATOR);
	  INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.item_dashboard_button, LAYOUT_ITEMDASHBOARDBUTTON);
	  INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.item_language, LAYOUT_ITEMLANGUAGE);
	  INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.item_related_title, LAYOUT_ITEMRELATEDTITLE);
	  INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.item_result_ethnicity, LAYOUT_ITEMRESULTETHNICITY);
	  INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.item_service_type, LAYOUT_ITEMSERVICETYPE);
	  INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.layout_toolbar, LAYOUT_LAYOUTTOOLBAR);
  }

  /**
   * The root tag of each layout, in the order of the local layout numbers (LAYOUT_ACTIVITYCAMERA
   * first).
   */
  private static final List<String> LAYOUT_TAGS = Arrays.asList("layout/activity_camera_0",
      "layout/activity_contact_us_0", "layout/activity_main_0", "layout/activity_onboarding_0",
      "layout/activity_other_0", "layout/activity_pet_translator_0", "layout/activity_static_0",
      "layout/fragment_landing_0", "layout/fragment_languages_0", "layout/fragment_onboarding_1_0",
      "layout/fragment_onboarding_2_0", "layout/fragment_onboarding_3_0", "layout/fragment_onboarding_4_0",
      "layout/fragment_pet_translator_0", "layout/item_dashboard_button_0", "layout/item_language_0",
      "layout/item_related_title_0", "layout/item_result_ethnicity_0", "layout/item_service_type_0",
      "layout/layout_toolbar_0");

  /**
   * Runs the lookup in reverse: a tag becomes a local number through its LAYOUT_TAGS position, and
   * that number becomes a resource id through the sparse array.
   */
  @Override
  public int getLayoutId(String tag) {
    // An unknown tag gives local number 0, which no entry holds, so the result is 0.
    int index = INTERNAL_LAYOUT_ID_LOOKUP.indexOfValue(LAYOUT_TAGS.indexOf(tag) + 1);
    // For "layout/activity_main_0", indexOf gives 2, so the value sought is 3
    // (LAYOUT_ACTIVITYMAIN). indexOfValue finds the entry holding 3, and keyAt returns
    // LayoutRes.activity_main. indexOfValue scans the entries one by one, which for 20 entries is
    // a short loop.
    return index < 0 ? 0 : INTERNAL_LAYOUT_ID_LOOKUP.keyAt(index);
  }

  @Override
  public String convertBrIdToString(int localId) {
    // No layout here declares variables, so the only BR id is 0, "_all".
    return localId == 0 ? "_all" : null;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The list holds one mapper, the data binding library's base adapters mapper, so a capacity of
    // 1 fits. Returning it lets the data binding runtime also use that mapper alongside this one.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id not put in the static block yields 0. A layout from outside this mapper
    // therefore skips the switch and gets null rather than an exception.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, so views of other layouts
      // are never required to carry a tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case compares the tag with that layout's root tag and throws
      // IllegalArgumentException on a mismatch. A view inflated from a different layout thus fails
      // at once instead of being bound with the wrong class.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCAMERA: {
          // The tag is an Object and the comparison is String.equals. A tag of any other type, or
          // a different string, falls through to the exception below.
          if ("layout/activity_camera_0".equals(tag)) {
            return new CameraBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTACTUS: {
          if ("layout/activity_contact_us_0".equals(tag)) {
            return new ContactUsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contact_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            // The binding class is chosen by this case body, not derived from the layout name;
            // activity_main gives DashboardBinding. Renaming a layout or a binding class means
            // keeping this case, its tag string and the imports in step.
            return new DashboardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYONBOARDING: {
          if ("layout/activity_onboarding_0".equals(tag)) {
            return new OnboardingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_onboarding is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOTHER: {
          if ("layout/activity_other_0".equals(tag)) {
            return new SubscribeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_other is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPETTRANSLATOR: {
          if ("layout/activity_pet_translator_0".equals(tag)) {
            return new ObnoLixBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pet_translator is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTATIC: {
          if ("layout/activity_static_0".equals(tag)) {
            return new StaticWebBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_static is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLANDING: {
          if ("layout/fragment_landing_0".equals(tag)) {
            return new LandingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_landing is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLANGUAGES: {
          if ("layout/fragment_languages_0".equals(tag)) {
            return new LanguagesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_languages is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDING1: {
          if ("layout/fragment_onboarding_1_0".equals(tag)) {
            return new OnboardingSlideBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_1 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDING2: {
          if ("layout/fragment_onboarding_2_0".equals(tag)) {
            return new OnboardingSlide2Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDING3: {
          if ("layout/fragment_onboarding_3_0".equals(tag)) {
            return new OnboardingSlide3Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_3 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDING4: {
          if ("layout/fragment_onboarding_4_0".equals(tag)) {
            return new OnBoardingGuidelinesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_4 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPETTRANSLATOR: {
          if ("layout/fragment_pet_translator_0".equals(tag)) {
            return new PetImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pet_translator is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDASHBOARDBUTTON: {
          if ("layout/item_dashboard_button_0".equals(tag)) {
            return new DashboardButtonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dashboard_button is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLANGUAGE: {
          if ("layout/item_language_0".equals(tag)) {
            return new FlagTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_language is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRELATEDTITLE: {
          if ("layout/item_related_title_0".equals(tag)) {
            return new TitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_related_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRESULTETHNICITY: {
          if ("layout/item_result_ethnicity_0".equals(tag)) {
            return new EthnicityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_result_ethnicity is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSERVICETYPE: {
          if ("layout/item_service_type_0".equals(tag)) {
            return new LensButtonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_service_type is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTOOLBAR: {
          if ("layout/layout_toolbar_0".equals(tag)) {
            return new LanguageSelectorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_toolbar is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id is missing from the lookup. The switch has a case for
    // every local number from 1 to 20, and each case either returns or throws.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array returns null before any lookup, so views[0] below is never read out of range.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked. For a layout known here that tag must be set, or a
      // RuntimeException is thrown, the same rule as in the single-view overload.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No case here builds a binding from several root views. So once the tag check passes, or when
    // the layout is unknown, the result is null.
    return null;
  }
}
