/*
 * Mutable holder of one parental lock row, filled by getLockEntry and written by addLockEntry.
 */
package app.model.db;

/**
 * The parental lock of one category for one user: lockStatus "1" locked, "0" open.
 */
public final class LockEntry {
    public String categoryId;
    public String username;
    public String lockStatus;
    public int userId;
}
