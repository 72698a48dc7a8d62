// Stand-in for the Tencent Cloud CLS Android SDK: the log group messages of an upload, written in
// protobuf wire format (LogGroupList: 1 = LogGroup; LogGroup: 1 = log store, 2 = topic, 3 = source).
package cls.upload.proto;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class LogProto {

    private LogProto() {
    }

    // Writes a length-delimited field.
    static void writeField(ByteArrayOutputStream out, int field, byte[] value) {
        writeVarint(out, (field << 3) | 2);
        writeVarint(out, value.length);
        out.write(value, 0, value.length);
    }

    static void writeVarint(ByteArrayOutputStream out, int value) {
        while ((value & ~0x7F) != 0) {
            out.write((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.write(value);
    }

    public static final class LogGroup {

        private LogGroup() {
        }

        public static final class LogGroupBuilder {
            private String logStore;
            private String topic;
            private String source;

            public LogGroupBuilder setLogStore(String logStore) {
                this.logStore = logStore;
                return this;
            }

            public LogGroupBuilder setTopic(String topic) {
                this.topic = topic;
                return this;
            }

            public LogGroupBuilder setSource(String source) {
                this.source = source;
                return this;
            }

            byte[] toByteArray() {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                String[] values = {logStore, topic, source};
                for (int i = 0; i < values.length; i++) {
                    if (values[i] != null) {
                        writeField(out, i + 1, values[i].getBytes(StandardCharsets.UTF_8));
                    }
                }
                return out.toByteArray();
            }
        }
    }

    public static final class LogGroupList {
        private final List<byte[]> groups;

        private LogGroupList(List<byte[]> groups) {
            this.groups = groups;
        }

        public static LogGroupListBuilder newBuilder() {
            return new LogGroupListBuilder();
        }

        public byte[] toByteArray() {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (byte[] group : groups) {
                writeField(out, 1, group);
            }
            return out.toByteArray();
        }

        public static final class LogGroupListBuilder {
            private final List<byte[]> groups = new ArrayList<>();

            // Adds the group as it stands now.
            public LogGroupListBuilder addLogGroup(LogGroup.LogGroupBuilder group) {
                groups.add(group.toByteArray());
                return this;
            }

            public LogGroupList build() {
                return new LogGroupList(new ArrayList<>(groups));
            }
        }
    }
}
