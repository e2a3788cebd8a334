// Stand-in for the JPush SDK (cn.jpush.android.api.NotificationMessage): a notification pushed to the device.
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationTitle;
    public String notificationContent;
    /** The notification's extras: a JSON object as text. */
    public String notificationExtras;
}
