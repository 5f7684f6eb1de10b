/*
 * Immutable pair of series id and name; toString gives the name, which an ArrayAdapter shows as
 * each row's text.
 */
package app.model.series;

/**
 * A series saved in the profile.
 */
public final class Series {
    public final String seriesId;
    public final String name;

    public Series(String seriesId, String name) {
        this.seriesId = seriesId;
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
