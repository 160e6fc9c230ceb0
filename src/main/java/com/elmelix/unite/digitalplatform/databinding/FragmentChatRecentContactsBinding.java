/*
 * Abstract binding for fragment_chat_recent_contacts that exposes three views from that layout as
 * public final fields and declares no view-model variable. A subclass constructor passes in the
 * back ImageView, the LinearLayout and the RecyclerView it has already located, and the protected
 * constructor stores each one once. The static inflate and bind methods pass the layout id to
 * ViewDataBinding. The overloads without a component argument supply DataBindingUtil's default
 * component.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelix.unite.digitalplatform.R;

public abstract class FragmentChatRecentContactsBinding extends ViewDataBinding {
  /**
   * These references are set once in the constructor and marked non-null, so callers can use them
   * directly without looking the views up.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout messagesListLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks; the three views follow
   * in the same order as the fields.
   */
  protected FragmentChatRecentContactsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBack, LinearLayout messagesListLayout,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.messagesListLayout = messagesListLayout;
    this.recyclerView = recyclerView;
  }

  public static FragmentChatRecentContactsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChatRecentContactsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return (FragmentChatRecentContactsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_chat_recent_contacts, root, attachToRoot, component);
  }

  public static FragmentChatRecentContactsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChatRecentContactsBinding inflate(LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false flag leave the root detached, with no parent layout parameters
    // applied.
    return (FragmentChatRecentContactsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_chat_recent_contacts, null, false, component);
  }

  public static FragmentChatRecentContactsBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChatRecentContactsBinding bind(View view, @Nullable Object component) {
    // Binds an existing view from fragment_chat_recent_contacts instead of inflating a new one; a
    // view from another layout makes the cast fail.
    return (FragmentChatRecentContactsBinding)bind(component, view, R.layout.fragment_chat_recent_contacts);
  }
}
