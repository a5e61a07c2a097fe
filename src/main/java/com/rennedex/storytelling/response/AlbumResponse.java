package com.rennedex.storytelling.response;

import com.rennedex.storytelling.ui.album.bean.AlbumDetail;

/**
 * Envelope of getAlbumById. Gson reads the data field's type through the generic superclass.
 */
public class AlbumResponse extends DataObjectResponse<AlbumDetail> {
}
