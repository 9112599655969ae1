/*
 * One question and answer, with a mutable isExpanded flag starting false.
 */
package com.quavorix.app.db.models

data class FaqFB(
        val question: String,
        val answer: String,
        var isExpanded: Boolean = false
) {
}
