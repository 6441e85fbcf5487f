/*
 * Checks that ROM type detection and the user agent follow the system build.prop by pointing
 * Environment's root directory at a temporary folder. useBuildProp writes the file when given
 * text, swaps the DIR_ANDROID_ROOT field and clears the cached BuildPropReader and BuildPropLoader
 * instances, so the next call reads the new root. tearDown puts the real root back and clears both
 * again.
 */
package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class RomTypeTest {

    @Rule
    public TemporaryFolder root = new TemporaryFolder();

    /**
     * Captured when the test object is built, before any test swaps the field, so tearDown can
     * restore it.
     */
    File systemRoot = Environment.getRootDirectory();

    void useBuildProp(String text) throws Exception {
        if (text != null) {
            Files.write(new File(root.getRoot(), "build.prop").toPath(), text.getBytes("UTF-8"));
        }
        ReflectionHelpers.setStaticField(Environment.class, "DIR_ANDROID_ROOT", root.getRoot());
        // Both singletons are reset, because a left-over instance would keep answering from the
        // file it read earlier.
        BuildPropReader.instance = null;
        BuildPropLoader.instance = null;
    }

    @After
    public void tearDown() {
        ReflectionHelpers.setStaticField(Environment.class, "DIR_ANDROID_ROOT", systemRoot);
        BuildPropReader.instance = null;
        BuildPropLoader.instance = null;
    }

    @Test
    public void romTypeIsReadFromBuildProp() throws Exception {
        useBuildProp("ro.build.display.id=X\nro.miui.ui.version.name=V12\n");
        assertTrue(DeviceInfo.buildUserAgent(false).startsWith("android/MIUI/"));
        assertEquals("MIUI", CommonUtils.getRomType().name());
    }

    @Test
    public void romTypeOfOtherSystemsAndWithoutBuildProp() throws Exception {
        useBuildProp("ro.build.version.emui=EmotionUI_9\n");
        assertEquals("EMUI", CommonUtils.getDeviceRomType().name());
        // The folder is deleted before the null call, so no build.prop exists under the new root
        // and detection falls back to OTHER.
        root.delete();
        useBuildProp(null);
        assertEquals("OTHER", CommonUtils.getRomType().name());
        assertTrue(DeviceInfo.buildUserAgent(false).startsWith("android/OTHER/"));
    }
}
