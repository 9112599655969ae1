/*
 * Names a document and optionally gives its sort order, title and URL.
 */
package com.quavorix.app.db.models

data class LegalDocumentFB(
    val name: String,
    val sortOrder: Long?,
    val title: String?,
    val url: String?
)
