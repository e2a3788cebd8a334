/*
 * Holds typed references for the fragment_theme_ui_wz layout. Its ConstraintLayout root contains a
 * LinearLayout and WZMainTopView, WZMainContentView and WZMainBottomView children. inflate builds
 * the tree and hands it to bind. bind resolves the four children in order and throws, naming the
 * first missing one. The root is exposed both through getRoot and as the drawerLayout field.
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
import com.evsatro.themeUI.views.home.wz.WZMainBottomView;
import com.evsatro.themeUI.views.home.wz.WZMainContentView;
import com.evsatro.themeUI.views.home.wz.WZMainTopView;

public final class FragmentThemeUiWzBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field holds the same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final ConstraintLayout drawerLayout;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final WZMainBottomView viewMainBottom;

  @NonNull
  public final WZMainContentView viewMainContent;

  @NonNull
  public final WZMainTopView viewMainTop;

  private FragmentThemeUiWzBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout drawerLayout, @NonNull LinearLayout llBottom,
      @NonNull WZMainBottomView viewMainBottom, @NonNull WZMainContentView viewMainContent,
      @NonNull WZMainTopView viewMainTop) {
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
  public static FragmentThemeUiWzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThemeUiWzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false defers attaching to the addView below. That call needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_theme_ui_wz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThemeUiWzBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // The root is cast before any lookup. A non-ConstraintLayout root therefore throws
      // ClassCastException instead of a missing-view error.
      ConstraintLayout drawerLayout = (ConstraintLayout) rootView;

      // The lookups run as ll_bottom, view_main_bottom, view_main_content, view_main_top. For
      // example, if the first three are found and view_main_top is not, id is R.id.view_main_top
      // at the break, and that name appears in the message.
      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.view_main_bottom;
      WZMainBottomView viewMainBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewMainBottom == null) {
        break missingId;
      }

      id = R.id.view_main_content;
      WZMainContentView viewMainContent = ViewBindings.findChildViewById(rootView, id);
      if (viewMainContent == null) {
        break missingId;
      }

      id = R.id.view_main_top;
      WZMainTopView viewMainTop = ViewBindings.findChildViewById(rootView, id);
      if (viewMainTop == null) {
        break missingId;
      }

      // This line is reached only when all four lookups returned non-null, so every field of the
      // new holder is set.
      return new FragmentThemeUiWzBinding((ConstraintLayout) rootView, drawerLayout, llBottom,
          viewMainBottom, viewMainContent, viewMainTop);
    }
    // The id left from the failed lookup is turned into its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
