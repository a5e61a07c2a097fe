/*
 * Names cache files after the last URL path segment, with ".mp3" and any query dropped, then
 * hashed by the parent MD5 generator.
 */
package com.rennedex.storytelling.player.cache;

import com.danikula.videocache.file.Md5FileNameGenerator;

/**
 * @description 自定义缓存文件名生成
 */
public class CacheFileNameGenerator extends Md5FileNameGenerator {

    @Override
    public String generate(String url) {
        int length = url.split("/").length;
        return super.generate(url.split("/")[length - 1].replace(".mp3", "").split("\\?")[0]);
    }
}
