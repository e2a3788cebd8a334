package com.evsatro.model;

import android.graphics.Bitmap;

/**
 * EventBus message: an action name with an optional text, number, flag or picture.
 * Java, because callers pass nullable texts and read them as non-null.
 */
public class MessageEvent {
    public String action;
    public String s1;
    public String s2;
    public int i;
    public boolean b;
    public Bitmap bitmap;

    public MessageEvent(String action) {
        this.action = action;
    }

    public MessageEvent(String action, String s1) {
        this.action = action;
        this.s1 = s1;
    }

    public MessageEvent(String action, int i) {
        this.action = action;
        this.i = i;
    }

    public MessageEvent(String action, boolean b) {
        this.action = action;
        this.b = b;
    }

    public MessageEvent(String action, boolean b, String s1) {
        this.action = action;
        this.b = b;
        this.s1 = s1;
    }

    public MessageEvent(String action, String s1, String s2) {
        this.action = action;
        this.s1 = s1;
        this.s2 = s2;
    }

    public MessageEvent(String action, String s1, Bitmap bitmap) {
        this.action = action;
        this.s1 = s1;
        this.bitmap = bitmap;
    }
}
