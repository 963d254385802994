/*
 * Finds each annotated MainActivity view by id inside a source view, casts it to the field's type
 * and assigns it, then nulls those same fields on unbind.
 */
package com.um.umei;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yinglan.alphatabs.AlphaTabView;
import com.yinglan.alphatabs.AlphaTabsIndicator;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // For an activity the source is the window's decor view, so lookups search the whole
        // content hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // The description string names the field in the error raised when the id is missing or the
        // view has another type.
        target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
        target.maintabPictures = Utils.findRequiredViewAsType(source, R.id.maintab_pictures, "field 'maintabPictures'", AlphaTabView.class);
        target.maintabVideos = Utils.findRequiredViewAsType(source, R.id.maintab_videos, "field 'maintabVideos'", AlphaTabView.class);
        target.maintabCollections = Utils.findRequiredViewAsType(source, R.id.maintab_collections, "field 'maintabCollections'", AlphaTabView.class);
        target.maintabMine = Utils.findRequiredViewAsType(source, R.id.maintab_mine, "field 'maintabMine'", AlphaTabView.class);
        target.maintabView = Utils.findRequiredViewAsType(source, R.id.maintab_view, "field 'maintabView'", AlphaTabsIndicator.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws; the local copy still lets
        // the fields be cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flContent = null;
        target.maintabPictures = null;
        target.maintabVideos = null;
        target.maintabCollections = null;
        target.maintabMine = null;
        target.maintabView = null;
    }
}
