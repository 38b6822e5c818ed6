package unnamed;

import android.database.sqlite.SQLiteProgram;

import androidx.sqlite.db.framework.FrameworkSQLiteProgram;

/** The SQLite support library's program over a framework query (its class is Kotlin-internal, so Java extends it). */
public class QueryWrapper extends FrameworkSQLiteProgram {
    public QueryWrapper(SQLiteProgram delegate) {
        super(delegate);
    }
}
