/*
 * Holds a query with its arguments turned into strings. openCursor runs it for the caller to read
 * and close, while forEachRow reads every row and closes the cursor itself.
 */
package local;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.function.Consumer;

/** One query on the local database, with its arguments bound as text. */
public final class SqlQuery {
    private final SQLiteDatabase db;
    private final String sql;
    private final String[] args;

    SqlQuery(SQLiteDatabase db, String sql, Object[] args) {
        this.db = db;
        this.sql = sql;
        this.args = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            // String.valueOf turns 42 into "42" and a null argument into the text "null", not SQL
            // NULL.
            this.args[i] = String.valueOf(args[i]);
        }
    }

    /** Runs the query; the caller closes the cursor. */
    public Cursor openCursor() {
        return db.rawQuery(sql, args);
    }

    /** Runs the query, hands each row to handler and closes the cursor. */
    public void forEachRow(Consumer<Cursor> handler) {
        try (Cursor row = openCursor()) {
            while (row.moveToNext()) {
                handler.accept(row);
            }
        }
    }
}
