/*
 * Holds typed references for the fragment_theme_ui_susong layout. Its ConstraintLayout root
 * contains a LinearLayout and SuSongMainTopView, SuSongMainContentView and SuSongMainBottomView
 * children. inflate creates the tree and passes it to bind. bind looks up the four children in
 * order and throws, naming the first one absent. The id constants match the other theme bindings
 * in this package, so they differ only in the layout file and the view classes expected.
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
import com.evsatro.themeUI.views.home.susong.SuSongMainBottomView;
import com.evsatro.themeUI.views.home.susong.SuSongMainContentView;
import com.evsatro.themeUI.views.home.susong.SuSongMainTopView;

public final class FragmentThemeUiSusongBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field refers to the root itself, because bind stores the cast root here rather than
   * finding a child.
   */
  @NonNull
  public final ConstraintLayout drawerLayout;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final SuSongMainBottomView viewMainBottom;

  @NonNull
  public final SuSongMainContentView viewMainContent;

  @NonNull
  public final SuSongMainTopView viewMainTop;

  private FragmentThemeUiSusongBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout drawerLayout, @NonNull LinearLayout llBottom,
      @NonNull SuSongMainBottomView viewMainBottom, @NonNull SuSongMainContentView viewMainContent,
      @NonNull SuSongMainTopView viewMainTop) {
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
  public static FragmentThemeUiSusongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThemeUiSusongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here because attach is false. The addView below does
    // the attaching and fails if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.fragment_theme_ui_susong, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThemeUiSusongBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // This cast comes first, so a root of the wrong class throws ClassCastException before any
      // child is searched for.
      ConstraintLayout drawerLayout = (ConstraintLayout) rootView;

      // The search order is ll_bottom, view_main_bottom, view_main_content, view_main_top. For
      // example, if only ll_bottom is found, id is R.id.view_main_bottom at the break, and the two
      // later lookups are skipped.
      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.view_main_bottom;
      // A view with this id that is not a SuSongMainBottomView would not be reported as missing by
      // the null check.
      SuSongMainBottomView viewMainBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewMainBottom == null) {
        break missingId;
      }

      id = R.id.view_main_content;
      SuSongMainContentView viewMainContent = ViewBindings.findChildViewById(rootView, id);
      if (viewMainContent == null) {
        break missingId;
      }

      id = R.id.view_main_top;
      SuSongMainTopView viewMainTop = ViewBindings.findChildViewById(rootView, id);
      if (viewMainTop == null) {
        break missingId;
      }

      return new FragmentThemeUiSusongBinding((ConstraintLayout) rootView, drawerLayout, llBottom,
          viewMainBottom, viewMainContent, viewMainTop);
    }
    // getResourceName supplies the package:type/entry name of whichever id was being checked when
    // the break happened.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
