/*
 * Connects this module's layout resources to their generated binding classes for the data binding
 * runtime. Three layouts are known. getDataBinder maps a layout resource id to a local number
 * through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag string before building the
 * matching binding, and it returns null for any layout not in that table. getLayoutId does the
 * reverse step, from tag string to resource id, through InnerLayoutIdLookup. convertBrIdToString
 * reads names from InnerBrLookup. collectDependencies lists the mappers of the libraries this
 * module builds on.
 */
package com.elmelix.thirdtaskplatform;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elmelix.thirdtaskplatform.databinding.ActivityThirdTaskListBindingImpl;
import com.elmelix.thirdtaskplatform.databinding.FragmentThirdTaskListBindingImpl;
import com.elmelix.thirdtaskplatform.databinding.ViewItemTaskDetailBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because a missed SparseIntArray lookup returns 0, which must mean
   * "not ours".
   */
  private static final int LAYOUT_ACTIVITYTHIRDTASKLIST = 1;

  private static final int LAYOUT_FRAGMENTTHIRDTASKLIST = 2;

  private static final int LAYOUT_VIEWITEMTASKDETAIL = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elmelix.thirdtaskplatform.R.layout.activity_third_task_list, LAYOUT_ACTIVITYTHIRDTASKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elmelix.thirdtaskplatform.R.layout.fragment_third_task_list, LAYOUT_FRAGMENTTHIRDTASKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elmelix.thirdtaskplatform.R.layout.view_item_task_detail, LAYOUT_VIEWITEMTASKDETAIL);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id outside the table yields 0 here, so the next check drops it and the method ends
    // with null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view must carry the tag that data binding writes at inflate time; an untagged
      // view fails at once instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYTHIRDTASKLIST: {
          // The tag must match exactly, including the "_0" suffix; a known layout with any other
          // tag throws rather than falling back to null.
          if ("layout/activity_third_task_list_0".equals(tag)) {
            return new ActivityThirdTaskListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_third_task_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTHIRDTASKLIST: {
          if ("layout/fragment_third_task_list_0".equals(tag)) {
            return new FragmentThirdTaskListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_third_task_list is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWITEMTASKDETAIL: {
          if ("layout/view_item_task_detail_0".equals(tag)) {
            return new ViewItemTaskDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_task_detail is invalid. Received: " + tag);
        }
      }
    }
    // Every case above either returns or throws, so null is reached only for layouts absent from
    // the lookup table.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which also keeps views[0] below from
    // failing.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases, so even a known layout with a tag ends at the null return below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0; for example, "layout/other_0" is not a key and yields 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so only ids 0 through 5 give a name here.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 6 matches the six mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.elmelix.base.DataBinderMapperImpl());
    result.add(new com.elmelix.sfac.DataBinderMapperImpl());
    result.add(new com.elmelix.unite.business.DataBinderMapperImpl());
    result.add(new com.elmelix.unite.comuser.DataBinderMapperImpl());
    result.add(new com.elmelix.util.toast.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Pairs integer ids with names independently of the BR class's constants. Six entries, 0 to 5,
     * are filled.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "view");
      sKeys.put(2, "viewModel");
      sKeys.put(3, "adapter");
      sKeys.put(4, "fragViewModel");
      sKeys.put(5, "detailmodel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The keys are exactly the tag strings that getDataBinder compares against. The values are the
     * matching layout resource ids.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/activity_third_task_list_0", com.elmelix.thirdtaskplatform.R.layout.activity_third_task_list);
      sKeys.put("layout/fragment_third_task_list_0", com.elmelix.thirdtaskplatform.R.layout.fragment_third_task_list);
      sKeys.put("layout/view_item_task_detail_0", com.elmelix.thirdtaskplatform.R.layout.view_item_task_detail);
    }
  }
}
