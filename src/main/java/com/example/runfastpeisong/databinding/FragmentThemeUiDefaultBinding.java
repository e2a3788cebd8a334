/*
 * Holds typed references for the fragment_theme_ui_default layout. Its ConstraintLayout root
 * contains a LinearLayout and MainTopView, MainContentView and MainBottomView children. inflate
 * builds the tree and hands it to bind. bind checks the four children in order and throws, naming
 * the first one absent. The root is exposed twice: through getRoot and as the drawerLayout field.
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
import com.evsatro.normalMode.activities.main.MainBottomView;
import com.evsatro.normalMode.activities.main.MainContentView;
import com.evsatro.normalMode.activities.main.MainTopView;

public final class FragmentThemeUiDefaultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as the root, because bind assigns the cast root here rather than
   * looking up a child.
   */
  @NonNull
  public final ConstraintLayout drawerLayout;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final MainBottomView viewMainBottom;

  @NonNull
  public final MainContentView viewMainContent;

  @NonNull
  public final MainTopView viewMainTop;

  private FragmentThemeUiDefaultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout drawerLayout, @NonNull LinearLayout llBottom,
      @NonNull MainBottomView viewMainBottom, @NonNull MainContentView viewMainContent,
      @NonNull MainTopView viewMainTop) {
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
  public static FragmentThemeUiDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThemeUiDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false during inflation. The explicit addView below then attaches the root,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_theme_ui_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThemeUiDefaultBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // The root is cast before any lookup. A root that is not a ConstraintLayout therefore fails
      // with ClassCastException before any missing-view check runs.
      ConstraintLayout drawerLayout = (ConstraintLayout) rootView;

      // The checks run in the order ll_bottom, view_main_bottom, view_main_content, view_main_top.
      // For example, if ll_bottom and view_main_bottom exist but view_main_content does not, id is
      // R.id.view_main_content at the break, and view_main_top is never looked up.
      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.view_main_bottom;
      MainBottomView viewMainBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewMainBottom == null) {
        break missingId;
      }

      id = R.id.view_main_content;
      MainContentView viewMainContent = ViewBindings.findChildViewById(rootView, id);
      if (viewMainContent == null) {
        break missingId;
      }

      id = R.id.view_main_top;
      MainTopView viewMainTop = ViewBindings.findChildViewById(rootView, id);
      if (viewMainTop == null) {
        break missingId;
      }

      return new FragmentThemeUiDefaultBinding((ConstraintLayout) rootView, drawerLayout, llBottom,
          viewMainBottom, viewMainContent, viewMainTop);
    }
    // The numeric id is converted to its package:type/entry name, so the message shows which child
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
