// Stand-in for the JPush SDK (cn.jpush.android.api.CustomMessage): a custom (in-app) message pushed to the device.
package cn.jpush.android.api;

public class CustomMessage {
    public String title;
    public String message;
    /** The message's extras: a JSON object as text. */
    public String extra;
}
