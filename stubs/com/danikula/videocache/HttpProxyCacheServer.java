// Stand-in for AndroidVideoCache (com.danikula.videocache): the caching proxy for media URLs.
// No proxy runs here: a URL maps to its cache file when that file exists, else stays as it is.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import com.danikula.videocache.file.FileNameGenerator;
import com.danikula.videocache.file.Md5FileNameGenerator;

import java.io.File;

public class HttpProxyCacheServer {
    private final File cacheRoot;
    private final FileNameGenerator fileNameGenerator;

    private HttpProxyCacheServer(Builder builder) {
        cacheRoot = builder.cacheRoot;
        fileNameGenerator = builder.fileNameGenerator;
    }

    /**
     * A file URL of the cached copy if there is one, else the URL itself.
     */
    public String getProxyUrl(String url) {
        File cached = new File(cacheRoot, fileNameGenerator.generate(url));
        return cached.exists() ? Uri.fromFile(cached).toString() : url;
    }

    public static final class Builder {
        private File cacheRoot;
        private FileNameGenerator fileNameGenerator = new Md5FileNameGenerator();

        public Builder(Context context) {
            cacheRoot = new File(context.getCacheDir(), "video-cache");
        }

        public Builder cacheDirectory(File file) {
            cacheRoot = file;
            return this;
        }

        public Builder fileNameGenerator(FileNameGenerator fileNameGenerator) {
            this.fileNameGenerator = fileNameGenerator;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }
    }
}
