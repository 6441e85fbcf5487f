/*
 * Loads the system build.prop file from Environment.getRootDirectory() into a Properties object
 * during construction. It throws an IOException with no message when the file is absent, and
 * try-with-resources closes the stream even if loading fails.
 */
package app.support;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class BuildPropLoader {
    public Properties properties = new Properties();
    public static BuildPropLoader instance;

    public BuildPropLoader() throws IOException {
        File file = new File(Environment.getRootDirectory(), "build.prop");
        if (!file.exists()) {
            throw new IOException();
        }

        try (FileInputStream in = new FileInputStream(file)) {
            properties.load(in);
        }
    }



}
