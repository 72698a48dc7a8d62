/*
 * Holds one log group's builder with its target log store and source, and serialises it as a
 * protobuf log-group list; LZ4 compression and the protobuf content type are the default request
 * settings.
 */
package cls.upload.request;

import cls.upload.proto.Compression;
import cls.upload.proto.LogProto;

public class ProtoRequest extends BaseRequest {

    //pb类型需要指定的压缩类型，默认使用lz4
    public Compression.CompressionType compression = Compression.CompressionType.LZ4;
    //pb类型请求需要指定contentType，默认使用application/x-protobuf.
    public String contentType = "application/x-protobuf";

    public String topic;
    public String source;
    public String logStore;
    public LogProto.LogGroup.LogGroupBuilder logBuilder;

    public ProtoRequest(
            String topic,
            String source,
            String logStore,
            LogProto.LogGroup.LogGroupBuilder logBuilder) {
        this.topic = topic;
        this.source = source;
        this.logStore = logStore;
        this.logBuilder = logBuilder;
    }

    /**
     * Mutates the shared logBuilder before serialising, so each call overwrites the store, topic
     * and source set by the last; the topic comes from logTopic rather than the topic field, and a
     * null or empty source falls back to defaultSource.
     */
    public byte[] buildBody(String defaultSource, String logTopic) {
        LogProto.LogGroupList.LogGroupListBuilder logGroupListBuilder = LogProto.LogGroupList.newBuilder();
        logBuilder.setLogStore(logStore);
        logBuilder.setTopic(logTopic);
        if (source != null && !source.isEmpty()) {
            logBuilder.setSource(source);
        } else {
            logBuilder.setSource(defaultSource);
        }
        // Wraps the single group in a one-element list and returns that list's encoded bytes.
        return logGroupListBuilder.addLogGroup(logBuilder).build().toByteArray();
    }

    public String getTopic() {
        return topic;
    }

}
