/*
 * Runs a block inside a SQLite transaction and returns its result, committing only when the block
 * finishes without throwing.
 */
package db.transaction

import android.database.sqlite.SQLiteDatabase

inline fun <T> runInTransaction(
    database: SQLiteDatabase,
    exclusive: Boolean = true,
    block: (SQLiteDatabase) -> T
): T {
    if (exclusive) {
        database.beginTransaction()
    } else {
        database.beginTransactionNonExclusive()
    }

    try {
        val result = block(database)
        // Skipped when block throws, so endTransaction then rolls back.
        database.setTransactionSuccessful()
        return result
    } finally {
        database.endTransaction()
    }
}
