/*
 * ButterKnife binding for AlbumListFragment: the constructor runs the base binding, then finds
 * R.id.rv_list in the source view and stores it in rvAlbum, failing if it is missing or not a
 * RecyclerView. unbind clears the field once; a second call throws IllegalStateException.
 */
package com.rennedex.storytelling.ui.album;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.rennedex.storytelling.R;
import com.rennedex.storytelling.base.BaseFragment_ViewBinding;

public class AlbumListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private AlbumListFragment target;

  @UiThread
  public AlbumListFragment_ViewBinding(AlbumListFragment target, View source) {
    super(target, source);
    this.target = target;

    target.rvAlbum = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvAlbum'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AlbumListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAlbum = null;

    super.unbind();
  }
}
