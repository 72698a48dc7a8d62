// Stand-in for the Tencent Cloud CLS Android SDK: compression types of a protobuf upload.
package cls.upload.proto;

public final class Compression {

    private Compression() {
    }

    // Body compression of an upload.
    public enum CompressionType {
        LZ4
    }
}
