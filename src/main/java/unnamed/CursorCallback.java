package unnamed;

import androidx.sqlite.db.SupportSQLiteQuery;

/** A query of the SQLite support library: onQuery binds its arguments to the program. */
public interface CursorCallback extends SupportSQLiteQuery {
    default void onQuery(QueryWrapper program) {
        bindTo(program);
    }
}
