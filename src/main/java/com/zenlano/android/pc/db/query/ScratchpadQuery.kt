/*
 * Stores JSON-encoded values in the Scratchpad table under a context, category and id. The reified
 * wrappers use the value type's simple class name as the category and pass it to the string-based
 * methods. A write deletes any row with the same context, category and id and then inserts a new
 * row stamped with the current time. A read ignores context and returns the newest row for a
 * category and id. Rows can be deleted by context, or by category and a list of ids.
 */
package com.zenlano.android.pc.db.query

import com.zenlano.interfaces.HDateTime
import com.zenlano.interfaces.IDatabase
import com.zenlano.interfaces.IQuery
import javax.inject.Inject
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Reads and writes entries of the Scratchpad table
 *
 * @property db IDatabase
 */
class ScratchpadQuery @Inject constructor(private val db: IDatabase){
    inline fun <reified TValue> insertNewVersion(context: Int, key: String, value: TValue) {
        // Two types with the same simple name in different packages share a category; a null
        // simpleName becomes the text "null".
        insertNewVersion(context, key, TValue::class.simpleName.toString(), Json.encodeToString(value))
    }

    inline fun <reified TValue> getLatestVersion(key: String): TValue? {
        val category = TValue::class.simpleName.toString()
        // Returns null when no row matches; otherwise decodes with the default Json settings into
        // TValue.
        val json = getLatestVersion(category, key) ?: return null
        return Json.decodeFromString(json)
    }

    inline fun <reified TValue> deleteKeys(keys: Iterable<String>) {
        val category = TValue::class.simpleName.toString()
        deleteKeys(category, keys)
    }

    fun insertNewVersion(context: Int, key: String, category: String, json: String){
        // Deleting first leaves one row per context, category and id after the insert.
        run {
            var q = db.createQuery(
                " delete from Scratchpad " +
                        " where context = @context and category = @category and id = @id "
            )
            q.addParameter("@context", context)
            q.addParameter("@category", category)
            q.addParameter("@id", key)
            db.execNonQuery(q)
        }
        run {
            var q = db.createQuery(
                " insert into Scratchpad " +
                    " (context, category, id, value, updated) values " +
                    " (@context, @category, @id, @value, @updated) "
            )
            q.addParameter("@context", context)
            q.addParameter("@category", category)
            q.addParameter("@id", key)
            q.addParameter("@value", json)
            // This timestamp is what getLatestVersion orders by to find the newest value.
            q.addParameter("@updated", HDateTime())
            db.execNonQuery(q)
        }
    }

    fun getLatestVersion(category: String, key: String): String? {
        // No context filter: if several contexts hold the same category and id, the most recently
        // updated row wins.
        val q: IQuery = db.createQuery(
            " select value from Scratchpad " +
                " where category = @category and id = @id " +
                " order by updated desc " +
                " LIMIT 1"
        )
        q.addParameter("@category", category)
        q.addParameter("@id", key)
        return db.execStringScalar(q)
    }

    fun deleteContext(context: Int){
        // Removes every category and id stored under this context.
        val q = db.createQuery(" delete from Scratchpad " + " where context = @context ")
        q.addParameter("@context", context)
        db.execNonQuery(q)
    }

    fun deleteKeys(category: String, keys: Iterable<String>){
        // one numbered @keyN placeholder per key, bound below in the same order
        var i = 0
        // For keys ["a", "b"] the list becomes "@key0, @key1", since joinToString separates with
        // ", ".
        val q = db.createQuery(
                " delete from Scratchpad " +
                    " where category = @category " +
                    " and id in ( ${keys.joinToString { "@key${i++}" } } ) ")
        // The counter is reset so bound names match the placeholders; keys is iterated twice, so
        // it must yield the same order both times.
        i = 0
        keys.forEach { key -> q.addParameter("@key${i++}", key) }
        q.addParameter("@category", category)
        db.execNonQuery(q)
    }
}
