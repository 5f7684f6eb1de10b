/*
 * Mutable holder of one guide channel's id and name, which CategoryDatabase.insertEpgChannels
 * stores.
 */
package app.model;

/**
 * A channel of the EPG guide.
 */
public final class EpgChannel {
    public String channelId;
    public String name;
}
