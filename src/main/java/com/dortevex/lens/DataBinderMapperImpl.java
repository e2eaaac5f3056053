package com.dortevex.lens;

import app.adjust.LayoutRes;

import ids.TagIds;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.databinding.ImageBinding;
import app.databinding.DashboardButtonBinding;
import app.databinding.FlagTitleBinding;
import app.databinding.TitleBinding;
import app.databinding.EthnicityBinding;
import app.databinding.LensButtonBinding;
import app.databinding.LanguageSelectorBindingBase;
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
import app.databinding.ImageBinding2;
import app.databinding.OnBoardingGuidelinesBinding;
import app.databinding.CameraFragmentBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.dortevex.lens.widget.LensImageButton;
import com.dortevex.lens.widget.MicButton;
import com.dortevex.lens.widget.OnboardingTextView;
import com.dortevex.lens.widget.PetResultTextView;
import com.dortevex.lens.widget.PulseAnimationLayout;
import com.dortevex.lens.widget.ResultEthnicityView;
import com.dortevex.lens.widget.ResultView;
import com.dortevex.lens.widget.ResultViewSeparated;
import com.dortevex.lens.widget.camera.CameraOverlayView;
import com.dortevex.lens.widget.service_selector_view.ServiceTypeSelector;

import java.util.ArrayList;
import java.util.List;

/**
 * This class maps layout resource ids to binding objects. Each layout is checked against its root
 * tag before its views are collected into the matching binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers must stay positive and unique. 0 is reserved as the missing-key result of
   * INTERNAL_LAYOUT_ID_LOOKUP.get.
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
   * The capacity of 20 matches the 20 entries put in the static block. Adding a layout means
   * adding a constant, a put and a switch case together. If the case is missing, a known layout id
   * matches no case and the method returns null.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);

  static {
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

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // This is the only dependency mapper. Callers that merge mappers can consult it for layouts
    // this class returns null for.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The resource id is translated to a small local number so the switch can use compact
    // constants. An id not put in the static block maps to 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // SparseIntArray.get returns 0 for a key it does not hold, so 0 means "not a layout of this
    // mapper". That is why every local id starts at 1. A layout id missing from the table skips
    // the tag check entirely and falls through to return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // Any layout handled here is expected to carry a root tag of the form "layout/<name>_0". A
        // root without a tag cannot be matched to a layout, so this fails instead of guessing.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCAMERA: {
          // Only the exact "_0" tag is accepted for each layout. A view whose tag names a
          // different layout or variant gets an IllegalArgumentException that includes the
          // received tag.
          if ("layout/activity_camera_0".equals(tag)) {
            // The slot count must exceed the highest index read below. 17 gives indices 0 to 16,
            // and bindings[16] is the highest used. sIncludes is passed because slot 2 holds an
            // included layout, whose binding arrives as a LanguageSelectorBindingBase rather than
            // a View.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 17, CameraFragmentBinding.sIncludes, CameraFragmentBinding.sViewsWithIds);
            // Slot indices follow the positions mapBindings assigned, not the order of the
            // constructor arguments. Slots 0 and 1 are the outer containers, and their tags are
            // cleared below rather than being passed in.
            Group group = (Group) bindings[7];
            FrameLayout frameLayout = (FrameLayout) bindings[16];
            CameraOverlayView overlayView = (CameraOverlayView) bindings[5];
            ImageView imageView = (ImageView) bindings[4];
            ImageButton firstButton = (ImageButton) bindings[9];
            ImageButton secondButton = (ImageButton) bindings[10];
            ResultEthnicityView ethnicityView = (ResultEthnicityView) bindings[15];
            ResultView resultView = (ResultView) bindings[13];
            ResultViewSeparated separatedResultView = (ResultViewSeparated) bindings[14];
            TextView textView = (TextView) bindings[11];
            View separatorView = (View) bindings[12];
            LanguageSelectorBindingBase toolbar = (LanguageSelectorBindingBase) bindings[2];
            ServiceTypeSelector serviceSelector = (ServiceTypeSelector) bindings[8];
            Guideline guideline = (Guideline) bindings[6];
            PreviewView previewView = (PreviewView) bindings[3];
            CameraFragmentBinding binding = new CameraFragmentBinding(component, view, group, frameLayout, overlayView,
                imageView, firstButton, secondButton, ethnicityView, resultView, separatedResultView, textView,
                separatorView, toolbar, serviceSelector, previewView);
            // -1L sets all 64 bits, so every binding expression is marked dirty. The invalidateAll
            // call below then schedules a full first rebind instead of leaving fields at their
            // default state.
            binding.mDirtyFlags = -1L;
            // Link the included toolbar binding back to its container.
            ViewDataBinding toolbarBinding = binding.toolbar;
            // The included binding is linked to its container only when the field was set by the
            // constructor.
            if (toolbarBinding != null) {
              toolbarBinding.mContainingBinding = binding;
            }
            ((CoordinatorLayout) bindings[0]).setTag(null);
            ((ConstraintLayout) bindings[1]).setTag(null);
            // This stores the binding on the root view so it can be found from that view later.
            // Cases whose root is itself one of the mapped slots do the same directly with
            // view.setTag(TagIds.dataBinding, binding).
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          // This is reached when the layout id is known but the root tag names another layout or
          // variant.
          throw new IllegalArgumentException("The tag for activity_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTACTUS: {
          if ("layout/activity_contact_us_0".equals(tag)) {
            // This layout is bound without a mapBindings pass here. The binding is built from the
            // root view alone.
            return new ContactUsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contact_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            // A null includes argument means this layout has no included layouts, unlike the
            // camera layout.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 9, null, DashboardBinding.sViewsWithIds);
            ImageView imageView = (ImageView) bindings[2];
            FrameLayout firstFrame = (FrameLayout) bindings[7];
            RecyclerView recyclerView = (RecyclerView) bindings[6];
            FrameLayout secondFrame = (FrameLayout) bindings[8];
            ImageButton firstButton = (ImageButton) bindings[3];
            ImageButton secondButton = (ImageButton) bindings[5];
            TextView textView = (TextView) bindings[4];
            View backgroundView = (View) bindings[1];
            DashboardBinding binding = new DashboardBinding(component, view, imageView, firstFrame, recyclerView,
                secondFrame, firstButton, secondButton, textView, backgroundView);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYONBOARDING: {
          if ("layout/activity_onboarding_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 11, null, OnboardingBinding.sViewsWithIds);
            ViewPager2 pager = (ViewPager2) bindings[1];
            TextView firstText = (TextView) bindings[4];
            Guideline guideline = (Guideline) bindings[2];
            TabLayout tabs = (TabLayout) bindings[5];
            TextView secondText = (TextView) bindings[7];
            TextView thirdText = (TextView) bindings[6];
            TextView fourthText = (TextView) bindings[9];
            TextView fifthText = (TextView) bindings[10];
            Guideline secondGuideline = (Guideline) bindings[8];
            TextView sixthText = (TextView) bindings[3];
            OnboardingBinding binding = new OnboardingBinding(component, view, pager, firstText, tabs, secondText,
                thirdText, fourthText, fifthText, sixthText);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_onboarding is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOTHER: {
          if ("layout/activity_other_0".equals(tag)) {
            // activity_other is bound with SubscribeBinding.
            return new SubscribeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_other is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPETTRANSLATOR: {
          if ("layout/activity_pet_translator_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 12, null, ObnoLixBinding.sViewsWithIds);
            ViewPager2 pager = (ViewPager2) bindings[5];
            TextView firstText = (TextView) bindings[10];
            FrameLayout frameLayout = (FrameLayout) bindings[11];
            Guideline guideline = (Guideline) bindings[4];
            View backgroundView = (View) bindings[3];
            MicButton micButton = (MicButton) bindings[8];
            TabLayout tabs = (TabLayout) bindings[2];
            TextView secondText = (TextView) bindings[9];
            TextView thirdText = (TextView) bindings[1];
            PulseAnimationLayout pulseLayout = (PulseAnimationLayout) bindings[7];
            PetResultTextView resultText = (PetResultTextView) bindings[6];
            ObnoLixBinding binding = new ObnoLixBinding(component, view, pager, firstText, frameLayout,
                backgroundView, micButton, tabs, secondText, thirdText, pulseLayout, resultText);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_pet_translator is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTATIC: {
          if ("layout/activity_static_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null, StaticWebBinding.sViewsWithIds);
            ImageButton button = (ImageButton) bindings[2];
            // Slot 0 is the root view itself, so clearing binding.rootLayout's tag clears the
            // root's layout tag.
            FrameLayout rootLayout = (FrameLayout) bindings[0];
            WebView webView = (WebView) bindings[1];
            StaticWebBinding binding = new StaticWebBinding(component, view, button, rootLayout, webView);
            binding.mDirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            // This registers the binding on the root view under the TagIds.dataBinding key. It
            // runs after the plain tag on the root was cleared through binding.rootLayout, so the
            // layout tag string is gone and only the keyed entry remains.
            view.setTag(TagIds.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_static is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLANDING: {
          if ("layout/fragment_landing_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 16, null, LandingBinding.sViewsWithIds);
            ImageView firstImage = (ImageView) bindings[1];
            ImageButton firstButton = (ImageButton) bindings[2];
            TextView firstText = (TextView) bindings[15];
            ImageView secondImage = (ImageView) bindings[8];
            TextView secondText = (TextView) bindings[9];
            Guideline guideline = (Guideline) bindings[6];
            Guideline secondGuideline = (Guideline) bindings[5];
            Guideline thirdGuideline = (Guideline) bindings[7];
            TextView thirdText = (TextView) bindings[10];
            ImageView thirdImage = (ImageView) bindings[4];
            TextView fourthText = (TextView) bindings[3];
            ImageButton secondButton = (ImageButton) bindings[14];
            TextView fifthText = (TextView) bindings[11];
            FrameLayout frameLayout = (FrameLayout) bindings[12];
            TextView sixthText = (TextView) bindings[13];
            LandingBinding binding = new LandingBinding(component, view, firstImage, firstButton, firstText, secondText,
                thirdText, fourthText, secondButton, fifthText, frameLayout, sixthText);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_landing is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLANGUAGES: {
          if ("layout/fragment_languages_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 5, null, LanguagesBinding.sViewsWithIds);
            RecyclerView recyclerView = (RecyclerView) bindings[4];
            ImageButton button = (ImageButton) bindings[1];
            TextView textView = (TextView) bindings[2];
            EditText editText = (EditText) bindings[3];
            LanguagesBinding binding = new LanguagesBinding(component, view, recyclerView, button, textView, editText);
            binding.mDirtyFlags = -1L;
            ((LinearLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_languages is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDING1: {
          if ("layout/fragment_onboarding_1_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 6, null, OnboardingSlideBinding.sViewsWithIds);
            ImageView imageView = (ImageView) bindings[1];
            OnboardingTextView firstText = (OnboardingTextView) bindings[2];
            OnboardingTextView secondText = (OnboardingTextView) bindings[3];
            OnboardingTextView thirdText = (OnboardingTextView) bindings[4];
            OnboardingTextView fourthText = (OnboardingTextView) bindings[5];
            OnboardingSlideBinding binding = new OnboardingSlideBinding(component, view, imageView, firstText,
                secondText, thirdText, fourthText);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_1 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDING2: {
          if ("layout/fragment_onboarding_2_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 6, null, OnboardingSlide2Binding.sViewsWithIds);
            ImageView imageView = (ImageView) bindings[1];
            OnboardingTextView firstText = (OnboardingTextView) bindings[2];
            OnboardingTextView secondText = (OnboardingTextView) bindings[3];
            OnboardingTextView thirdText = (OnboardingTextView) bindings[4];
            OnboardingTextView fourthText = (OnboardingTextView) bindings[5];
            OnboardingSlide2Binding binding = new OnboardingSlide2Binding(component, view, imageView, firstText,
                secondText, thirdText, fourthText);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDING3: {
          if ("layout/fragment_onboarding_3_0".equals(tag)) {
            // This layout is bound from the root view alone, with no slot mapping here.
            return new ImageBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_3 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDING4: {
          if ("layout/fragment_onboarding_4_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 5, null, OnBoardingGuidelinesBinding.sViewsWithIds);
            ImageView imageView = (ImageView) bindings[1];
            Guideline guideline = (Guideline) bindings[3];
            Guideline secondGuideline = (Guideline) bindings[2];
            ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
            PulseAnimationLayout pulseLayout = (PulseAnimationLayout) bindings[4];
            // Only the root and the pulse layout are handed to the binding. The image and both
            // guidelines are mapped but not kept.
            OnBoardingGuidelinesBinding binding = new OnBoardingGuidelinesBinding(component, view, rootLayout, pulseLayout);
            binding.mDirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            view.setTag(TagIds.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_4 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPETTRANSLATOR: {
          if ("layout/fragment_pet_translator_0".equals(tag)) {
            // With one slot and no id table, element 0 is the root view itself. Its layout tag is
            // cleared through binding.image before the binding is registered on it.
            ImageView image = (ImageView) ViewDataBinding.mapBindings(component, view, 1, null, null)[0];
            ImageBinding binding = new ImageBinding(component, view, image);
            binding.mDirtyFlags = -1L;
            binding.image.setTag(null);
            view.setTag(TagIds.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_pet_translator is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDASHBOARDBUTTON: {
          if ("layout/item_dashboard_button_0".equals(tag)) {
            // This layout is bound from the root view alone, with no slot mapping here.
            return new DashboardButtonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dashboard_button is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLANGUAGE: {
          if ("layout/item_language_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null, FlagTitleBinding.sViewsWithIds);
            ImageView flagView = (ImageView) bindings[1];
            TextView titleView = (TextView) bindings[2];
            FlagTitleBinding binding = new FlagTitleBinding(component, view, flagView, titleView);
            binding.mDirtyFlags = -1L;
            ((LinearLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for item_language is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRELATEDTITLE: {
          if ("layout/item_related_title_0".equals(tag)) {
            // This layout is bound from the root view alone, with no slot mapping here.
            return new TitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_related_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRESULTETHNICITY: {
          if ("layout/item_result_ethnicity_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 5, null, EthnicityBinding.sViewsWithIds);
            TextView firstText = (TextView) bindings[2];
            ShapeableImageView imageView = (ShapeableImageView) bindings[1];
            TextView secondText = (TextView) bindings[3];
            ProgressBar progressBar = (ProgressBar) bindings[4];
            EthnicityBinding binding = new EthnicityBinding(component, view, firstText, imageView, secondText, progressBar);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for item_result_ethnicity is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSERVICETYPE: {
          if ("layout/item_service_type_0".equals(tag)) {
            // With one slot, element 0 is the root view, cast to LensImageButton.
            LensImageButton button = (LensImageButton) ViewDataBinding.mapBindings(component, view, 1, null, null)[0];
            LensButtonBinding binding = new LensButtonBinding(component, view, button);
            binding.mDirtyFlags = -1L;
            binding.button.setTag(null);
            view.setTag(TagIds.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for item_service_type is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTOOLBAR: {
          if ("layout/layout_toolbar_0".equals(tag)) {
            // Slot 0 is the root ConstraintLayout. It is passed to the constructor and also
            // cleared through binding.rootLayout below.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 7, null, LanguageSelectorBinding.sViewsWithIds);
            ImageButton firstButton = (ImageButton) bindings[5];
            ImageView imageView = (ImageView) bindings[3];
            TextView textView = (TextView) bindings[4];
            LinearLayout linearLayout = (LinearLayout) bindings[2];
            ImageButton secondButton = (ImageButton) bindings[6];
            ImageButton thirdButton = (ImageButton) bindings[1];
            ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
            LanguageSelectorBinding binding = new LanguageSelectorBinding(component, view, firstButton, imageView,
                textView, linearLayout, secondButton, thirdButton, rootLayout);
            binding.mDirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            view.setTag(TagIds.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for layout_toolbar is invalid. Received: " + tag);
        }
      }
    }
    // null tells the caller that this mapper has no binding for the layout id. It is returned both
    // for ids missing from the table and for ids that match no case.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array returns null before views[0] is read, which would otherwise throw
    // ArrayIndexOutOfBoundsException.
    if(views.length == 0) {
      return null;
    }
    // This variant checks only the tag of the first root view. No case here builds a binding from
    // several roots, so it always returns null, even for a known layout id. The one exception is a
    // null tag, which throws.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // This is reached for every input, known or unknown, unless the first root has a null tag.
    return null;
  }
}
