/*
 * Immutable record of one stream row, built by CategoryDatabase.getStreams from the streams
 * table's six columns; the getters only read the fields set once in the constructor.
 */
package app.model;

/**
 * A stream of the provider's list.
 */
public final class LiveStream {
    private final String streamId;
    /**
     * Kept as text; getStreams sorts on it as an integer, so "9" comes before "10".
     */
    private final String number;
    private final String name;
    private final String streamType;
    private final String categoryId;
    private final String streamIcon;

    /**
     * Arguments follow the streams table's column order (stream_id, num, name, stream_type,
     * category_id, stream_icon); all are strings, so a swapped pair still compiles but mislabels
     * the fields.
     */
    public LiveStream(String streamId, String number, String name, String streamType, String categoryId, String streamIcon) {
        this.streamId = streamId;
        this.number = number;
        this.name = name;
        this.streamType = streamType;
        this.categoryId = categoryId;
        this.streamIcon = streamIcon;
    }

    public String getStreamId() {
        return streamId;
    }

    public String getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }

    public String getStreamType() {
        return streamType;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getStreamIcon() {
        return streamIcon;
    }
}
