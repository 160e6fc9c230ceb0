package com.elmelix.unite.h5platform;

import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.elmelix.unite.h5platform.databinding.ActivityWebViewBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * This module's generated binder mapper (written in the form the data-binding compiler generates; no
 * compiler runs in this build). The module's one binding layout is activity_web_view.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId != R.layout.activity_web_view) {
      return null;
    }
    final Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    if ("layout/activity_web_view_0".equals(tag)) {
      return new ActivityWebViewBindingImpl(component, view);
    }
    throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return "layout/activity_web_view_0".equals(tag) ? R.layout.activity_web_view : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
