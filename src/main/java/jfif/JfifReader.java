/*
 * Reads JFIF header fields from APP0 segments into the metadata. processSegments checks each
 * segment for the "JFIF" prefix and hands matching ones to extractJfif. extractJfif adds a new
 * JfifDirectory and reads values at fixed offsets, using each offset as the tag number. Each
 * matching segment produces its own directory.
 */
package jfif;

import segment.SegmentProcessor;
import segment.SegmentType;

import java.io.IOException;
import java.util.Collections;

import reader.ByteArrayReader;
import reader.IndexedReader;

import model.Directory;
import model.Metadata;

public class JfifReader implements SegmentProcessor {
    @Override
    public void processSegments(Iterable<byte[]> segments, Metadata metadata, SegmentType segmentType) {
        for (byte[] segmentBytes : segments) {
            // only segments starting with the "JFIF" identifier are read
            if (segmentBytes.length >= 4 && "JFIF".equals(new String(segmentBytes, 0, 4))) {
                IndexedReader reader = new ByteArrayReader(segmentBytes);

                this.extractJfif(reader, metadata);
            }
        }

    }

    @Override
    public Iterable<SegmentType> getSegmentTypes() {
        return Collections.singletonList(SegmentType.APP0);
    }

    public void extractJfif(IndexedReader reader, Metadata metadata) {
        // The directory is added before any read, so a short segment still leaves a directory
        // holding the values read before the failing offset, plus the error text.
        Directory directory = new JfifDirectory();
        metadata.addDirectory(directory);

        try {
            // Offsets count from the segment start, including the identifier, and match the keys
            // in JfifDirectory's name map. Two-byte values are read at 5, 8 and 10, and one-byte
            // values at 7, 12 and 13.
            directory.setValue(5, reader.readUInt16(5));
            directory.setValue(7, reader.readUInt8(7));
            directory.setValue(8, reader.readUInt16(8));
            directory.setValue(10, reader.readUInt16(10));
            directory.setValue(12, reader.readUInt8(12));
            directory.setValue(13, reader.readUInt8(13));
        } catch (IOException e) {
            directory.addError(e.getMessage());
        }

    }
}
