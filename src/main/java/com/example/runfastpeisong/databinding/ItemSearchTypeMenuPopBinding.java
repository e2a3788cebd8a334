/*
 * Data-binding entry point for item_search_type_menu_pop, whose single public field is the
 * TextView tvText. Each inflate and bind overload ends in a ViewDataBinding static method that
 * inflates or maps this layout and returns the concrete subclass. The overloads without an
 * explicit component use DataBindingUtil.getDefaultComponent().
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.runfastpeisong.R;

/**
 * Data binding for the item_search_type_menu_pop layout. inflate and bind return its generated Impl.
 */
public abstract class ItemSearchTypeMenuPopBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvText;

  /**
   * The subclass finds tvText in the tree and passes it here; _localFieldCount is the number of
   * observable fields the base class tracks.
   */
  protected ItemSearchTypeMenuPopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvText = tvText;
  }

  @NonNull
  public static ItemSearchTypeMenuPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root only supplies layout params unless attachToRoot is true, in which case the inflated
    // view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchTypeMenuPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSearchTypeMenuPopBinding>inflateInternal(inflater, R.layout.item_search_type_menu_pop, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSearchTypeMenuPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchTypeMenuPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so the root has no layout params until it is added
    // somewhere.
    return ViewDataBinding.<ItemSearchTypeMenuPopBinding>inflateInternal(inflater, R.layout.item_search_type_menu_pop, null, false, component);
  }

  public static ItemSearchTypeMenuPopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchTypeMenuPopBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base lookup which binding to create for view, and the result is cast
    // to this type.
    return (ItemSearchTypeMenuPopBinding)bind(component, view, R.layout.item_search_type_menu_pop);
  }
}
