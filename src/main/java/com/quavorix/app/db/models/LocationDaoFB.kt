/*
 * Declares reading all, inserting one and deleting every stored location.
 */
package com.quavorix.app.db.models

interface LocationDaoFB {
    fun getAll(): List<LocationFB>

    fun insert(location: LocationFB)

    fun deleteAll()
}
