/*
 * Contract for reading, inserting and deleting all stored Funcard rows.
 */
package com.quavorix.app.db.models

interface FuncardDao {
    fun getAll(): List<Funcard>

    fun insert(funcard: Funcard)

    fun deleteAll()
}
