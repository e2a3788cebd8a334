/*
 * Binds the views of the fragment_theme_ui_xiuxiu layout to typed final fields, so callers reach
 * them without repeated lookups. Either inflate overload creates the view tree and passes its root
 * to bind. bind resolves every child by id and returns a fully populated binding, or throws a
 * NullPointerException naming the first id it could not find. Once built, the binding only holds
 * references and does not search the tree again.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;
import com.evsatro.themeUI.fragment.home.views.XiuXiuMainBottomView;
import com.evsatro.themeUI.fragment.home.views.XiuXiuMainContentView;
import com.evsatro.themeUI.fragment.home.views.XiuXiuMainTopView;

public final class FragmentThemeUiXiuxiuBinding implements ViewBinding {
  /**
   * Same object as drawerLayout: bind passes the inflated root for both, so getRoot() and
   * drawerLayout refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout drawerLayout;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final XiuXiuMainBottomView viewMainBottom;

  @NonNull
  public final XiuXiuMainContentView viewMainContent;

  @NonNull
  public final XiuXiuMainTopView viewMainTop;

  /**
   * Private so instances come only from bind, which supplies views it has already checked against
   * null.
   */
  private FragmentThemeUiXiuxiuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout drawerLayout, @NonNull LinearLayout llBottom,
      @NonNull XiuXiuMainBottomView viewMainBottom, @NonNull XiuXiuMainContentView viewMainContent,
      @NonNull XiuXiuMainTopView viewMainTop) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.llBottom = llBottom;
    this.viewMainBottom = viewMainBottom;
    this.viewMainContent = viewMainContent;
    this.viewMainTop = viewMainTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThemeUiXiuxiuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so adding getRoot() to a container is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThemeUiXiuxiuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the layout's own root instead of parent, so bind
    // receives the right view, while parent still supplies layout params. When attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_theme_ui_xiuxiu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThemeUiXiuxiuBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      // The root itself serves as drawerLayout and is not looked up. A root that is not a
      // ConstraintLayout throws ClassCastException here, before any child is checked.
      ConstraintLayout drawerLayout = (ConstraintLayout) rootView;

      id = R.id.ll_bottom;
      // The search covers rootView's descendants. A view found under this id but of another class
      // fails the assignment with ClassCastException rather than breaking out.
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.view_main_bottom;
      XiuXiuMainBottomView viewMainBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewMainBottom == null) {
        break missingId;
      }

      id = R.id.view_main_content;
      XiuXiuMainContentView viewMainContent = ViewBindings.findChildViewById(rootView, id);
      if (viewMainContent == null) {
        break missingId;
      }

      id = R.id.view_main_top;
      XiuXiuMainTopView viewMainTop = ViewBindings.findChildViewById(rootView, id);
      if (viewMainTop == null) {
        break missingId;
      }

      return new FragmentThemeUiXiuxiuBinding((ConstraintLayout) rootView, drawerLayout, llBottom,
          viewMainBottom, viewMainContent, viewMainTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
