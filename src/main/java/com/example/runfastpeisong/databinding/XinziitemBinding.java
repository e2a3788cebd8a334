/*
 * Wraps the xinziitem layout: a LinearLayout root and ten TextViews, exposed as final public
 * fields so callers can set their text. inflate inflates the layout and passes the root to bind.
 * bind looks the ten views up one by one in a fixed order and stops at the first that is absent,
 * throwing a NullPointerException with that id's resource name. The class holds no data of its own
 * and writes nothing into the views.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

/**
 * Holds the views of the xinziitem layout.
 */
public final class XinziitemBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view bind was given, not a parent it was added to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView benqiJiner;

  @NonNull
  public final TextView chexiaoZongzhidan;

  @NonNull
  public final TextView chexiaoZongzhijiner;

  @NonNull
  public final TextView xinziQujian;

  @NonNull
  public final TextView xinziTuandui;

  @NonNull
  public final TextView xinziZongzhidan;

  @NonNull
  public final TextView xinziZongzhijiner;

  @NonNull
  public final TextView xinziZongzhipeisongjiner;

  @NonNull
  public final TextView zhuanchuZongzhidan;

  @NonNull
  public final TextView zhuanchuZongzhijiner;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every parameter.
   */
  private XinziitemBinding(@NonNull LinearLayout rootView, @NonNull TextView benqiJiner,
      @NonNull TextView chexiaoZongzhidan, @NonNull TextView chexiaoZongzhijiner,
      @NonNull TextView xinziQujian, @NonNull TextView xinziTuandui,
      @NonNull TextView xinziZongzhidan, @NonNull TextView xinziZongzhijiner,
      @NonNull TextView xinziZongzhipeisongjiner, @NonNull TextView zhuanchuZongzhidan,
      @NonNull TextView zhuanchuZongzhijiner) {
    this.rootView = rootView;
    this.benqiJiner = benqiJiner;
    this.chexiaoZongzhidan = chexiaoZongzhidan;
    this.chexiaoZongzhijiner = chexiaoZongzhijiner;
    this.xinziQujian = xinziQujian;
    this.xinziTuandui = xinziTuandui;
    this.xinziZongzhidan = xinziZongzhidan;
    this.xinziZongzhijiner = xinziZongzhijiner;
    this.xinziZongzhipeisongjiner = xinziZongzhipeisongjiner;
    this.zhuanchuZongzhidan = zhuanchuZongzhidan;
    this.zhuanchuZongzhijiner = zhuanchuZongzhijiner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XinziitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XinziitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is the xinziitem root; parent, when given,
    // still shapes its layout params.
    View root = inflater.inflate(R.layout.xinziitem, parent, false);
    // parent is annotated @Nullable but is dereferenced here, so attachToParent true requires a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XinziitemBinding bind(@NonNull View rootView) {
    // Holds the id under lookup, so the error message after the labelled block can name whichever
    // view was not found.
    int id;
    // Every lookup below follows one pattern: set id, search under rootView, break on null. The
    // order matters only for which id is reported when several are absent; the first absent one in
    // this sequence wins.
    missingId: {
      id = R.id.benqiJiner;
      TextView benqiJiner = ViewBindings.findChildViewById(rootView, id);
      if (benqiJiner == null) {
        break missingId;
      }

      id = R.id.chexiaoZongzhidan;
      TextView chexiaoZongzhidan = ViewBindings.findChildViewById(rootView, id);
      if (chexiaoZongzhidan == null) {
        break missingId;
      }

      id = R.id.chexiaoZongzhijiner;
      TextView chexiaoZongzhijiner = ViewBindings.findChildViewById(rootView, id);
      if (chexiaoZongzhijiner == null) {
        break missingId;
      }

      id = R.id.xinziQujian;
      TextView xinziQujian = ViewBindings.findChildViewById(rootView, id);
      if (xinziQujian == null) {
        break missingId;
      }

      id = R.id.xinziTuandui;
      TextView xinziTuandui = ViewBindings.findChildViewById(rootView, id);
      if (xinziTuandui == null) {
        break missingId;
      }

      id = R.id.xinziZongzhidan;
      TextView xinziZongzhidan = ViewBindings.findChildViewById(rootView, id);
      if (xinziZongzhidan == null) {
        break missingId;
      }

      id = R.id.xinziZongzhijiner;
      TextView xinziZongzhijiner = ViewBindings.findChildViewById(rootView, id);
      if (xinziZongzhijiner == null) {
        break missingId;
      }

      id = R.id.xinziZongzhipeisongjiner;
      TextView xinziZongzhipeisongjiner = ViewBindings.findChildViewById(rootView, id);
      if (xinziZongzhipeisongjiner == null) {
        break missingId;
      }

      id = R.id.zhuanchuZongzhidan;
      TextView zhuanchuZongzhidan = ViewBindings.findChildViewById(rootView, id);
      if (zhuanchuZongzhidan == null) {
        break missingId;
      }

      id = R.id.zhuanchuZongzhijiner;
      TextView zhuanchuZongzhijiner = ViewBindings.findChildViewById(rootView, id);
      if (zhuanchuZongzhijiner == null) {
        break missingId;
      }

      // All ten lookups succeeded; the cast requires rootView to be a LinearLayout.
      return new XinziitemBinding((LinearLayout) rootView, benqiJiner, chexiaoZongzhidan,
          chexiaoZongzhijiner, xinziQujian, xinziTuandui, xinziZongzhidan, xinziZongzhijiner,
          xinziZongzhipeisongjiner, zhuanchuZongzhidan, zhuanchuZongzhijiner);
    }
    // e.g. a tree missing xinziTuandui resolves the first four views, breaks at the fifth lookup,
    // and the exception names xinziTuandui's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
