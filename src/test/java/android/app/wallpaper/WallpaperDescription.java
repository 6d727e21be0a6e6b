// Test host only: Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class in its
// method signatures, and SDK 35's android-all lacks it, so WallpaperManager fails to load under
// Robolectric (robolectric/robolectric#11520). This empty class lets the shadow load; no code
// on SDK 35 reaches it.
package android.app.wallpaper;

public final class WallpaperDescription {
}
