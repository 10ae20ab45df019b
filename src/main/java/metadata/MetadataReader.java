/*
 * Single entry point that wraps the input stream in a StreamReader, lets FormatReader fill a new
 * Metadata, and returns it.
 */
package metadata;

import java.io.InputStream;

import reader.StreamReader;

import model.Metadata;

import parser.FormatReader;

public class MetadataReader {

    public static Metadata readMetadata(InputStream inputStream) {
        Metadata metadata = new Metadata();
        new FormatReader().extract(new StreamReader(inputStream), metadata);
        return metadata;
    }
}
