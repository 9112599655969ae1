/*
 * Contract for reading every stored ActivityFB and inserting one.
 */
package com.quavorix.app.db.models

interface ActivityDaoFB {
    fun getAll(): List<ActivityFB>

    fun insert(activity: ActivityFB)
}
