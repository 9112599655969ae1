/*
 * Groups a card's number, PIN, name and customization list together.
 */
package com.quavorix.app.db.models

data class FuncardNew(
    val funCardNumber: String,
    val funCardPin: String,
    val funCardName: String,
    val cardCustomizations: ArrayList<CardCustomizations>
)
