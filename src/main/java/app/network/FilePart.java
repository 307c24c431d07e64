/*
 * Holds one upload's file name and raw bytes for a multipart body.
 */
package app.network;

public final class FilePart {

    public String fileName;
    public byte[] data;
}
