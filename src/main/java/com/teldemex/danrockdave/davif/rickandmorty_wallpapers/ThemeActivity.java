/*
 * Shows one wallpaper full size and lets the user set it as the device wallpaper or save it as a
 * PNG. The grid position arrives as a string extra and is turned back into an index into the
 * inherited link array; setImagem then loads the preview and binds the three buttons to that URL.
 * Both network jobs run on their own threads and report back through showToast, which hops to the
 * UI thread. Because this class extends MainActivity, super.onCreate first runs the grid setup,
 * and setContentView then replaces it with this screen's layout.
 */
package com.teldemex.danrockdave.davif.rickandmorty_wallpapers;

import android.Manifest;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.master.glideimageview.GlideImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/*
Faz a chamada do wallpaper. Há 3 botões. Um será para dar set wallpaper, outro será para voltar para a
página principal, e outro irá ser para poder fazer download ao wallpaper
 */

public class ThemeActivity extends MainActivity {
    ImageView save_btn;
    GlideImageView theme_preview;
    ImageView back_btn;
    ImageView download_btn;
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Runs MainActivity.onCreate in full, grid and banner included, on activity_main; the next
        // line replaces that content, so the finds below see activity_theme.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme);


        //ADMOB
        AdView adView;
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000002");
        // This field is separate from MainActivity's private mAdView; it is the banner declared in
        // activity_theme.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000003");
        // Loaded now so it may be ready by the time the save button is pressed, where isLoaded is
        // checked.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // Request code 1; the download handler's write to external storage depends on this
        // permission.
        ActivityCompat.requestPermissions(ThemeActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

        theme_preview = findViewById(R.id.theme_preview);
        save_btn = findViewById(R.id.save_btn);
        back_btn = findViewById(R.id.back_btn);
        download_btn = findViewById(R.id.download_btn);

        // This also runs after a restore, such as a rotation: the intent still holds the extra.
        Bundle extras = getIntent().getExtras();
        // Without extras, picturePosition stays null and setImagem is never called, so the buttons
        // get no listeners.
        if (extras == null) {
            picturePosition = null;
        } else {
            picturePosition = extras.getString("PATH_PICTURE");
            // Throws NumberFormatException if the extra is not a plain integer; a null extra also
            // makes parseInt throw.
            int pictureIndex = Integer.parseInt(picturePosition);
            // Only a canonical number passes: "7" parses to 7 and back to "7", but "07" parses to
            // 7 and becomes "7", so no image is set. An index outside link still throws on the
            // next line.
            if (picturePosition.equals(pictureIndex + "")) {
                setImagem(link[pictureIndex]);
            }
        }
    }

    /** Shows a toast from any thread. */
    void showToast(final String text) {
        // Toasts must be shown from the UI thread, and both callers run on worker threads.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * This both shows imageLink and binds the buttons to it, so the buttons do nothing until it runs.
     */
    void setImagem(final String imageLink) {
        //Utilizou-se a biblioteca GLIDE para transformar o link em imagem
        Glide.with(getApplicationContext()).load(imageLink).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                BitmapDrawable theme = new BitmapDrawable(resource);
                // Runs on the main thread once Glide has decoded the bitmap; the preview stays
                // empty until then.
                theme_preview.setImageDrawable(theme);

            }
        });
        save_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ad is shown only if already loaded, but the wallpaper is set either way.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.d("TAG", "The insterstitial wasn't loaded yet.");

                }
                final WallpaperManager myWallpaperManager = WallpaperManager.getInstance(
                        getApplicationContext());

                // The link is read off the UI thread, and success is told only once it is set.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            URL url = new URL(imageLink);
                            InputStream inStream = url.openStream();
                            try {
                                // setStream reads the image from the open stream; the finally
                                // block closes it whether or not that succeeds.
                                myWallpaperManager.setStream(inStream);
                            } finally {
                                inStream.close();
                            }
                            showToast("Alterado com sucesso!");
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Any network or wallpaper failure lands here, so the user sees the
                            // error toast instead of the success one.
                            showToast("Erro ao alterar o wallpaper.");
                        }
                    }
                }).start();

            }
        });
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes this screen and returns to the grid below it.
                onBackPressed();
            }
        });
        download_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
                File folder = new File(extStorageDirectory, "WallpapersRickAndMorty");
                if (!folder.isDirectory()) {
                    folder.mkdirs();
                }
                // Named after the grid position, e.g. position 12 saves as 12.png, so saving the
                // same image again overwrites the earlier file.
                final File file = new File(folder, picturePosition + ".png");
                final String newFileName = file.getAbsolutePath();

                // The link is read and the file written off the UI thread; the scan follows the
                // write.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            URL url = new URL(imageLink);
                            InputStream inStream = url.openStream();
                            Bitmap bmp;
                            try {
                                // decodeStream returns null for data it cannot decode; compress
                                // then throws a NullPointerException, which the catch below turns
                                // into the error toast.
                                bmp = BitmapFactory.decodeStream(inStream);
                            } finally {
                                inStream.close();
                            }
                            OutputStream outStream = new FileOutputStream(file);
                            try {
                                // PNG is lossless, so the encoder ignores the quality value 100.
                                bmp.compress(Bitmap.CompressFormat.PNG, 100, outStream);
                                outStream.flush();
                            } finally {
                                outStream.close();
                            }
                            // Adds the file to the media store so gallery apps list it; the
                            // success toast below does not wait for the scan.
                            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{newFileName}, null,
                                    new MediaScannerConnection.OnScanCompletedListener() {
                                        @Override
                                        public void onScanCompleted(String path, Uri uri) {


                                        }
                                    });
                            showToast("Baixado com sucesso!");
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast("Erro ao baixar o wallpaper.");
                        }
                    }
                }).start();
            }
        });


    }


}
