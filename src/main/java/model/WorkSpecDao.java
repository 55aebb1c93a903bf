/*
 * A lookup interface for a single work spec, found by its id.
 */
package model;

/**
 * Reads work specs from the work database.
 */
public interface WorkSpecDao {
    WorkSpec getWorkSpec(String id);
}
