/*
 * Data binding mapper for this module's three layouts. A layout resource id is first turned into a
 * local number through INTERNAL_LAYOUT_ID_LOOKUP, then the root view's tag must match that
 * layout's "layout/<name>_0" string before the binding class is built. Layouts it does not know
 * yield null, so the framework can go on to the mappers listed in collectDependencies. getLayoutId
 * and convertBrIdToString are reverse lookups over the two inner tables.
 */
package com.elmelix.next.verify;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elmelix.next.verify.databinding.FaceHandleResultBindingImpl;
import com.elmelix.next.verify.databinding.FaceRegisterBindingImpl;
import com.elmelix.next.verify.databinding.NonDressVerifyBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and 0
   * therefore means not this module's layout.
   */
  private static final int LAYOUT_ACTIVITYFACEREGISTER = 1;

  private static final int LAYOUT_ACTIVITYNONDRESSVERIFY = 2;

  private static final int LAYOUT_FRAGMENTVERIFYHANDLERESULT = 3;

  /**
   * Sized to the three layouts put into it below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_face_register, LAYOUT_ACTIVITYFACEREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_non_dress_verify, LAYOUT_ACTIVITYNONDRESSVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_verify_handle_result, LAYOUT_FRAGMENTVERIFYHANDLERESULT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example a layout from another module is absent, gives 0, skips the block and ends in
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is how the generated binding identifies its layout, so an untagged root is
      // rejected before any binding is built.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYFACEREGISTER: {
          // A root tagged "layout/activity_face_register_0" yields FaceRegisterBindingImpl; any
          // other tag on this layout throws below.
          if ("layout/activity_face_register_0".equals(tag)) {
            return new FaceRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_face_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNONDRESSVERIFY: {
          if ("layout/activity_non_dress_verify_0".equals(tag)) {
            return new NonDressVerifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_non_dress_verify is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVERIFYHANDLERESULT: {
          if ("layout/fragment_verify_handle_result_0".equals(tag)) {
            return new FaceHandleResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_verify_handle_result is invalid. Received: " + tag);
        }
      }
    }
    // Null rather than an exception, so the other mappers can still handle the layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null and empty arrays return null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case exists, so even a known, tagged layout falls through to null in this multi-view
      // overload.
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
    // Unknown tags come back null from the HashMap and map to 0, the same no-layout value
    // getDataBinder uses.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id missing from the table, e.g. 8.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 10 matches the ten mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.elmelix.base.DataBinderMapperImpl());
    result.add(new com.elmelix.basestore.DataBinderMapperImpl());
    result.add(new com.elmelix.identification.DataBinderMapperImpl());
    result.add(new com.elmelix.next.vision.DataBinderMapperImpl());
    result.add(new com.elmelix.sfac.DataBinderMapperImpl());
    result.add(new com.elmelix.unite.business.DataBinderMapperImpl());
    result.add(new com.elmelix.unite.comuser.DataBinderMapperImpl());
    result.add(new com.elmelix.unite.feedback.DataBinderMapperImpl());
    result.add(new com.elmelix.util.toast.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Holds ids 0 through 7, so the capacity of 9 leaves room for them.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewMoudel");
      sKeys.put(2, "adapter");
      sKeys.put(3, "itemmodel");
      sKeys.put(4, "fragViewModel");
      sKeys.put(5, "viewModel");
      sKeys.put(6, "click");
      sKeys.put(7, "view");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Inverse of the tag checks in getDataBinder: each tag string maps back to its layout resource
     * id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/activity_face_register_0", R.layout.activity_face_register);
      sKeys.put("layout/activity_non_dress_verify_0", R.layout.activity_non_dress_verify);
      sKeys.put("layout/fragment_verify_handle_result_0", R.layout.fragment_verify_handle_result);
    }
  }
}
