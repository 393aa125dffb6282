/*
 * Reads a whole file into a string and writes a string over a file, both as UTF-8; writeString
 * creates missing parent folders first, and each method closes its stream in a finally block even
 * when the copy fails.
 */
package com.lansavan.library.storage.path;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads and writes whole text files in UTF-8.
 */
public class FileUtils {

    /**
     * Throws IOException when the file is missing or unreadable.
     */
    public static String readString(String path) throws IOException {
        InputStream in = new FileInputStream(path);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decoding once after every chunk is in keeps a multi-byte character split across two
            // 8192-byte reads intact.
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    /**
     * Replaces the file's content, making its folders first.
     */
    public static void writeString(String path, String content) throws IOException {
        File parent = new File(path).getParentFile();
        // The exists check comes first, so a folder that is already there is not taken for a
        // failed mkdirs.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot make " + parent);
        }
        OutputStream out = new FileOutputStream(path);
        try {
            // A null content writes an empty file instead of throwing.
            out.write((content == null ? "" : content).getBytes("UTF-8"));
        } finally {
            out.close();
        }
    }
}
