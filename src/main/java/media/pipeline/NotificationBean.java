/*
 * A mutable record describing one notification. Icons and images are held as resource names or
 * URLs rather than loaded objects, which keeps the stored columns plain strings and numbers. The
 * fields are read when the notification is built.
 */
package media.pipeline;

/**
 * One push or local notification, stored in the NotificationBean table of PushDatabase until it
 * is shown (columns as in RoomSchemaDelegate; the last six fields are not stored).
 */
public class NotificationBean {
    public String key;
    /** 0: plain (optional large icon), 1: big picture. */
    public int type;
    /** Notification channel id and name; beans that set none share this one. */
    public String channel = "default";
    /** When to show, wall-clock ms. */
    public long when;
    /** Drawable resource name. */
    public String smallIcon;
    public String title;
    public String text;
    /** Drawable resource name or image URL. */
    public String largeIcon;
    /** Image URL of the big picture. */
    public String bigImage;
    /** Handed to the launched screen as extra "noti_payload". */
    public String payload;
    public boolean showOnlyInBackground;
    public boolean shouldPostpone;
    public long postponeTimeMS;

    /**
     * A resource id held as a number, unlike smallIcon and largeIcon, which hold names that still
     * have to be resolved.
     */
    public int iconRes;
    public String bigText;
    public String subText;
    public boolean autoCancel;
    public boolean repeating;
    public long interval;
}
