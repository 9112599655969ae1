/*
 * Groups FAQ entries into four separate lists, one per topic section.
 */
package com.quavorix.app.db.models

data class FaqSectionsFB (
        val birthdaysFaqs: ArrayList<FaqFB>,
        val bowlingFaqs: ArrayList<FaqFB>,
        val funcardsFaqs: ArrayList<FaqFB>,
        val specialsFaqs: ArrayList<FaqFB>
)
