/*
 * Maps this module's layouts to their binding classes for the data binding runtime. A layout
 * resource id is first turned into a small local number through a lookup table. The root view's
 * tag string is then checked against the expected "layout/<name>_0" value before the matching
 * binding class is built. getLayoutId does the reverse, turning a tag back into a layout resource
 * id, and a separate table turns variable ids into names. collectDependencies hands the runtime
 * the mappers of other modules, so layouts not listed here can be resolved by them.
 */
package com.elmelix.unite.feedback;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.feedback.databinding.ActivityAnswerDetailsBindingImpl;
import com.elmelix.unite.feedback.databinding.ActivityContactUsBindingImpl;
import com.elmelix.unite.feedback.databinding.ActivityFeedbackDetailBindingImpl;
import com.elmelix.unite.feedback.databinding.ActivityFeedbackTabBindingImpl;
import com.elmelix.unite.feedback.databinding.ActivityReplyFeedbackBindingImpl;
import com.elmelix.unite.feedback.databinding.ActivityUcDetialCourierFeedbackBindingImpl;
import com.elmelix.unite.feedback.databinding.ActivityUcRelatedQuestionsBindingImpl;
import com.elmelix.unite.feedback.databinding.ActivityUploadingLogBindingImpl;
import com.elmelix.unite.feedback.databinding.FeedbackActivityBindingImpl;
import com.elmelix.unite.feedback.databinding.FragmentFeedbackListBindingImpl;
import com.elmelix.unite.feedback.databinding.ViewItemFeedbackCardBindingImpl;
import com.elmelix.unite.feedback.databinding.ViewItemFeedbackDetailBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
   * can mean "not one of this module's layouts".
   */
  private static final int LAYOUT_ACTIVITYANSWERDETAILS = 1;

  private static final int LAYOUT_ACTIVITYCONTACTUS = 2;

  private static final int LAYOUT_ACTIVITYFEEDBACKDETAIL = 3;

  private static final int LAYOUT_ACTIVITYFEEDBACKTAB = 4;

  private static final int LAYOUT_ACTIVITYREPLYFEEDBACK = 5;

  private static final int LAYOUT_ACTIVITYUCDETIALCOURIERFEEDBACK = 6;

  private static final int LAYOUT_ACTIVITYUCRELATEDQUESTIONS = 7;

  private static final int LAYOUT_ACTIVITYUPLOADINGLOG = 8;

  private static final int LAYOUT_FEEDBACKACTIVITY = 9;

  private static final int LAYOUT_FRAGMENTFEEDBACKLIST = 10;

  private static final int LAYOUT_VIEWITEMFEEDBACKCARD = 11;

  private static final int LAYOUT_VIEWITEMFEEDBACKDETAIL = 12;

  /**
   * Keyed by the R.layout resource id and valued by the LAYOUT_ constants; it is filled once in
   * the static block below and is only read afterward.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elmelix.unite.feedback.R.layout.activity_answer_details, LAYOUT_ACTIVITYANSWERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elmelix.unite.feedback.R.layout.activity_contact_us, LAYOUT_ACTIVITYCONTACTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elmelix.unite.feedback.R.layout.activity_feedback_detail, LAYOUT_ACTIVITYFEEDBACKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elmelix.unite.feedback.R.layout.activity_feedback_tab, LAYOUT_ACTIVITYFEEDBACKTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elmelix.unite.feedback.R.layout.activity_reply_feedback, LAYOUT_ACTIVITYREPLYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elmelix.unite.feedback.R.layout.activity_uc_detial_courier_feedback, LAYOUT_ACTIVITYUCDETIALCOURIERFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elmelix.unite.feedback.R.layout.activity_uc_related_questions, LAYOUT_ACTIVITYUCRELATEDQUESTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elmelix.unite.feedback.R.layout.activity_uploading_log, LAYOUT_ACTIVITYUPLOADINGLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elmelix.unite.feedback.R.layout.feedback_activity, LAYOUT_FEEDBACKACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elmelix.unite.feedback.R.layout.fragment_feedback_list, LAYOUT_FRAGMENTFEEDBACKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elmelix.unite.feedback.R.layout.view_item_feedback_card, LAYOUT_VIEWITEMFEEDBACKCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elmelix.unite.feedback.R.layout.view_item_feedback_detail, LAYOUT_VIEWITEMFEEDBACKDETAIL);
  }

  /**
   * Looks up the local number, checks the tag, and builds a new binding for the given view and
   * component on every call; nothing is cached between calls.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that is not in the table yields 0, which skips straight to the null return,
    // meaning this mapper has no binding for that layout.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root of each layout listed here is expected to carry a tag naming the layout; a view
      // without any tag cannot be matched and is rejected outright.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact _0 tag string. For example, the contact-us layout id with
      // tag "layout/activity_contact_us_0" builds ActivityContactUsBindingImpl, while any other
      // tag for that layout throws IllegalArgumentException.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYANSWERDETAILS: {
          if ("layout/activity_answer_details_0".equals(tag)) {
            return new ActivityAnswerDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_answer_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTACTUS: {
          if ("layout/activity_contact_us_0".equals(tag)) {
            return new ActivityContactUsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contact_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACKDETAIL: {
          if ("layout/activity_feedback_detail_0".equals(tag)) {
            return new ActivityFeedbackDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACKTAB: {
          if ("layout/activity_feedback_tab_0".equals(tag)) {
            return new ActivityFeedbackTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREPLYFEEDBACK: {
          if ("layout/activity_reply_feedback_0".equals(tag)) {
            return new ActivityReplyFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reply_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUCDETIALCOURIERFEEDBACK: {
          if ("layout/activity_uc_detial_courier_feedback_0".equals(tag)) {
            return new ActivityUcDetialCourierFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_uc_detial_courier_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUCRELATEDQUESTIONS: {
          if ("layout/activity_uc_related_questions_0".equals(tag)) {
            return new ActivityUcRelatedQuestionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_uc_related_questions is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPLOADINGLOG: {
          if ("layout/activity_uploading_log_0".equals(tag)) {
            return new ActivityUploadingLogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_uploading_log is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDBACKACTIVITY: {
          if ("layout/feedback_activity_0".equals(tag)) {
            return new FeedbackActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feedback_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFEEDBACKLIST: {
          if ("layout/fragment_feedback_list_0".equals(tag)) {
            return new FragmentFeedbackListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_feedback_list is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWITEMFEEDBACKCARD: {
          if ("layout/view_item_feedback_card_0".equals(tag)) {
            return new ViewItemFeedbackCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_feedback_card is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWITEMFEEDBACKDETAIL: {
          if ("layout/view_item_feedback_detail_0".equals(tag)) {
            return new ViewItemFeedbackDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_feedback_detail is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from the table, since every LAYOUT_ constant has its own
    // case above that either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read out of
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // This multi-root overload only checks that the first view has a tag. No layout here has a
    // case for several roots, so even a known layout returns null after that check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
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
    // A null tag maps to 0, the same value returned for an unknown tag, so 0 means "no layout" to
    // callers.
    if (tag == null) {
      return 0;
    }
    // InnerLayoutIdLookup's static block runs the first time it is accessed here, because a nested
    // class is initialized on first use.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry, so unknown ids come back as null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 9 matches the nine mappers added below; the list keeps them in the order they are
    // added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.elmelix.base.DataBinderMapperImpl());
    result.add(new com.elmelix.basestore.DataBinderMapperImpl());
    result.add(new com.elmelix.next.opsconfig.DataBinderMapperImpl());
    result.add(new com.elmelix.sfac.DataBinderMapperImpl());
    result.add(new com.elmelix.unite.business.DataBinderMapperImpl());
    result.add(new com.elmelix.unite.comuser.DataBinderMapperImpl());
    result.add(new com.elmelix.unite.h5platform.DataBinderMapperImpl());
    result.add(new com.elmelix.util.toast.DataBinderMapperImpl());
    return result;
  }

  /**
   * Table from variable id to name, read by convertBrIdToString. It holds eight entries, for ids 0
   * to 7, though it is created with capacity 9.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "view");
      sKeys.put(2, "viewModel");
      sKeys.put(3, "viewMoudel");
      sKeys.put(4, "adapter");
      sKeys.put(5, "itemmodel");
      sKeys.put(6, "fragViewModel");
      sKeys.put(7, "click");
    }
  }

  /**
   * The reverse of the tag check in getDataBinder: each tag string maps to the layout resource id
   * whose binding expects it, so getLayoutId and getDataBinder accept the same twelve tags.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      sKeys.put("layout/activity_answer_details_0", com.elmelix.unite.feedback.R.layout.activity_answer_details);
      sKeys.put("layout/activity_contact_us_0", com.elmelix.unite.feedback.R.layout.activity_contact_us);
      sKeys.put("layout/activity_feedback_detail_0", com.elmelix.unite.feedback.R.layout.activity_feedback_detail);
      sKeys.put("layout/activity_feedback_tab_0", com.elmelix.unite.feedback.R.layout.activity_feedback_tab);
      sKeys.put("layout/activity_reply_feedback_0", com.elmelix.unite.feedback.R.layout.activity_reply_feedback);
      sKeys.put("layout/activity_uc_detial_courier_feedback_0", com.elmelix.unite.feedback.R.layout.activity_uc_detial_courier_feedback);
      sKeys.put("layout/activity_uc_related_questions_0", com.elmelix.unite.feedback.R.layout.activity_uc_related_questions);
      sKeys.put("layout/activity_uploading_log_0", com.elmelix.unite.feedback.R.layout.activity_uploading_log);
      sKeys.put("layout/feedback_activity_0", com.elmelix.unite.feedback.R.layout.feedback_activity);
      sKeys.put("layout/fragment_feedback_list_0", com.elmelix.unite.feedback.R.layout.fragment_feedback_list);
      sKeys.put("layout/view_item_feedback_card_0", com.elmelix.unite.feedback.R.layout.view_item_feedback_card);
      sKeys.put("layout/view_item_feedback_detail_0", com.elmelix.unite.feedback.R.layout.view_item_feedback_detail);
    }
  }
}
