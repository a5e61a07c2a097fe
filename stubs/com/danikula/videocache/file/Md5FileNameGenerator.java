// Stand-in for AndroidVideoCache (com.danikula.videocache): names a cache file by the MD5 of the
// URL, keeping the URL's file extension if it has one.
package com.danikula.videocache.file;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5FileNameGenerator implements FileNameGenerator {
    private static final int MAX_EXTENSION_LENGTH = 4;

    @Override
    public String generate(String url) {
        String extension = getExtension(url);
        String name = md5Hex(url);
        return extension.isEmpty() ? name : name + "." + extension;
    }

    private String getExtension(String url) {
        String path = url;
        // Unlike AndroidVideoCache, which reads the extension from the whole URL, this stub first
        // cuts off any query and fragment.
        for (char end : new char[]{'?', '#'}) {
            int index = path.indexOf(end);
            if (index != -1) path = path.substring(0, index);
        }
        int dot = path.lastIndexOf('.');
        int slash = path.lastIndexOf('/');
        if (dot == -1 || dot < slash || path.length() - dot - 1 > MAX_EXTENSION_LENGTH) {
            return "";
        }
        return path.substring(dot + 1);
    }

    private String md5Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
