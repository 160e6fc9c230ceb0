package com.elmelix.identification;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elmelix.identification.databinding.FragmentTrackBindingImpl;
import com.elmelix.identification.databinding.FragmentTrackForCircleBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Turns this module's layouts into their generated bindings. For every other layout it lists the
 * mappers of the modules it depends on.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FRAGMENTTRACK = 1;

  private static final int LAYOUT_FRAGMENTTRACKFORCIRCLE = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elmelix.identification.R.layout.fragment_track, LAYOUT_FRAGMENTTRACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elmelix.identification.R.layout.fragment_track_for_circle, LAYOUT_FRAGMENTTRACKFORCIRCLE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTTRACK: {
          if ("layout/fragment_track_0".equals(tag)) {
            return new FragmentTrackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_track is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRACKFORCIRCLE: {
          if ("layout/fragment_track_for_circle_0".equals(tag)) {
            return new FragmentTrackForCircleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_track_for_circle is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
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
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/fragment_track_0", com.elmelix.identification.R.layout.fragment_track);
      sKeys.put("layout/fragment_track_for_circle_0", com.elmelix.identification.R.layout.fragment_track_for_circle);
    }
  }
}
