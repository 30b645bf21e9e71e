package com.teldemex.danrockdave.davif.rickandmorty_wallpapers;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.master.glideimageview.GlideImageView;

public class Adapter extends RecyclerView.Adapter<Adapter.MyViewHolder> {

    private String[] mData;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;

    // data is passed into the constructor
    public Adapter(Context context, String[] data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;

    }



    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Passing false keeps the returned view as the inflated row. RecyclerView attaches it to
        // the parent itself.
        View view = mInflater.inflate(R.layout.adapter_wallpapers, viewGroup, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;


    }


    // loads the image of each cell from its link
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int position) {
        // The position indexes mData directly, so the grid order is the array order. A recycled
        // holder just receives a new URL here.
        myViewHolder.img0.loadImageUrl(mData[position]);
    }

    // total number of cells
    @Override
    public int getItemCount() {
        // The list is sized to the array. A null array throws NullPointerException here.
        return mData.length;
    }

    // stores and recycles views as they are scrolled off screen
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        GlideImageView img0;

        public MyViewHolder(@NonNull View view) {
            super(view);
            // adapter_wallpapers must contain a GlideImageView with id img0, or the bind step
            // fails.
            img0 = view.findViewById(R.id.img0);
            img0.setOnClickListener(this);
        }


        @Override
        public void onClick(View view) {
            // This only reports a click if setClickListener was called. The position is the
            // holder's current adapter position.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // convenience method for getting data at click position
    String getItem(int position) {
        // Anything outside 0..length-1 throws ArrayIndexOutOfBoundsException.
        return mData[position];
    }

    // allows clicks events to be caught
    void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // parent activity will implement this method to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
