package com.elmelix.unite.comuser;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.comuser.databinding.ActivityCasVerifyBindingImpl;
import com.elmelix.unite.comuser.databinding.ActivityCasVerifySetMobileBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYCASVERIFY = 1;

  private static final int LAYOUT_ACTIVITYCASVERIFYSETMOBILE = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cas_verify, LAYOUT_ACTIVITYCASVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cas_verify_set_mobile, LAYOUT_ACTIVITYCASVERIFYSETMOBILE);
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
        case  LAYOUT_ACTIVITYCASVERIFY: {
          if ("layout/activity_cas_verify_0".equals(tag)) {
            return new ActivityCasVerifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cas_verify is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCASVERIFYSETMOBILE: {
          if ("layout/activity_cas_verify_set_mobile_0".equals(tag)) {
            return new ActivityCasVerifySetMobileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cas_verify_set_mobile is invalid. Received: " + tag);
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
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.view, "view");
      sKeys.put(BR.viewModel, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/activity_cas_verify_0", R.layout.activity_cas_verify);
      sKeys.put("layout/activity_cas_verify_set_mobile_0", R.layout.activity_cas_verify_set_mobile);
    }
  }
}
