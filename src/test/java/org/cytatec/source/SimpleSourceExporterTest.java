package org.cytatec.source;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.zip.ZipFile;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SimpleSourceExporterTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void exportZipsFilteredSourcesWithoutComments() throws Exception {
        File base = tmp.newFolder("src");
        String[][] files = {{"a/B.java", "/** doc\n */\nclass B { // note\n// gone\nString u = '\"' + \"http://x\"; // cut\nString p = \"a/**/b\";\n}\n"}, {"a/C.txt", "x"},
                {"skip/D.java", "class D {}"}, {"other/E.java", "class E {}"}};
        for (String[] file : files) {
            FileUtils.writeStringToFile(new File(base, file[0]), file[1], "utf-8");
        }
        new SimpleSourceExporter().setBase(base).setCopyright("(c) me").setIncludeFileExtensionName("java")
                .setIncludeDirectories(new File(base, "a"), new File(base, "skip"))
                .setExcludeDirectories(new File(base, "skip")).export();
        try (ZipFile zip = new ZipFile(new File(base, "src-source.jar"))) {
            assertEquals(1, zip.size());
            String text = IOUtils.toString(zip.getInputStream(zip.getEntry("a/B.java")), "utf-8");
            assertEquals("(c) me\r\nclass B { \r\nString u = '\"' + \"http://x\"; \r\nString p = \"a/**/b\";\r\n}\r\n", text);
        }
    }
}
