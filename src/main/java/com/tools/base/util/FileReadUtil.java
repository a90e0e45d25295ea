/*
 * Reads a whole file into memory as UTF-8 text; read errors reach the caller as IOException.
 */
package com.tools.base.util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class FileReadUtil {
    private FileReadUtil() {
    }

    public static String readText(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
