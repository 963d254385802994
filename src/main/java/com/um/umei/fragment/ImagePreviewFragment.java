/*
 * Displays one image for a photo-album viewer page. getInstance stores the path in the fragment
 * arguments. onCreateView loads that path through Glide as a bitmap into an ImageView wrapped by
 * PhotoViewAttacher for zoom and pan. A progress dialog is shown before the load starts and
 * dismissed on both success and failure.
 */
package com.um.umei.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.um.umei.R;
import com.um.umei.dialog.MyProgressDialog;
import com.yanzhenjie.album.widget.photoview.PhotoViewAttacher;

/**
 * 相册详情查看时的图页管理Fragment
 */

public class ImagePreviewFragment extends Fragment {

    /**
     * Argument key under which getInstance stores the image path and onCreateView reads it back.
     */
    public static final String PATH = "path";
    private MyProgressDialog myProgressDialog;

    public static ImagePreviewFragment getInstance(String path) {
        ImagePreviewFragment fragment = new ImagePreviewFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PATH,path);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_preview, container, false);
        final ImageView imageView = view.findViewById(R.id.preview_image);
        // The attacher is created before the bitmap arrives, so update() must be called after
        // setImageBitmap to recompute its matrix for the new drawable.
        final PhotoViewAttacher mAttacher = new PhotoViewAttacher(imageView);
        showLoading();
        // SimpleTarget(480,800) asks Glide for a bitmap at that fixed size rather than the
        // ImageView's measured size.
        Glide.with((Activity) container.getContext()).asBitmap().load(getArguments().getString(PATH)).into(new SimpleTarget<Bitmap>(480,800) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                hideLoading();
                imageView.setImageBitmap(resource);
                mAttacher.update();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                hideLoading();
            }
        });

        return view;
    }

    /**
     * Returning early when a dialog already exists prevents stacked dialogs. hideLoading nulls the
     * field, so a later call creates a fresh dialog.
     */
    public void showLoading(){
        if (myProgressDialog!=null){
            return;
        }
        myProgressDialog = new MyProgressDialog(getContext(),"");
        myProgressDialog.show();
    }
    public void hideLoading(){
        if (myProgressDialog!=null){
            myProgressDialog.dismiss();
            myProgressDialog = null;
        }
    }
}
