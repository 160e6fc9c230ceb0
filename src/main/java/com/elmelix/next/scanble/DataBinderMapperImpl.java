/*
 * Maps this module's two layouts to their binding classes and lists the other modules' mappers,
 * which are searched for every other layout. A layout resource id is first turned into a local
 * constant through INTERNAL_LAYOUT_ID_LOOKUP. The view's tag string then picks the concrete
 * binding class, and a wrong tag is an error. getLayoutId runs the other way, from tag to resource
 * id, and convertBrIdToString turns a numeric variable id back into its name.
 */
package com.elmelix.next.scanble;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elmelix.next.scanble.databinding.ActivityScanDemoBindingImpl;
import com.elmelix.next.scanble.databinding.ActivityScanSettingBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYSCANDEMO = 1;

  private static final int LAYOUT_ACTIVITYSCANSETTING = 2;

  /**
   * SparseIntArray.get returns 0 for an unknown key, which is why the local constants start at 1
   * and the callers test for > 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan_demo, LAYOUT_ACTIVITYSCANDEMO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan_setting, LAYOUT_ACTIVITYSCANSETTING);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Layouts of other modules give 0 here and fall through to null, which tells the caller that
    // this mapper does not own the layout.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYSCANDEMO: {
          // A known layout id whose view tag differs from the expected string throws instead of
          // returning null.
          if ("layout/activity_scan_demo_0".equals(tag)) {
            return new ActivityScanDemoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan_demo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCANSETTING: {
          if ("layout/activity_scan_setting_0".equals(tag)) {
            return new ActivityScanSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan_setting is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array of root views returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case handles a multi-view layout here, so a known layout id with a tagged first view
      // still returns null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Unknown tags give 0, the same no-match value that getDataBinder checks for.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id that is not in InnerBrLookup.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a new list of new mapper instances on each call; the seven entries are the base
    // adapters plus the modules this one builds on.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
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
     * Id-to-name table for convertBrIdToString; only ids 0, 1 and 2 have names here.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "view");
      sKeys.put(2, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Tag-to-layout table for getLayoutId; its keys match the tag strings checked in
     * getDataBinder.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/activity_scan_demo_0", com.elmelix.next.scanble.R.layout.activity_scan_demo);
      sKeys.put("layout/activity_scan_setting_0", com.elmelix.next.scanble.R.layout.activity_scan_setting);
    }
  }
}
