/*
 * Reads build.prop under the system root directory into properties during construction, throwing
 * IOException when the file does not exist.
 */
package app.support;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 *  @apiNote 读取系统文件build.prop的工具
 *
 */
public class BuildPropReader {
    public static BuildPropReader instance;

    public BuildPropReader() throws IOException {
        File file = new File(Environment.getRootDirectory(), "build.prop");
        if (!file.exists()) {
            throw new IOException();
        }
        try (FileInputStream in = new FileInputStream(file)) {
            properties.load(in);
        }
    }
    /**
     * Field initializers run before the constructor body, so properties already exists when the
     * constructor loads into it, even though it is declared below.
     */
    public Properties properties = new Properties();
}
