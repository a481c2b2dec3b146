/*
 * Maps Android layout resource ids and view tags to binding classes for the fifteen layouts listed
 * here, and maps binding variable ids to their names. getDataBinder turns an R.layout id into a
 * small local number through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag against the tag
 * string expected for that layout, and builds the matching binding. getLayoutId runs the reverse
 * path, from tag string to R.layout id, through InnerLayoutIdLookup. The two tables and the switch
 * must list the same layouts with the same tag strings, so adding or renaming a layout means
 * changing all three together.
 */
package com.garrebex.ocnmobileone;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import databinding.ActivitySetCustomerNameBinding;
import databinding.DialogFragmentAddCapacityParentBinding;
import databinding.DialogRatingReviewBinding;
import databinding.DialogRatingReviewThankyouBinding;
import databinding.DialogRatingReviewThankyou1Binding;
import databinding.FragmentAddCapacityDetailBinding;
import databinding.FragmentAddCapacitySorryBinding;
import databinding.FragmentAddCapacityThankyouBinding;
import databinding.FragmentAddCapacityTopBinding;
import databinding.FragmentChooseFeedbackBinding2;
import databinding.FragmentFeedbackBinding;
import databinding.FragmentSetCustomerNameBinding;
import databinding.FragmentWeatherAndHoroscopeBinding;
import databinding.ItemAddCapacityEmailBinding;
import databinding.ItemInputNameNbanBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 rather than 0 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as a layout this mapper does not handle.
   */
  private static final int LAYOUT_ACTIVITYSETCUSTOMERNAME = 1;

  private static final int LAYOUT_DIALOGFRAGMENTADDCAPACITYPARENT = 2;

  private static final int LAYOUT_DIALOGRATINGREVIEW = 3;

  private static final int LAYOUT_DIALOGRATINGREVIEWTHANKYOU = 4;

  private static final int LAYOUT_DIALOGRATINGREVIEWTHANKYOU1 = 5;

  private static final int LAYOUT_FRAGMENTADDCAPACITYDETAIL = 6;

  private static final int LAYOUT_FRAGMENTADDCAPACITYSORRY = 7;

  private static final int LAYOUT_FRAGMENTADDCAPACITYTHANKYOU = 8;

  private static final int LAYOUT_FRAGMENTADDCAPACITYTOP = 9;

  private static final int LAYOUT_FRAGMENTCHOOSEFEEDBACK = 10;

  private static final int LAYOUT_FRAGMENTFEEDBACK = 11;

  private static final int LAYOUT_FRAGMENTSETCUSTOMERNAME = 12;

  private static final int LAYOUT_FRAGMENTWEATHERANDHOROSCOPE = 13;

  private static final int LAYOUT_ITEMADDCAPACITYEMAIL = 14;

  private static final int LAYOUT_ITEMINPUTNAMENBAN = 15;

  /**
   * Keyed by R.layout id and valued by the local constants above; the initial capacity of 15
   * matches the number of entries put in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_customer_name, LAYOUT_ACTIVITYSETCUSTOMERNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_add_capacity_parent, LAYOUT_DIALOGFRAGMENTADDCAPACITYPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_rating_review, LAYOUT_DIALOGRATINGREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_rating_review_thankyou, LAYOUT_DIALOGRATINGREVIEWTHANKYOU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_rating_review_thankyou_1, LAYOUT_DIALOGRATINGREVIEWTHANKYOU1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_capacity_detail, LAYOUT_FRAGMENTADDCAPACITYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_capacity_sorry, LAYOUT_FRAGMENTADDCAPACITYSORRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_capacity_thankyou, LAYOUT_FRAGMENTADDCAPACITYTHANKYOU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_capacity_top, LAYOUT_FRAGMENTADDCAPACITYTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_choose_feedback, LAYOUT_FRAGMENTCHOOSEFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feedback, LAYOUT_FRAGMENTFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_set_customer_name, LAYOUT_FRAGMENTSETCUSTOMERNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_weather_and_horoscope, LAYOUT_FRAGMENTWEATHERANDHOROSCOPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_add_capacity_email, LAYOUT_ITEMADDCAPACITYEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_input_name_nban, LAYOUT_ITEMINPUTNAMENBAN);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The result holds one element, the base adapters mapper from the data binding library; this
    // class adds no other dependency.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int sdkInt) {
    // SparseArray.get returns null for an id that is not a key in VariableNames, so any id outside
    // 0 to 4 gives null rather than an exception.
    return VariableNames.variableNameById.get(sdkInt);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id missing from the table gives 0, which skips the whole block and reaches the null
    // return at the end. For example, R.layout.fragment_feedback maps to 11, which selects the
    // LAYOUT_FRAGMENTFEEDBACK case.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A null tag is a hard error, raised before any case is tried, even for a layout id that
      // would otherwise match.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the "_0" tag of its own layout and throws IllegalArgumentException
      // naming the received tag on anything else. No case falls through into the next one.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYSETCUSTOMERNAME: {
          // equals is called on the string literal, so a tag that is not a String fails the check
          // and goes to the throw instead of raising a cast error.
          if("layout/activity_set_customer_name_0".equals(tag)) {
            return new ActivitySetCustomerNameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_customer_name is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTADDCAPACITYPARENT: {
          if("layout/dialog_fragment_add_capacity_parent_0".equals(tag)) {
            return new DialogFragmentAddCapacityParentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_add_capacity_parent is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRATINGREVIEW: {
          if("layout/dialog_rating_review_0".equals(tag)) {
            return new DialogRatingReviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_rating_review is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRATINGREVIEWTHANKYOU: {
          if("layout/dialog_rating_review_thankyou_0".equals(tag)) {
            return new DialogRatingReviewThankyouBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_rating_review_thankyou is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRATINGREVIEWTHANKYOU1: {
          if("layout/dialog_rating_review_thankyou_1_0".equals(tag)) {
            return new DialogRatingReviewThankyou1Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_rating_review_thankyou_1 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDCAPACITYDETAIL: {
          if("layout/fragment_add_capacity_detail_0".equals(tag)) {
            return new FragmentAddCapacityDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_capacity_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDCAPACITYSORRY: {
          if("layout/fragment_add_capacity_sorry_0".equals(tag)) {
            return new FragmentAddCapacitySorryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_capacity_sorry is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDCAPACITYTHANKYOU: {
          if("layout/fragment_add_capacity_thankyou_0".equals(tag)) {
            return new FragmentAddCapacityThankyouBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_capacity_thankyou is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDCAPACITYTOP: {
          if("layout/fragment_add_capacity_top_0".equals(tag)) {
            return new FragmentAddCapacityTopBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_capacity_top is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHOOSEFEEDBACK: {
          if("layout/fragment_choose_feedback_0".equals(tag)) {
            // This case builds FragmentChooseFeedbackBinding2, whose name does not follow the
            // layout name the way the other cases do; it must stay in step with the import at the
            // top.
            return new FragmentChooseFeedbackBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_choose_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFEEDBACK: {
          if("layout/fragment_feedback_0".equals(tag)) {
            return new FragmentFeedbackBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETCUSTOMERNAME: {
          if("layout/fragment_set_customer_name_0".equals(tag)) {
            return new FragmentSetCustomerNameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_set_customer_name is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEATHERANDHOROSCOPE: {
          if("layout/fragment_weather_and_horoscope_0".equals(tag)) {
            return new FragmentWeatherAndHoroscopeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_weather_and_horoscope is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADDCAPACITYEMAIL: {
          if("layout/item_add_capacity_email_0".equals(tag)) {
            return new ItemAddCapacityEmailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_add_capacity_email is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINPUTNAMENBAN: {
          if("layout/item_input_name_nban_0".equals(tag)) {
            return new ItemInputNameNbanBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_input_name_nban is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP, because every local id
    // in the table has a case that either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout the first view's tag must not be null. No case here builds a binding from
    // several root views, so this overload returns null or throws for every input.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map. 0 is also the result for any tag that is not
    // a key, such as "layout/fragment_feedback_1".
    if (tag == null) {
      return 0;
    }
    // The Integer is unboxed only after the null check, so an unknown tag cannot cause a
    // NullPointerException here.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  public static class InnerLayoutIdLookup {
    /**
     * Keys are the same "layout/<name>_0" strings that getDataBinder compares against, and values
     * are R.layout ids. If a key here and the tag in the matching switch case differ, getLayoutId
     * and getDataBinder disagree about that layout.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);

    static {
      sKeys.put("layout/activity_set_customer_name_0", R.layout.activity_set_customer_name);
      sKeys.put("layout/dialog_fragment_add_capacity_parent_0", R.layout.dialog_fragment_add_capacity_parent);
      sKeys.put("layout/dialog_rating_review_0", R.layout.dialog_rating_review);
      sKeys.put("layout/dialog_rating_review_thankyou_0", R.layout.dialog_rating_review_thankyou);
      sKeys.put("layout/dialog_rating_review_thankyou_1_0", R.layout.dialog_rating_review_thankyou_1);
      sKeys.put("layout/fragment_add_capacity_detail_0", R.layout.fragment_add_capacity_detail);
      sKeys.put("layout/fragment_add_capacity_sorry_0", R.layout.fragment_add_capacity_sorry);
      sKeys.put("layout/fragment_add_capacity_thankyou_0", R.layout.fragment_add_capacity_thankyou);
      sKeys.put("layout/fragment_add_capacity_top_0", R.layout.fragment_add_capacity_top);
      sKeys.put("layout/fragment_choose_feedback_0", R.layout.fragment_choose_feedback);
      sKeys.put("layout/fragment_feedback_0", R.layout.fragment_feedback);
      sKeys.put("layout/fragment_set_customer_name_0", R.layout.fragment_set_customer_name);
      sKeys.put("layout/fragment_weather_and_horoscope_0", R.layout.fragment_weather_and_horoscope);
      sKeys.put("layout/item_add_capacity_email_0", R.layout.item_add_capacity_email);
      sKeys.put("layout/item_input_name_nban_0", R.layout.item_input_name_nban);
    }

    /**
     * The private constructor prevents instances; only the static table is used.
     */
    private InnerLayoutIdLookup() {}
  }

  public static class VariableNames {
    /**
     * Indexed by binding variable id: 0 is "_all" and 1 to 4 are the named variables. It is read
     * by convertBrIdToString.
     */
    public static final SparseArray<String> variableNameById = new SparseArray<String>(5);

    static {
      variableNameById.put(0, "_all");
      variableNameById.put(1, "item");
      variableNameById.put(2, "lastItem");
      variableNameById.put(3, "onBack");
      variableNameById.put(4, "viewModel");
    }

    /**
     * The private constructor prevents instances; only the static table is used.
     */
    private VariableNames() {}
  }
}
