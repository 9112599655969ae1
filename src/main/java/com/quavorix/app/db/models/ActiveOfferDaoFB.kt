/*
 * Declares the storage operations on active offers: read all, insert one and clear all.
 */
package com.quavorix.app.db.models

interface ActiveOfferDaoFB {
    fun getAll(): List<ActiveOfferFB>

    fun insert(activeOffer: ActiveOfferFB)

    fun deleteAll()
}
