/*
 * Holds the database that a data migration runs against.
 */
package migration;

/** A data migration to run on a database. */
public final class MigrationTask {
    public final Object database;

    public MigrationTask(local.LocalDatabase database) {
        this.database = database;
    }
}
