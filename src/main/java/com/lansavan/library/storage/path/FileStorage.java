package com.lansavan.library.storage.path;

import java.io.IOException;

/**
 * The name the startup tasks use for FileUtils.writeString.
 */
public class FileStorage {

    public static void write(String path, String content) throws IOException {
        FileUtils.writeString(path, content);
    }
}
