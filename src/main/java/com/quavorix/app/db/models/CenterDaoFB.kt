/*
 * Contract for reading every stored CenterFB and inserting one.
 */
package com.quavorix.app.db.models

interface CenterDaoFB {
    fun getAll(): List<CenterFB>

    fun insert(center: CenterFB)
}
