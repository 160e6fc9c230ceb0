/*
 * Maps this module's data-binding layouts to their generated binding classes and back.
 * getDataBinder turns a layout id into a small local code through INTERNAL_LAYOUT_ID_LOOKUP,
 * checks the root view's tag, and constructs the matching *BindingImpl. getLayoutId goes the other
 * way, from tag string to layout id, through InnerLayoutIdLookup. collectDependencies returns
 * mapper instances from seven other packages. All tables are filled once in static initializers
 * and only read afterwards.
 */
package com.elmelix.unite.recorder;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.recorder.databinding.ActivityDatePickerBindingImpl;
import com.elmelix.unite.recorder.databinding.ActivityRecordListBindingImpl;
import com.elmelix.unite.recorder.databinding.FragmentRecordAllcomingListBindingImpl;
import com.elmelix.unite.recorder.databinding.ItemRecordViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means the
   * layout does not belong to this mapper.
   */
  private static final int LAYOUT_ACTIVITYDATEPICKER = 1;

  private static final int LAYOUT_ACTIVITYRECORDLIST = 2;

  private static final int LAYOUT_FRAGMENTRECORDALLCOMINGLIST = 3;

  private static final int LAYOUT_ITEMRECORDVIEW = 4;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_date_picker, LAYOUT_ACTIVITYDATEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_record_list, LAYOUT_ACTIVITYRECORDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_record_allcoming_list, LAYOUT_FRAGMENTRECORDALLCOMINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_record_view, LAYOUT_ITEMRECORDVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown layout ids give 0, skip the whole block and return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag names the layout variant; a missing tag throws instead of giving a
      // null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDATEPICKER: {
          // Only the "_0" tag is accepted; any other tag on a known layout throws
          // IllegalArgumentException rather than returning null.
          if ("layout/activity_date_picker_0".equals(tag)) {
            return new ActivityDatePickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_date_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECORDLIST: {
          if ("layout/activity_record_list_0".equals(tag)) {
            return new ActivityRecordListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_record_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECORDALLCOMINGLIST: {
          if ("layout/fragment_record_allcoming_list_0".equals(tag)) {
            return new FragmentRecordAllcomingListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_record_allcoming_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECORDVIEW: {
          if ("layout/item_record_view_0".equals(tag)) {
            return new ItemRecordViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_record_view is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller this mapper does not handle the layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null. For a known layout the first view must carry a tag, but no
    // binding is built, so every path that does not throw returns null.
    if(views == null || views.length == 0) {
      return null;
    }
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
    // A null or unknown tag yields 0; for example, "layout/item_record_view_0" yields
    // R.layout.item_record_view.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id not keyed in InnerBrLookup, which holds only 0 through 3.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 7 matches the seven mappers added below; the list keeps them in the order added.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.elmelix.base.DataBinderMapperImpl());
    result.add(new com.elmelix.basestore.DataBinderMapperImpl());
    result.add(new com.elmelix.sfac.DataBinderMapperImpl());
    result.add(new com.elmelix.unite.business.DataBinderMapperImpl());
    result.add(new com.elmelix.unite.comuser.DataBinderMapperImpl());
    result.add(new com.elmelix.util.toast.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Id-to-name table read by convertBrIdToString; capacity 5 leaves room for the four entries.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "view");
      sKeys.put(2, "viewModel");
      sKeys.put(3, "adapter");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Tag-to-layout-id table read by getLayoutId. Its keys must equal the tag strings that
     * getDataBinder checks, or a tag accepted there would map to 0 here.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/activity_date_picker_0", R.layout.activity_date_picker);
      sKeys.put("layout/activity_record_list_0", R.layout.activity_record_list);
      sKeys.put("layout/fragment_record_allcoming_list_0", R.layout.fragment_record_allcoming_list);
      sKeys.put("layout/item_record_view_0", R.layout.item_record_view);
    }
  }
}
