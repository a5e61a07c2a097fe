// Stand-in for AndroidVideoCache (com.danikula.videocache): the caching proxy for media URLs.
// No proxy runs here: the app builds one with its cache folder and file names, and asks it nothing more,
// so neither is kept.
package com.danikula.videocache;

import android.content.Context;

import com.danikula.videocache.file.FileNameGenerator;

import java.io.File;

public class HttpProxyCacheServer {

    public static final class Builder {

        public Builder(Context context) {
        }

        public Builder cacheDirectory(File file) {
            return this;
        }

        public Builder fileNameGenerator(FileNameGenerator fileNameGenerator) {
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer();
        }
    }
}
