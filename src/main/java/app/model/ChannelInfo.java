/*
 * Mutable holder of a favourite's stream id and name, filled by ChannelDatabase.getChannels.
 */
package app.model;

/**
 * A channel saved among a user's favourites.
 */
public final class ChannelInfo {
    public String streamId;
    public String name;
}
