package org.cytatec.source;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.lang.Validate;
import org.springframework.core.io.ClassPathResource;

public class SimpleSourceExporter {

    /**
     * No setter changes this, so comments are stripped unless the field is set directly.
     */
    boolean clear = true;

    /**
     * Entry names are taken relative to this path, so listed files must lie under it.
     */
    File base;

    /**
     * Used both to read source files and to write entries.
     */
    String encoding = "utf-8";

    String copyright;

    /**
     * Extensions without the dot, compared as FilenameUtils.getExtension returns them, so
     * case-sensitive; empty means every file.
     */
    Set<String> includeFileExtensionName = new HashSet<String>();

    /**
     * Held as File.getPath strings and compared as plain string prefixes.
     */
    Set<String> includeDirectories = new HashSet<String>();

    /**
     * Held as File.getPath strings; a directory is dropped only on an exact match.
     */
    Set<String> excludeDirectories = new HashSet<String>();

    private IOFileFilter fileFilter;

    private IOFileFilter dirFilter;

    public SimpleSourceExporter() {

    }

    public SimpleSourceExporter setBase(File base) {
        this.base = base;
        return this;
    }

    public SimpleSourceExporter setEncoding(String encoding) {
        this.encoding = encoding;
        return this;
    }

    public SimpleSourceExporter setCopyright(String copyright) {
        this.copyright = copyright;
        return this;
    }

    /**
     * Replaces the whole set, while the directory setters add to theirs.
     */
    public SimpleSourceExporter setIncludeFileExtensionName(String... includeFileExtensionNames) {
        includeFileExtensionName = new HashSet<String>(Arrays.asList(includeFileExtensionNames));
        return this;
    }

    /**
     * Directories that do not exist at call time are skipped silently, and repeated calls
     * accumulate.
     */
    public SimpleSourceExporter setIncludeDirectories(File... includeDirectories) {
        if (includeDirectories == null || includeDirectories.length == 0)
            return this;
        for (File file : includeDirectories) {
            if (!file.exists())
                continue;
            this.includeDirectories.add(file.getPath());
        }
        return this;
    }

    public SimpleSourceExporter setExcludeDirectories(File... excludeDirectories) {
        if (excludeDirectories == null || excludeDirectories.length == 0)
            return this;
        for (File file : excludeDirectories) {
            if (!file.exists())
                continue;
            this.excludeDirectories.add(file.getPath());
        }
        return this;
    }

    public void init() {
        fileFilter = new IOFileFilter() {
            @Override
            public boolean accept(File file, String name) {
                return true;
            }

            @Override
            public boolean accept(File file) {
                if (includeFileExtensionName.isEmpty())
                    return true;
                // getExtension gives an empty string for a name without a dot.
                if (includeFileExtensionName.contains(FilenameUtils.getExtension(file.getName())))
                    return true;
                return false;
            }
        };

        dirFilter = new IOFileFilter() {
            @Override
            public boolean accept(File file, String name) {
                return true;
            }

            @Override
            public boolean accept(File file) {
                // listFiles tests each directory as it descends. So when include directories are
                // set, one nested deeper below base is reached only if its parents also pass.
                String path = file.getPath();
                if (excludeDirectories.contains(path))
                    return false;
                // with include directories set, only paths under one of them pass
                if (!includeDirectories.isEmpty()) {
                    for (String s : includeDirectories) {
                        if (path.indexOf(s) == 0)
                            return true;
                    }
                    return false;
                }
                return true;
            }
        };

        // Runs after the filters are built; any failure throws IllegalArgumentException before
        // anything is written.
        Validate.notNull(base, "base dir should be set.");
        Validate.isTrue(base.exists(), "base dir does not exist.");
        Validate.notEmpty(encoding, "encoding should be set.");

    }

    public void export() throws IOException {
        init();
        Collection<File> javas = FileUtils.listFiles(base, fileFilter, dirFilter);
        for (File javaFile : javas) {
            System.out.println(javaFile);
        }

        // Created after the listing above, inside base; an existing file of that name is
        // overwritten.
        File target = new File(base, base.getName() + "-source.jar");
        // Closing finishes the zip. It is closed also when reading a file fails, and a failure to
        // close is thrown.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(target))) {
            for (File javaFile : javas) {
                // Strips base plus one separator. For example, base "D:\src" and file
                // "D:\src\a\B.java" give "a/B.java". Entry names always use "/".
                String entryName = javaFile.getPath().substring(base.getPath().length() + 1)
                        .replace(File.separatorChar, '/');
                zip.putNextEntry(new ZipEntry(entryName));
                StringBuilder sb = new StringBuilder();
                if (copyright != null)
                    sb.append(copyright).append("\r\n");
                if (clear) {
                    // strip javadoc blocks and line comments
                    List<String> contents = FileUtils.readLines(javaFile, encoding);
                    // Reset per file, so an unterminated block does not carry into the next file.
                    boolean blockComment = false;
                    for (String content : contents) {
                        if (blockComment) {
                            if (content.indexOf("*/") >= 0)
                                blockComment = false;
                            continue;
                        }
                        // Only a line that starts with "/**" opens a javadoc block, so code before
                        // one, or "/**" in a string, stays.
                        if (content.trim().startsWith("/**")) {
                            if (content.indexOf("*/") >= 0)
                                continue;
                            blockComment = true;
                            continue;
                        }
                        // Cuts at the first "//" on the line outside string and char literals.
                        int idx = -1;
                        // Holds the open literal's quote character, or 0 outside literals.
                        char quote = 0;
                        // Stops one character short because the check reads charAt(i + 1), and
                        // stops once a cut is found.
                        for (int i = 0; idx < 0 && i < content.length() - 1; i++) {
                            char c = content.charAt(i);
                            // A backslash in a literal skips the next character, so an escaped
                            // quote does not end the literal.
                            if (quote != 0 && c == '\\')
                                i++;
                            else if (quote != 0 && c == quote)
                                quote = 0;
                            else if (quote == 0 && (c == '"' || c == '\''))
                                quote = c;
                            else if (quote == 0 && c == '/' && content.charAt(i + 1) == '/')
                                idx = i;
                        }
                        // An indented comment line has idx > 0 and leaves its leading spaces as a
                        // blank line; only a "//" in the first column drops the line. Kept lines
                        // all end in CRLF.
                        if (idx > 0)
                            sb.append(content.substring(0, idx)).append("\r\n");
                        else if (idx == 0)
                            continue;
                        else
                            sb.append(content).append("\r\n");
                    }
                } else {
                    // Without clear, the text keeps its own line endings.
                    sb.append(FileUtils.readFileToString(javaFile, encoding));
                }
                // Writes the text with the given encoding into the open entry, leaving the zip
                // open for the next one.
                IOUtils.write(sb.toString(), zip, encoding);
            }
        }
    }

    public static void main(String[] args) throws IOException {
        new SimpleSourceExporter()
                .setBase(new File("D:\\work\\source\\smthjava2_tmp"))
                .setIncludeFileExtensionName("java")
                .setIncludeDirectories(new File("D:\\work\\source\\smthjava2_tmp\\base"),
                        new File("D:\\work\\source\\smthjava2_tmp\\file"), new File("D:\\work\\source\\smthjava2_tmp\\image"),
                        new File("D:\\work\\source\\smthjava2_tmp\\jorm"))
                .setExcludeDirectories(new File("D:\\work\\source\\smthjava2_tmp\\base\\test\\java"),
                        new File("D:\\work\\source\\smthjava2_tmp\\file\\test\\java"),
                        new File("D:\\work\\source\\smthjava2_tmp\\image\\test\\java"),
                        new File("D:\\work\\source\\smthjava2_tmp\\jorm\\test\\java"))
                .setCopyright(FileUtils.readFileToString(new ClassPathResource("org/smthjava/source/copyright.properties").getFile())).export();

    }

}
