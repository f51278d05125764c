// Stand-in for androidx's IconCompat: androidx is served only as Android archives, and the app
// uses the constructor and fields the published class keeps package-private.
// Type 1 is a bitmap icon, held in mObj1.
package androidx.core.graphics.drawable;

public class IconCompat {
    public int mType;
    public Object mObj1;

    public IconCompat(int type) {
        mType = type;
    }
}
