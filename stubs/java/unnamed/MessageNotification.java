// Stand-in for Firebase's notification payload of a received message (Firebase is served only as
// Android archives).
package unnamed;

public final class MessageNotification {
    public final String title;
    public final String body;
    public final String icon;
    /**
     * This is a String here, while Firebase's getImageUrl returns a Uri.
     */
    public final String imageUrl;

    public MessageNotification(String title, String body, String icon, String imageUrl) {
        this.title = title;
        this.body = body;
        this.icon = icon;
        this.imageUrl = imageUrl;
    }
}
