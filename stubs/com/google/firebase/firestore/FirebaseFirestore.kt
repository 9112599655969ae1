// Stand-in for Cloud Firestore (firebase-firestore): an in-memory, read-only document store loaded from the JSON
// file named by system property `firestore.data` (unset or missing file = empty store). The file maps document
// paths ("centers/c1", "centers/c1/activities/bowling") to field objects; {"_timestamp": seconds} is a Timestamp,
// {"_geopoint": [lat, lng]} a GeoPoint. Reads answer as Tasks whose listeners run on the main thread.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Timestamp
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

class FirebaseFirestore private constructor(private val source: String?, private val docs: Map<String, JSONObject>, private val loadError: Exception?) {
    /**
     * Any path is accepted here; Firestore throws for a collection path with an even number of
     * segments.
     */
    fun collection(path: String) = CollectionReference(this, path)

    internal fun <T> answer(make: () -> T): Task<T> = if (loadError != null) Tasks.forException(loadError) else Tasks.forResult(make())

    @Suppress("UNCHECKED_CAST")
    internal fun read(path: String) = docs[path]?.let { decodeObject(it) as Map<String, Any> }

    internal fun list(collection: String): List<String> =
        docs.keys.filter { it.startsWith("$collection/") && it.indexOf('/', collection.length + 1) < 0 }.sorted()

    companion object {
        private var instance: FirebaseFirestore? = null

        /** Loads the store again when `firestore.data` names another file than last time. */
        @JvmStatic @Synchronized
        fun getInstance(): FirebaseFirestore {
            val source = System.getProperty("firestore.data")
            return instance?.takeIf { it.source == source } ?: load(source).also { instance = it }
        }

        private fun load(source: String?): FirebaseFirestore {
            val file = source?.let { File(it) }
            if (file == null || !file.isFile) return FirebaseFirestore(source, emptyMap(), null)
            return try {
                val root = JSONObject(file.readText())
                FirebaseFirestore(source, root.keys().asSequence().associateWith { root.getJSONObject(it) }, null)
            } catch (e: Exception) {
                FirebaseFirestore(source, emptyMap(), FirebaseFirestoreException("firestore.data unreadable: $e"))
            }
        }

        private fun decodeObject(o: JSONObject): HashMap<String, Any?> =
            o.keys().asSequence().associateWithTo(HashMap()) { decode(o.get(it)) }

        private fun decode(v: Any?): Any? = when (v) {
            null, JSONObject.NULL -> null
            is JSONObject -> when {
                // A one-key map under this name always becomes a Timestamp of whole seconds, so
                // such a map never comes back as a map, unlike in Firestore.
                v.length() == 1 && v.has("_timestamp") -> Timestamp(v.getLong("_timestamp"))
                v.length() == 1 && v.has("_geopoint") -> v.getJSONArray("_geopoint").let { GeoPoint(it.getDouble(0), it.getDouble(1)) }
                else -> decodeObject(v)
            }
            is JSONArray -> (0 until v.length()).mapTo(ArrayList()) { decode(v.get(it)) }
            is Int -> v.toLong()
            else -> v
        }
    }
}

/**
 * Carries only a message here; Firestore's exception also has a code.
 */
class FirebaseFirestoreException(message: String) : Exception(message)

/**
 * Unlike Firestore's GeoPoint, neither value is range-checked here.
 */
class GeoPoint(val latitude: Double, val longitude: Double)

class CollectionReference internal constructor(private val db: FirebaseFirestore, val path: String) {
    fun document(documentPath: String) = DocumentReference(db, "$path/$documentPath")
    fun get(): Task<QuerySnapshot> = db.answer {
        QuerySnapshot(db.list(path).map { QueryDocumentSnapshot(DocumentReference(db, it), db.read(it)!!) })
    }
}

class DocumentReference internal constructor(private val db: FirebaseFirestore, val path: String) {
    val id: String get() = path.substringAfterLast('/')
    fun collection(collectionPath: String) = CollectionReference(db, "$path/$collectionPath")
    fun get(): Task<DocumentSnapshot> = db.answer { DocumentSnapshot(this, db.read(path)) }
}

open class DocumentSnapshot internal constructor(val reference: DocumentReference, open val data: Map<String, Any>?) {
    val id: String get() = reference.id
    fun get(field: String): Any? = data?.get(field)
}

class QueryDocumentSnapshot internal constructor(reference: DocumentReference, override val data: Map<String, Any>) :
    DocumentSnapshot(reference, data)

class QuerySnapshot internal constructor(private val documents: List<QueryDocumentSnapshot>) : Iterable<QueryDocumentSnapshot> {
    override fun iterator() = documents.iterator()
}
