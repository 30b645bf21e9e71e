// Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class, which android-all 15
// lacks; without it WallpaperManager fails with NoClassDefFoundError.
package android.app.wallpaper;

public class WallpaperDescription {
}
