/*
 * Declares the typed view holder for the item_switch_team data-binding layout: a selection
 * ImageView and two TextViews for team alias and team name. The class is abstract; each factory
 * passes R.layout.item_switch_team to ViewDataBinding, which supplies the concrete instance.
 * Overloads without a component fetch DataBindingUtil's default component and forward to the
 * deprecated overloads that accept one explicitly.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.runfastpeisong.R;

public abstract class ItemSwitchTeamBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvTeamAlias;

  @NonNull
  public final TextView tvTeamName;

  /**
   * The leading three arguments go straight to ViewDataBinding; the view fields are set once and
   * are final.
   */
  protected ItemSwitchTeamBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSelect, TextView tvTeamAlias, TextView tvTeamName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSelect = ivSelect;
    this.tvTeamAlias = tvTeamAlias;
    this.tvTeamName = tvTeamName;
  }

  @NonNull
  public static ItemSwitchTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSwitchTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id and returns its binding, adding it to root when
    // attachToRoot is true.
    return ViewDataBinding.<ItemSwitchTeamBinding>inflateInternal(inflater, R.layout.item_switch_team, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSwitchTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSwitchTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the inflated view detached.
    return ViewDataBinding.<ItemSwitchTeamBinding>inflateInternal(inflater, R.layout.item_switch_team, null, false, component);
  }

  public static ItemSwitchTeamBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSwitchTeamBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind looks up the binding for this view and layout id; the cast narrows the
    // ViewDataBinding result to this class.
    return (ItemSwitchTeamBinding)bind(component, view, R.layout.item_switch_team);
  }
}
