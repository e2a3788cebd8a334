// Stand-in for MNImageBrowser's com.maning.imagebrowserlibrary.MNImageBrowser (not served by any registry): a full-screen dialog paging through the images.
package com.maning.imagebrowserlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.maning.imagebrowserlibrary.listeners.OnClickListener;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;

import java.util.ArrayList;

/** Builder of an image browser: with(context), the setters, then show(view). */
public class MNImageBrowser {
    private static Dialog currentBrowser;

    private final Context context;
    private final ImageBrowserConfig config = new ImageBrowserConfig();

    private MNImageBrowser(Context context) {
        this.context = context;
    }

    public static MNImageBrowser with(Context context) {
        return new MNImageBrowser(context);
    }

    public MNImageBrowser setCurrentPosition(int position) {
        config.currentPosition = position;
        return this;
    }

    public MNImageBrowser setImageEngine(ImageEngine imageEngine) {
        config.imageEngine = imageEngine;
        return this;
    }

    public MNImageBrowser setImageList(ArrayList<String> imageList) {
        config.imageList = imageList == null ? new ArrayList<>() : imageList;
        return this;
    }

    public MNImageBrowser setImageUrl(String url) {
        ArrayList<String> list = new ArrayList<>();
        list.add(url);
        config.imageList = list;
        return this;
    }

    public MNImageBrowser setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType type) {
        config.screenOrientationType = type;
        return this;
    }

    public MNImageBrowser setOnClickListener(OnClickListener listener) {
        config.onClickListener = listener;
        return this;
    }

    /** Opens the browser on the current position; view is the tapped thumbnail. */
    public void show(View view) {
        finishImageBrowser();
        Activity activity = activityOf(context);
        // This stub shows a full-screen platform dialog over the calling activity, whereas the
        // library starts a browser activity of its own. The view argument is not used, so there is
        // no opening transition from the thumbnail.
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        ViewPager2 pager = new ViewPager2(context);
        TextView indicator = new TextView(context);
        indicator.setTextColor(Color.WHITE);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        pager.setAdapter(new PageAdapter(activity));
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                indicator.setText((position + 1) + "/" + config.imageList.size());
            }
        });
        int start = Math.max(0, Math.min(config.currentPosition, config.imageList.size() - 1));
        pager.setCurrentItem(start, false);
        indicator.setText(config.imageList.isEmpty() ? "" : (start + 1) + "/" + config.imageList.size());
        dialog.setContentView(root);

        boolean portrait = activity != null
                && config.screenOrientationType == ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait;
        int before = activity != null ? activity.getRequestedOrientation() : 0;
        // Portrait is forced on the host activity, and its earlier request is restored when the
        // dialog closes. The library applies the orientation to its own browser activity instead.
        if (portrait) activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        dialog.setOnDismissListener(d -> {
            if (currentBrowser == dialog) currentBrowser = null;
            if (portrait) activity.setRequestedOrientation(before);
        });
        currentBrowser = dialog;
        dialog.show();
    }

    /** Closes the browser that is open, if any. */
    public static void finishImageBrowser() {
        // Only the dialog this stub opened last is tracked, so this dismisses that dialog. The
        // library finishes its browser activity instead.
        if (currentBrowser != null) {
            Dialog dialog = currentBrowser;
            currentBrowser = null;
            dialog.dismiss();
        }
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final FragmentActivity activity;

        PageAdapter(Activity activity) {
            this.activity = activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FrameLayout page = new FrameLayout(parent.getContext());
            page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ImageView image = new ImageView(parent.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            page.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            page.addView(new ProgressBar(parent.getContext()), new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            return new RecyclerView.ViewHolder(page) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            FrameLayout page = (FrameLayout) holder.itemView;
            ImageView image = (ImageView) page.getChildAt(0);
            View progress = page.getChildAt(1);
            String url = config.imageList.get(position);
            progress.setVisibility(View.VISIBLE);
            if (config.imageEngine != null) config.imageEngine.loadImage(context, url, image, progress);
            image.setOnClickListener(v -> {
                if (config.onClickListener != null) {
                    config.onClickListener.onClick(activity, v, holder.getBindingAdapterPosition(), url);
                }
            });
        }

        @Override
        public int getItemCount() {
            return config.imageList.size();
        }
    }
}
