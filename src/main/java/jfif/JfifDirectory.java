/*
 * Metadata directory for JFIF values. It maps the tag numbers that JfifReader writes to display
 * names and attaches a JfifDescriptor at construction. The name map is static, so every instance
 * shares the same entries.
 */
package jfif;

import java.util.HashMap;

import model.Directory;

public class JfifDirectory extends Directory {
    protected static final HashMap<Integer, String> tagNames = new HashMap<>();

    @Override
    public String getName() {
        return "JFIF";
    }

    @Override
    protected HashMap<Integer, String> getTagNameMap() {
        return tagNames;
    }

    static {
        tagNames.put(5, "Version");
        tagNames.put(7, "Resolution Units");
        tagNames.put(10, "Y Resolution");
        tagNames.put(8, "X Resolution");
        tagNames.put(12, "Thumbnail Width Pixels");
        tagNames.put(13, "Thumbnail Height Pixels");
    }

    public JfifDirectory() {
        this.setDescriptor(new JfifDescriptor(this));
    }
}
