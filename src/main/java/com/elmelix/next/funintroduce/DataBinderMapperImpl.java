/*
 * Connects this module's three layouts to their binding classes. A static table turns a layout
 * resource id into a local index from 1 to 3. getDataBinder then checks that the view's tag
 * matches the expected tag string before building the binding. collectDependencies supplies
 * mappers from other modules, getLayoutId maps a tag back to a resource id, and
 * convertBrIdToString names variable ids from a small local table.
 */
package com.elmelix.next.funintroduce;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elmelix.next.funintroduce.databinding.ActivityFunintroduceDetailBindingImpl;
import com.elmelix.next.funintroduce.databinding.ActivityFunintroduceListBindingImpl;
import com.elmelix.next.funintroduce.databinding.IFunintroduceListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYFUNINTRODUCEDETAIL = 1;
  
  private static final int LAYOUT_ACTIVITYFUNINTRODUCELIST = 2;
  
  private static final int LAYOUT_IFUNINTRODUCELIST = 3;
  
  /**
   * SparseIntArray.get returns 0 for a missing key, so the local indices start at 1 and 0 means
   * the layout is not one of these three.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);
  
  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_funintroduce_detail, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_funintroduce_list, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.i_funintroduce_list, 3);
  }
  
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 7 matches the seven mappers added below.
    ArrayList<DataBinderMapper> arrayList = new ArrayList<DataBinderMapper>(7);
    arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    arrayList.add(new com.elmelix.base.DataBinderMapperImpl());
    arrayList.add(new com.elmelix.next.opsconfig.DataBinderMapperImpl());
    arrayList.add(new com.elmelix.sfac.DataBinderMapperImpl());
    arrayList.add(new com.elmelix.unite.business.DataBinderMapperImpl());
    arrayList.add(new com.elmelix.unite.h5platform.DataBinderMapperImpl());
    arrayList.add(new com.elmelix.util.toast.DataBinderMapperImpl());
    return arrayList;
  }
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.i_funintroduce_list gives 3, while any other layout gives 0 and falls
    // through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      Object tag = view.getTag();
      // An untagged view fails here with a RuntimeException. A view with the wrong tag, such as a
      // detail view tagged "layout/activity_funintroduce_list_0", fails further down with an
      // IllegalArgumentException.
      if (tag == null)
        throw new RuntimeException("view must have a tag"); 
      // Local index 1 is the detail layout, 2 the list layout and 3 the list item layout.
      if (localizedLayoutId != 1) {
        if (localizedLayoutId != 2) {
          if (localizedLayoutId == 3) {
            if ("layout/i_funintroduce_list_0".equals(tag))
              return new IFunintroduceListBindingImpl(component, view); 
            throw new IllegalArgumentException("The tag for i_funintroduce_list is invalid. Received: " + tag);
          } 
        } else {
          if ("layout/activity_funintroduce_list_0".equals(tag))
            return new ActivityFunintroduceListBindingImpl(component, view); 
          throw new IllegalArgumentException("The tag for activity_funintroduce_list is invalid. Received: " + tag);
        } 
      } else {
        if ("layout/activity_funintroduce_detail_0".equals(tag))
          return new ActivityFunintroduceDetailBindingImpl(component, view); 
        throw new IllegalArgumentException("The tag for activity_funintroduce_detail is invalid. Received: " + tag);
      } 
    } 
    return null;
  }
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This array overload returns null on every path. It only throws when the layout is known here
    // and the first view has no tag; a null or empty array skips the checks.
    if (views != null && views.length != 0) {
      int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
      if (localizedLayoutId > 0)
        if (views[0].getTag() == null)
          throw new RuntimeException("view must have a tag");  
    } 
    return null;
  }
  
  @Override
  public int getLayoutId(String tag) {
    int layoutId;
    if (tag == null)
      return 0; 
    // "layout/i_funintroduce_list_0" yields R.layout.i_funintroduce_list, and any unknown tag
    // yields 0.
    Integer tmpVal = DataBinderMapperImpl.InnerLayoutIdLookup.sKeys.get(tag);
    if (tmpVal != null) {
      layoutId = tmpVal.intValue();
    } else {
      layoutId = 0;
    } 
    return layoutId;
  }
  
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id outside 0 to 5.
    return DataBinderMapperImpl.InnerBrLookup.sKeys.get(localId);
  }
  
  /**
   * As static nested classes, these lookup tables are filled only when first used.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(7);
    
    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "view");
      sKeys.put(2, "viewModel");
      sKeys.put(3, "adapter");
      sKeys.put(4, "viewmodel");
      sKeys.put(5, "itemmodel");
    }
  }
  
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);
    
    static {
      sKeys.put("layout/activity_funintroduce_detail_0", Integer.valueOf(R.layout.activity_funintroduce_detail));
      sKeys.put("layout/activity_funintroduce_list_0", Integer.valueOf(R.layout.activity_funintroduce_list));
      sKeys.put("layout/i_funintroduce_list_0", Integer.valueOf(R.layout.i_funintroduce_list));
    }
  }
}
