package badge;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The unread count on the launcher icon. Launchers that read the common badge broadcast get it
 * from setBadgeCount; Xiaomi's launcher reads it from the posted notification instead
 * (applyNotificationBadge).
 */
public class BadgeUtil {

    public static final String ACTION_BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE";

    private BadgeUtil() {
    }

    public static void clearBadge(Context context) {
        setBadgeCount(context, 0);
    }

    /**
     * Sends the badge broadcast for the launcher activity of this app; nothing when the app has
     * no launcher activity.
     */
    public static void setBadgeCount(Context context, int count) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = launch == null ? null : launch.getComponent();
        if (component == null) {
            return;
        }
        Intent intent = new Intent(ACTION_BADGE_COUNT_UPDATE);
        intent.putExtra("badge_count", Math.max(count, 0));
        intent.putExtra("badge_count_package_name", component.getPackageName());
        intent.putExtra("badge_count_class_name", component.getClassName());
        context.sendBroadcast(intent);
    }

    /**
     * Puts the count into the notification where Xiaomi's launcher reads it
     * (extraNotification.setMessageCount); on other systems the notification has no such field and
     * stays as it is.
     */
    public static void applyNotificationBadge(Context context, Notification notification, int count) {
        try {
            Field field = notification.getClass().getDeclaredField("extraNotification");
            Object extraNotification = field.get(notification);
            Method method = extraNotification.getClass().getDeclaredMethod("setMessageCount", int.class);
            method.invoke(extraNotification, count);
        } catch (Exception ignored) {
        }
    }
}
