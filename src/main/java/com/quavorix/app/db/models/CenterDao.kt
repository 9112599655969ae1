/*
 * Contract for reading every stored Center and inserting one.
 */
package com.quavorix.app.db.models

interface CenterDao {
    fun getAll(): List<Center>

    fun insert(center: Center)
}
