/*
 * Tests ThemeActivity, the preview opened with a grid position in the PATH_PICTURE extra: loading
 * the linked image, asking for storage permission, setting the wallpaper, downloading, going back,
 * and restoring after recreation. Each test gets a fresh ImageServer serving a 30×20 PNG; open
 * builds the activity with its links pointed at that server, and openShown also idles until the
 * preview has a drawable. hold and release keep a response pending so a test can check nothing is
 * reported before the image arrives, while setImage and stop change what later requests get.
 * Results are read from Robolectric's shadows of toasts, the wallpaper manager, the media scanner
 * and the log.
 */
package com.teldemex.danrockdave.davif.rickandmorty_wallpapers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;

import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ThemeActivityTest {
    private ImageServer server;
    private ActivityController<ThemeActivity> controller;

    @Before
    public void startServer() throws Exception {
        server = new ImageServer(30, 20);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Opens the preview as the grid does, with the extra PATH_PICTURE when one is given, or
     * recreates it from savedState, as after a rotation, when that is given.
     */
    private ThemeActivity open(String pathPicture, Bundle savedState) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemeActivity.class);
        if (pathPicture != null) {
            intent.putExtra("PATH_PICTURE", pathPicture);
        }
        // The controller is kept in a field so a test can save the instance state of the activity
        // it opened.
        controller = Robolectric.buildActivity(ThemeActivity.class, intent);
        controller.get().link = server.links(controller.get().link.length);
        // setup(savedState) hands the bundle to the lifecycle calls, as Android does when it
        // recreates an activity.
        return (savedState == null ? controller.setup() : controller.setup(savedState)).get();
    }

    private ThemeActivity open(String pathPicture) {
        return open(pathPicture, null);
    }

    private ThemeActivity openShown(String pathPicture, Bundle savedState) throws Exception {
        ThemeActivity activity = open(pathPicture, savedState);
        // Waits, idling the main looper, until the image has been fetched and shown.
        ImageServer.idleUntil(() -> activity.theme_preview.getDrawable() != null);
        return activity;
    }

    private ThemeActivity openShown(String pathPicture) throws Exception {
        return openShown(pathPicture, null);
    }

    @Test
    public void previewShowsTheChosenLinkAndAsksToWriteStorage() throws Exception {
        ThemeActivity activity = openShown("7");

        Bitmap shown = ((BitmapDrawable) activity.theme_preview.getDrawable()).getBitmap();
        assertEquals(30, shown.getWidth());
        assertEquals(20, shown.getHeight());
        // Exactly one request, for /7.png: position "7" selects link index 7 and nothing else is
        // fetched.
        assertEquals(Arrays.asList("/7.png"), server.requestedPaths);
        assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        // Request code 1 asks for write access to external storage and for nothing else.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        assertTrue(activity.save_btn.hasOnClickListeners());

        Bundle savedState = new Bundle();
        controller.saveInstanceState(savedState);
        // The same extra plus the saved bundle must again give a working preview, with its
        // download button wired.
        ThemeActivity recreated = openShown("7", savedState);
        assertTrue(recreated.download_btn.hasOnClickListeners());
    }

    @Test
    public void previewOfNonCanonicalNumberOrNoExtrasLoadsNothing() throws Exception {
        // "07" names the same number as "7" but is not accepted, and it must behave like an intent
        // with no extras at all; null makes open skip putExtra.
        for (String pathPicture : new String[]{"07", null}) {
            ThemeActivity activity = open(pathPicture);
            // Nothing is fetched or shown, and none of the three buttons gets a listener.
            assertNull(activity.theme_preview.getDrawable());
            assertFalse(activity.save_btn.hasOnClickListeners());
            assertFalse(activity.download_btn.hasOnClickListeners());
            assertFalse(activity.back_btn.hasOnClickListeners());
        }
    }

    @Test
    public void saveSetsTheLinkedImageAsWallpaper() throws Exception {
        ThemeActivity activity = openShown("7");
        // Holding the server before the click keeps the image fetch pending, so a toast at this
        // point would mean a result was reported before the image arrived.
        server.hold();
        activity.save_btn.performClick();
        assertEquals(0, ShadowToast.shownToastCount());
        server.release();
        ImageServer.idleUntil(() -> ShadowToast.shownToastCount() == 1);

        // Robolectric's WallpaperManager keeps the bitmap set for FLAG_SYSTEM; its 30×20 size
        // shows it is the server's image.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity))
                .getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(30, wallpaper.getWidth());
        assertEquals(20, wallpaper.getHeight());
        assertEquals("Alterado com sucesso!", ShadowToast.getTextOfLatestToast());
        // The InterstitialAd here always answers false to isLoaded, so the app logs this line
        // instead of showing an ad.
        assertTrue(ShadowLog.getLogsForTag("TAG").stream()
                .anyMatch(log -> log.msg.equals("The insterstitial wasn't loaded yet.")));

        // With the server stopped the next fetch fails, and the second toast must then carry some
        // text other than the success message.
        server.stop();
        activity.save_btn.performClick();
        ImageServer.idleUntil(() -> ShadowToast.shownToastCount() == 2);
        assertNotEquals("Alterado com sucesso!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadWritesPngNamedAfterPositionAndOverwritesIt() throws Exception {
        ThemeActivity activity = openShown("7");
        // Downloads go to a WallpapersRickAndMorty folder in external storage, named after the
        // position: "7" gives 7.png.
        File file = new File(Environment.getExternalStorageDirectory(), "WallpapersRickAndMorty/7.png");

        server.hold();
        activity.download_btn.performClick();
        assertEquals(0, ShadowToast.shownToastCount());
        server.release();
        ImageServer.idleUntil(() -> ShadowToast.shownToastCount() == 1);
        assertPng(file, 30, 20);
        // The saved file is handed to the media scanner by its absolute path.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(file.getAbsolutePath()));
        assertEquals("Baixado com sucesso!", ShadowToast.getTextOfLatestToast());

        // After the server switches to a 12×16 image, a second download must overwrite the same
        // file rather than write a new one.
        server.setImage(12, 16);
        activity.download_btn.performClick();
        ImageServer.idleUntil(() -> ShadowToast.shownToastCount() == 2);
        assertPng(file, 12, 16);
    }

    @Test
    public void backClosesThePreview() throws Exception {
        ThemeActivity activity = openShown("7");
        activity.back_btn.performClick();
        // Back only finishes the preview; no new activity is started.
        assertTrue(activity.isFinishing());
    }

    /**
     * The first eight bytes must be the PNG signature, so an image in some other format that
     * BitmapFactory could still decode fails; a file shorter than eight bytes fails the read
     * count.
     */
    private static void assertPng(File file, int width, int height) throws Exception {
        byte[] signature = new byte[8];
        try (FileInputStream in = new FileInputStream(file)) {
            assertEquals(8, in.read(signature));
        }
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, signature);
        Bitmap saved = BitmapFactory.decodeFile(file.getAbsolutePath());
        assertEquals(width, saved.getWidth());
        assertEquals(height, saved.getHeight());
    }
}
