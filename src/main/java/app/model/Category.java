/*
 * Mutable holder of one category's id and name, filled by CategoryDatabase from its categories
 * table.
 */
package app.model;

/**
 * A stream category.
 */
public final class Category {
    public String categoryId;
    public String categoryName;
}
