package com.lxj.xpopup;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;

import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.qingyun.distributor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PopupScratchTest {
    @Test
    public void centerPopupShowsClicksAndDismisses() {
        ComponentActivity a = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        List<String> calls = new ArrayList<>();
        BasePopupView p = new XPopup.Builder(a).dismissOnTouchOutside(true).setPopupCallback(new SimpleCallback() {
            @Override public void beforeShow(BasePopupView v) { calls.add("beforeShow"); }
            @Override public void onCreated(BasePopupView v) { calls.add("onCreated"); }
            @Override public void onShow(BasePopupView v) { calls.add("cbOnShow"); }
            @Override public void beforeDismiss(BasePopupView v) { calls.add("beforeDismiss:" + (v.popupImplView != null)); }
            @Override public void onDismiss(BasePopupView v) { calls.add("cbOnDismiss"); }
        }).asCustom(new CenterPopupView(a) {
            @Override protected int getImplLayoutId() { return R.layout.pop_pic_select_tips; }
            @Override protected void onCreate() {
                calls.add("onCreate");
                popupImplView.findViewById(R.id.tv_ok).setOnClickListener(v -> dismiss());
            }
            @Override protected void onDismiss() { calls.add("onDismiss"); }
        });
        assertTrue(p.isDismiss());
        assertSame(p, p.show());
        shadowOf(Looper.getMainLooper()).idle();
        View ok = a.getWindow().getDecorView().findViewById(R.id.tv_ok);
        assertNotNull(ok);
        assertTrue(p.isShow());
        assertTrue(ok.isShown());
        ok.performClick();
        assertTrue(p.isDismiss());
        assertNull(a.getWindow().getDecorView().findViewById(R.id.tv_ok));
        System.out.println(calls);
        // reuse: no second onCreate
        p.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(a.getWindow().getDecorView().findViewById(R.id.tv_ok));
        // back dismisses
        a.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(p.isDismiss());
        assertFalse(a.isFinishing());
        System.out.println(calls);
        // touch outside dismisses
        p.show();
        shadowOf(Looper.getMainLooper()).idle();
        View content = (View) p.popupImplView.getParent();
        System.out.println("overlay " + p.getWidth() + "x" + p.getHeight() + " content " + content.getLeft() + "," + content.getTop() + "," + content.getRight() + "," + content.getBottom());
        long t = SystemClock.uptimeMillis();
        p.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, content.getLeft() + 5, content.getTop() + 5, 0));
        p.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, content.getLeft() + 5, content.getTop() + 5, 0));
        assertTrue("inside touch keeps it", p.isShow());
        p.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        p.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        assertTrue("outside touch dismisses", p.isDismiss());
    }

    @Test
    public void backBlockedWhenNotDismissOnBack() {
        ComponentActivity a = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        BasePopupView p = new XPopup.Builder(a).dismissOnBackPressed(false).asCustom(new BottomPopupView(a) {
            @Override protected int getImplLayoutId() { return R.layout.pop_pic_select_tips; }
        }).show();
        shadowOf(Looper.getMainLooper()).idle();
        a.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(p.isShow());
        assertFalse(a.isFinishing());
        View content = (View) p.popupImplView.getParent();
        System.out.println("bottom overlay " + p.getWidth() + "x" + p.getHeight() + " content " + content.getLeft() + "," + content.getTop() + "," + content.getRight() + "," + content.getBottom());
        assertEquals(p.getHeight(), content.getBottom());
        p.dismiss();
        a.getOnBackPressedDispatcher().onBackPressed();
    }

    @Test
    public void attachUnderAnchor() {
        ComponentActivity a = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        FrameLayout root = new FrameLayout(a);
        Button anchor = new Button(a);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(200, 100);
        lp.leftMargin = 20; lp.topMargin = 150;
        root.addView(anchor, lp);
        a.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();
        BasePopupView p = new XPopup.Builder(a).atView(anchor).hasShadowBg(false).asCustom(new AttachPopupView(a) {
            @Override protected int getImplLayoutId() { return R.layout.pop_pic_select_tips; }
        }).show();
        shadowOf(Looper.getMainLooper()).idle();
        int[] al = new int[2]; anchor.getLocationInWindow(al);
        int[] cl = new int[2]; ((View) p.popupImplView.getParent()).getLocationInWindow(cl);
        System.out.println("anchor " + al[0] + "," + al[1] + " h" + anchor.getHeight() + " content " + cl[0] + "," + cl[1]);
        assertEquals(al[1] + anchor.getHeight(), cl[1]);
        assertEquals(al[0], cl[0]);
    }
}
