/*
 * Shows a grid of wallpaper thumbnails and opens a detail screen for the one tapped. The link
 * array is both the data source and the index space: the adapter binds link[position] to each
 * cell, a RecyclerItemClickListener on the RecyclerView reports the tapped position, and that
 * position is sent as a string extra to ThemeActivity, which looks the URL up again in the same
 * array. ThemeActivity extends this class, so it inherits link and picturePosition and, through
 * super.onCreate, runs all of the setup below before swapping in its own layout. A banner ad is
 * requested on every onCreate.
 */
package com.teldemex.danrockdave.davif.rickandmorty_wallpapers;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

//É onde são chamadas as imagens. Para mudar os wallpapers, basta editar os links.

public class MainActivity extends AppCompatActivity {
    //Cria variável
    private AdView mAdView;
    // posição da imagem escolhida, em texto
    String picturePosition;
    /**
     * Looked up from activity_main in onCreate; findViewById can only find it after setContentView
     * has run.
     */
    private RecyclerView recyclerView;
    /*
      data to populate the RecyclerView with
     */
    String[] link = {
            "https://image.ibb.co/jDb9u8/0eac580bdfd62266658c5af3fa45994a.jpg",
            "https://image.ibb.co/cHn4ST/1bc5faea88d492ff04364c7c16b2392c.jpg",
            "https://image.ibb.co/ngqf1o/1c7c14fbbcef32f841b9aa1dc6f59062.jpg",
            "https://image.ibb.co/mJS4ST/1c60d320be84b6ee0470866ccfecdfa2.jpg",
            "https://image.ibb.co/ejyYMo/1eff069fbdd3f2f1399fdbb9d0b34196.jpg",
            "https://image.ibb.co/hqwynT/2ae1223fbb8c74712c7500d3022b6204.jpg",
            "https://image.ibb.co/cMdYMo/5c738cddd148cf3e7c7d0c54e154bfa9.jpg",
            "https://image.ibb.co/iXn4ST/7a92b79739d382273cbd5386ec5ca404.jpg",
            "https://image.ibb.co/gMO01o/931fced106229363b7cc4a964486abb4.jpg",
            "https://image.ibb.co/h8S4ST/4640a1b247b13bdad2f48d25872c5fc7.jpg",
            "https://image.ibb.co/dA1W7T/570502bc09b5d0350b844eb687184f75.jpg",
            "https://image.ibb.co/h2ML1o/74635704afc3b54f165d42a515e951e8.jpg",
            "https://image.ibb.co/jEJ01o/a2dfb5d072cb44ac715846f4abe76fd9.jpg",
            "https://image.ibb.co/iyvf1o/bb9f8f6fa047d52346707a48b7e49c99.jpg",
            "https://image.ibb.co/mgiB7T/e4fb2d9866dda74264cf8643f2cb39f4.jpg",
            "https://image.ibb.co/kJMaZ8/e1598715b2b51104ef4e0b8d62f53669.jpg",
            "https://image.ibb.co/iONSgo/enlightened_rick.jpg",
            "https://image.ibb.co/dWw9u8/f8d8473250d146045e3538b681af3660.jpg",
            "https://image.ibb.co/hWuJnT/fd4cd29c0329cea43b96ce0d859885e2.jpg",
            "https://image.ibb.co/k60r7T/fd85eab8b84a0c50a50f873699319624.jpg",
            "https://image.ibb.co/fDYYMo/meeseeks_vs_stormtrooper_wn_2160x3840.jpg",
            "https://image.ibb.co/iwShE8/morty_8k_artwork_co_2160x3840.jpg",
            "https://image.ibb.co/fs2tMo/morty_8k_j8_2160x3840.jpg",
            "https://image.ibb.co/iM8B7T/mrpoopybutthole_rick_and_morty_4k_q6_2160x3840_1.jpg",
            "https://image.ibb.co/iM8B7T/mrpoopybutthole_rick_and_morty_4k_q6_2160x3840_1.jpg",
            "https://image.ibb.co/gCHhE8/rick_being_rick.jpg",
            "https://image.ibb.co/hUf2E8/rick_8_bit_pixel_st_2160x3840.jpg",
            "https://image.ibb.co/jK0PST/rick_and_morty_5k_fan_art_by_2160x3840.jpg",
            "https://image.ibb.co/m8ZUu8/rick_and_morty_8k_jt_2160x3840.jpg",
            "https://image.ibb.co/no0DMo/rick_and_morty_fan_art_kj_2160x3840.jpg",
            "https://image.ibb.co/ixJdnT/rick_and_morty_hd_art_kz_2160x3840.jpg",
            "https://image.ibb.co/eN1ynT/rick_and_morty_minimalist_t2_2160x3840.jpg",
            "https://image.ibb.co/gfxtMo/rick_run_the_jewels_80_2160x3840.jpg",
            "https://image.ibb.co/bZoNE8/rick_sanchez_artwork_d6_2160x3840.jpg",
            "https://image.ibb.co/m76W7T/rick_va_2160x3840.jpg",
            "https://image.ibb.co/eKwngo/snuffles.jpg",
            "https://image.ibb.co/j5ChE8/spider_rick_cl_2160x3840.jpg",
            "https://image.ibb.co/ff8cE8/0VH8fKX.jpg",
            "https://image.ibb.co/njjHE8/1D9HIWZ.jpg",
            "https://image.ibb.co/h7VDnT/1WVUxZA.jpg",
            "https://image.ibb.co/k6keST/3QQHvqg.jpg",
            "https://image.ibb.co/h1LqZ8/5UWDjzE.jpg",
            "https://image.ibb.co/gkx17T/8g3t0nI.jpg",
            "https://image.ibb.co/iKGm7T/eZiIvqY.jpg",
            "https://image.ibb.co/gd0M7T/f5RlmWR.jpg",
            "https://image.ibb.co/jGNCE8/farBeN9.jpg",
            "https://image.ibb.co/jVFXE8/hfDPS87.jpg",
            "https://image.ibb.co/cxLcgo/Ht8sj8f.jpg",
            "https://image.ibb.co/mqVM7T/I1ptS3D.jpg",
            "https://image.ibb.co/gy43Mo/jUUK8e0.png",
            "https://image.ibb.co/kUu3Mo/PdVFArj.jpg",
            "https://image.ibb.co/kNxOMo/r6yBBZ0.jpg",
            "https://image.ibb.co/janq1o/rick_and_evil_morty.jpg",
            "https://image.ibb.co/j6Qzu8/rick_and_glitchy.jpg",
            "https://image.ibb.co/nxwTnT/rick_and_morty_1.jpg",
            "https://image.ibb.co/gZQcgo/rick_and_morty_2.jpg",
            "https://image.ibb.co/nOAXE8/rick_and_morty_3.jpg",
            "https://image.ibb.co/jKmiMo/rick_and_morty_4.jpg",
            "https://image.ibb.co/iA5M7T/rick_and_morty_5.jpg",
            "https://image.ibb.co/nokXE8/rick_and_morty_6.jpg",
            "https://image.ibb.co/gXAM7T/rick_and_morty_7.jpg",
            "https://image.ibb.co/f843Mo/rick_and_morty_8.jpg",
            "https://image.ibb.co/bHMTnT/rick_and_morty_9.jpg",
            "https://image.ibb.co/bBB5Z8/rick_and_morty_10.jpg",
            "https://image.ibb.co/nFXCE8/rick_and_morty_11.jpg",
            "https://image.ibb.co/kLZ3Mo/rick_and_morty_12.jpg",
            "https://image.ibb.co/hXMTnT/rick_and_morty_13.jpg",
            "https://image.ibb.co/doU3Mo/rick_and_morty_14.jpg",
            "https://image.ibb.co/coJxgo/rick_and_morty_15.jpg",
            "https://image.ibb.co/nNnCE8/rick_and_morty_16.jpg",
            "https://image.ibb.co/eXtkZ8/rick_and_morty_17.jpg",
            "https://image.ibb.co/hzFM7T/rick_and_morty_18.jpg",
            "https://image.ibb.co/iAFcgo/rick_and_morty_19.jpg",
            "https://image.ibb.co/kNBHgo/rick_and_morty_20.jpg",
            "https://image.ibb.co/b0XCE8/rick_and_morty_21.jpg",
            "https://image.ibb.co/gJfzu8/rick_and_morty_22.jpg",
            "https://image.ibb.co/kQM5Z8/rick_and_morty_23.jpg",
            "https://image.ibb.co/iso8nT/rick_and_morty_24.jpg",
            "https://image.ibb.co/mMuQZ8/rick_and_morty_25.jpg",
            "https://image.ibb.co/cyPQZ8/rick_and_morty_26.jpg",
            "https://image.ibb.co/bTKsE8/rick_and_morty_27.jpg",
            "https://image.ibb.co/hGJV1o/rick_and_morty_28.jpg",
            "https://image.ibb.co/iwfcgo/rick_and_morty_29.jpg",
            "https://image.ibb.co/gPvzu8/rick_and_morty_30.jpg",
            "https://image.ibb.co/jjacgo/rick_and_morty_31.jpg",
            "https://image.ibb.co/cBqonT/rick_and_morty_32.jpg",
            "https://image.ibb.co/n6jEST/rick_and_morty_33.jpg",
            "https://image.ibb.co/b3wiMo/rick_and_morty_34.jpg",
            "https://image.ibb.co/gxvcgo/rick_and_morty_35.jpg",
            "https://image.ibb.co/i18Ku8/rick_and_morty_36.jpg",
            "https://image.ibb.co/m76iMo/rick_and_morty_37.jpg",
            "https://image.ibb.co/ieX17T/rick_and_morty_38.jpg",
            "https://image.ibb.co/c8WuST/rick_and_morty_39.jpg",
            "https://image.ibb.co/hn8V1o/rick_and_morty_40.jpg",
            "https://image.ibb.co/b1TkZ8/rick_and_morty_41.jpg",
            "https://image.ibb.co/hM5XE8/rick_and_morty_42.jpg",
            "https://image.ibb.co/cadV1o/rick_and_morty_43.jpg",
            "https://image.ibb.co/iPNq1o/rick_and_morty_44.jpg",
            "https://image.ibb.co/nHc17T/rick_and_morty_45.jpg",
            "https://image.ibb.co/fMiKu8/rick_and_morty_46.jpg",
            "https://image.ibb.co/iBFonT/rick_and_morty_47.jpg",
            "https://image.ibb.co/mfFcgo/rick_and_morty_48.jpg",
            "https://image.ibb.co/mhnCE8/rick_and_morty_49.jpg",
            "https://image.ibb.co/bS0A1o/rick_and_morty_50.jpg",
            "https://image.ibb.co/cUVA1o/rick_and_morty_51.jpg",
            "https://image.ibb.co/k6HZST/rick_and_morty_52.jpg",
            "https://image.ibb.co/k8vonT/rick_and_morty_53.jpg",
            "https://image.ibb.co/bvfM7T/rick_and_morty_55.jpg",
            "https://image.ibb.co/iArTnT/rick_and_morty_56.jpg",
            "https://image.ibb.co/md0M7T/rick_and_morty_57.jpg",
            "https://image.ibb.co/c2tkZ8/rick_and_morty_58.jpg",
            "https://image.ibb.co/eaFcgo/rick_and_morty_59.jpg",
            "https://image.ibb.co/hDqA1o/rick_and_morty.jpg",
            "https://image.ibb.co/cDguST/rick_and_morty_2.jpg",
            "https://image.ibb.co/bDG5Z8/rick_and_morty_7.jpg",
            "https://image.ibb.co/bzbTnT/rick_and_morty_9.jpg",
            "https://image.ibb.co/dv7CE8/rick_and_morty_10.jpg",
            "https://image.ibb.co/nKFtMo/rick_and_morty_it_1.jpg",
            "https://image.ibb.co/cnJDMo/rick_and_morty_it.jpg",
            "https://image.ibb.co/mxgB7T/rick_and_morty_ny.jpg",
            "https://image.ibb.co/jACJnT/rick_and_morty_paint.jpg",
            "https://image.ibb.co/mVsvZ8/rick_and_morty_phone.jpg",
            "https://image.ibb.co/e36NE8/rick_and_morty_pubg.jpg",
            "https://image.ibb.co/jDN7go/rick_and_morty_tripy.jpg",
            "https://image.ibb.co/gmoPST/rick_get_schwifty.jpg",
            "https://image.ibb.co/btN7go/rick_morty_panic.jpg",
            "https://image.ibb.co/mLvhE8/rick_tablet.jpg",
            "https://image.ibb.co/bZGpu8/T56CXDX.jpg",
            "https://image.ibb.co/emCUu8/VGS67w3.jpg",
            "https://image.ibb.co/mVwYMo/WaVr3NK.jpg",
            "https://image.ibb.co/h8N7go/WEGVpoJ.jpg",
            "https://image.ibb.co/jLKngo/XwGLpi6.jpg",
            "https://image.ibb.co/cPVhE8/yQQA4sj.jpg",
            "https://image.ibb.co/fF1B7T/zmlPWLs.jpg"
    };

    /**
     * Order matters here: the layout must be set before any findViewById, and the adapter field is
     * assigned before the touch listener is added, so it is already set when a tap reaches the
     * click handler.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Must run first; in ThemeActivity this same method runs as its super call, so everything
        // here also happens for that screen.
        super.onCreate(savedInstanceState);
        // Supplies the views that the findViewById calls below look up; ThemeActivity later
        // replaces this layout with its own.
        setContentView(R.layout.activity_main);
        //ADMOB
        MobileAds.initialize(MainActivity.this,
                "ca-app-pub-0000000000000000~0000000000");
        AdView adView;
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
        // The banner that actually loads is the AdView declared in activity_main and found by id;
        // if the layout had no view with this id, mAdView would be null and loadAd would throw a
        // NullPointerException.
        mAdView = findViewById(R.id.adView);
        // An empty request with default options, which is what loadAd sends.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading is asynchronous, so the grid below is set up without waiting for the ad.
        mAdView.loadAd(adRequest);

        //IMPLEMENTAÇÃO
        recyclerView = findViewById(R.id.recyclerView);

        // Cells fill row by row, three per row, so position p sits in row p / 3 and column p % 3;
        // for example position 7 is row 2, column 1, counting from zero.
        int numberOfColumns = 3;
        //Cada linha terá três colunas
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, numberOfColumns);

        // set up the RecyclerView
        adapter = new Adapter(this, link);
        // RecyclerView lays out and shows cells only once a layout manager is set; without it the
        // adapter's items would never appear.
        recyclerView.setLayoutManager(mLayoutManager);
        // Tells RecyclerView that its own size does not depend on the adapter's contents, which
        // holds here since link is a fixed array and no code here changes the list after this
        // point.
        recyclerView.setHasFixedSize(true);
        // From here on the adapter pulls URLs from link by position, and getItemCount returns
        // link.length.
        recyclerView.setAdapter(adapter);

        //Click na imagem
        recyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(getApplicationContext(),
                        recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
                    // Called for a single tap on a cell; position comes from
                    // getChildAdapterPosition of the view under the finger.
                    @Override
                    public void onItemClick(View view, int position) {
                        // getItem returns the URL at that position, the same string the cell was
                        // bound with, so the log shows which image was tapped.
                        Log.i("TAG", "You clicked number " + adapter.getItem(position)
                                + ", which is at cell position " + position);
/*
 Putting string extra para identificação da imagem.
 */

                        Intent intent = new Intent(MainActivity.this, ThemeActivity.class);
                        // The int becomes its decimal text, e.g. position 12 becomes "12";
                        // ThemeActivity parses it back to index link and also uses it as the saved
                        // file's name.
                        intent.putExtra("PATH_PICTURE", position + "");
                        // Opens ThemeActivity on top of this one; pressing back there returns to
                        // this grid.
                        startActivity(intent);


                    }
                    // Required only because OnItemClickListener extends
                    // AdapterView.OnItemClickListener; RecyclerItemClickListener never calls this
                    // four-argument form, so leaving it empty has no effect.
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    }

                    // Long presses are detected and delivered here but ignored, so a long press
                    // opens nothing.
                    @Override
                    public void onLongItemClick(View view, int position) {

                    }
                }));

    }

    /**
     * Declared at the end but assigned in onCreate before the touch listener is added; the
     * anonymous click handler reads this field when a tap happens, not when the handler is
     * created.
     */
    Adapter adapter;

}
