/*
 * Holds an activity record (localized text maps, optional images, tags, bookable options, media,
 * party size limits and subtypes) and flattens it into an Android Parcel and back. writeToParcel
 * writes the fields in one fixed order: each nullable collection gets a 1/0 presence flag and then
 * a size, and MediaFB and SubtypeFB entries are handed to their own writeToParcel.
 * CREATOR.createFromParcel reads exactly the same sequence, so the two methods must change
 * together, or every later field is read from the wrong position.
 */
package com.quavorix.app.db.models

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.DateTime

/**
 * As a data class, equals, hashCode and copy use all fourteen constructor properties. Only code,
 * media, partySizeLimits and sku are var and can be reassigned after construction.
 */
data class ActivityFB(
        var code: String,
        val highlightable: Boolean,
        val title: MutableMap<String, String>,
        val about: MutableMap<String, String>?,
        val images: MutableMap<String, String>?,
        val tagline: MutableMap<String, String>?,
        val tags: ArrayList<MutableMap<String, String>>?,
        val bookable: Map<String, Map<String, String>>?,
        var media: MutableMap<String, MediaFB>?,
        var partySizeLimits: Map<String, Any?>?,
        val subtypes: ArrayList<SubtypeFB>?,
        val priority: Long,
        var sku: String?,
        val timeStamp: DateTime
) : Parcelable {

    /**
     * Returns 0, so the Parcelable contract is told that no file descriptors are part of the
     * contents.
     */
    override fun describeContents() = 0

    /**
     * The order of writes below is the wire format that createFromParcel depends on. The
     * primitives come first, then the collections, then priority, sku and timeStamp.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(code)
            // A Boolean is written as an int, and the reader treats any nonzero value as true.
            writeInt(if (highlightable) 1 else 0)

            // Write title
            writeInt(title.size)
            // title is non-null, so it gets no presence flag, only a size. For example,
            // {"en":"Hike"} is written as 1, "en", "Hike".
            title.forEach {
                writeString(it.key)
                writeString(it.value)
            }

            // Write about nullable
            about?.let {
                // The 1 marks the map as present, and the else branch writes 0 for null. An empty
                // map writes 1 then 0 and comes back as an empty map, not null.
                writeInt(1)
                writeInt(it.size)
                it.forEach {
                    writeString(it.key)
                    writeString(it.value)
                }
            } ?: run { writeInt(0) }

            // Write images nullable
            images?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach {
                    writeString(it.key)
                    writeString(it.value)
                }
            } ?: run { writeInt(0) }

            // Write tagline nullable
            tagline?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach {
                    writeString(it.key)
                    writeString(it.value)
                }
            } ?: run { writeInt(0) }

            // Write tags nullable
            tags?.let {
                // Nested format: presence flag, list length, then for each map its own size
                // followed by its key/value strings. For example, [{"a":"b"}] becomes 1, 1, 1,
                // "a", "b".
                writeInt(1)
                writeInt(it.size)
                it.forEach {
                    writeInt(it.size)
                    it.forEach {
                        writeString(it.key)
                        writeString(it.value)
                    }
                }
            } ?: run { writeInt(0) }

            // Write bookable nullable
            bookable?.let {
                // Each outer key is followed by its inner map's size and pairs. For example,
                // {"std": {"price":"10"}} becomes 1, 1, "std", 1, "price", "10".
                writeInt(1)
                writeInt(it.size)
                it.forEach {
                    writeString(it.key)
                    writeInt(it.value.size)
                    it.value.forEach {
                        writeString(it.key)
                        writeString(it.value)
                    }
                }
            } ?: run { writeInt(0) }

            // Write media nullable
            media?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach {
                    writeString(it.key)
                    // Each MediaFB writes its own fields inline after its key, and the same flags
                    // are passed on. The reader calls MediaFB.CREATOR at the same point.
                    it.value.writeToParcel(this, flags)
                }
            } ?: run { writeInt(0) }

            // Write partySizeLimits nullable
            partySizeLimits?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach {
                    writeString(it.key)
                    // writeValue stores a type tag before each value, so the entries of this Any?
                    // map can hold mixed types or null. readValue uses that tag when reading back.
                    writeValue(it.value)
                }
            } ?: run { writeInt(0) }

            // Write subtypes nullable
            subtypes?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach {
                    // Subtypes carry no key: the count is followed directly by each SubtypeFB's
                    // own serialized fields.
                    it.writeToParcel(this, flags)
                }
            } ?: run { writeInt(0) }

            // Write remaining class props
            writeLong(priority)
            // sku is nullable, and writeString records null so that readString can return it.
            writeString(sku)
            // timeStamp is written with Java serialization. The reader casts it back to DateTime.
            writeSerializable(timeStamp)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActivityFB> = object : Parcelable.Creator<ActivityFB> {
            override fun createFromParcel(parcel: Parcel): ActivityFB {
                // run makes the parcel the receiver for every read below. The return inside the
                // block returns from createFromParcel itself.
                return parcel.run {
                    val localCode = readString()
                    // Mirrors the int written for highlightable: 0 is false and anything else is
                    // true.
                    val localHighlightable = readInt() != 0
                    var localTitle = mutableMapOf<String, String>()
                    mutableMapOf<String, String>().apply {
                        // The range is built once, so readInt runs one time to get the entry
                        // count, not once per loop pass. The same holds for every counted loop
                        // below.
                        for (i in 0 until readInt()) {
                            val key = readString()
                            val value = readString()
                            Pair(key, value).apply {
                                put(first, second)
                            }
                        }
                    }.apply {
                        // The map built by apply is then assigned to localTitle.
                        localTitle = this
                    }
                    // Get nullable about
                    val localAbout = readInt().let {
                        // The flag read here is the 1 or 0 that writeToParcel wrote for about. On
                        // 0, nothing more is read for this field.
                        if (it == 0) {
                            null
                        } else {
                            mutableMapOf<String, String>().apply {
                                for (i in 0 until readInt()) {
                                    val key = readString()
                                    val value = readString()
                                    Pair(key, value).apply {
                                        put(first, second)
                                    }
                                }
                            }.also {
                                it
                            }
                        }

                    }
                    // Get nullable images
                    val localImages = readInt().let {
                        if (it == 0) {
                            null
                        } else {
                            mutableMapOf<String, String>().apply {
                                for (i in 0 until readInt()) {
                                    val key = readString()
                                    val value = readString()
                                    Pair(key, value).apply {
                                        put(first, second)
                                    }
                                }
                            }.also {
                                it
                            }
                        }

                    }
                    // Get nullable tagline
                    val localTagline = readInt().let {
                        if (it == 0) {
                            null
                        } else {
                            mutableMapOf<String, String>().apply {
                                for (i in 0 until readInt()) {
                                    val key = readString()
                                    val value = readString()
                                    Pair(key, value).apply {
                                        put(first, second)
                                    }
                                }
                            }.also {
                                it
                            }
                        }

                    }
                    // Get nullable tags
                    val localTags = readInt().let {
                        if (it == 0) {
                            null
                        } else {
                            arrayListOf<MutableMap<String, String>>().apply {
                                // The outer count is the number of maps in the list. Inside, a new
                                // count is read for each map before its key/value strings.
                                for (i in 0 until readInt()) {
                                    // also is used here instead of apply so that it refers to the
                                    // new map, while the map is then added to the list through
                                    // run.
                                    mutableMapOf<String, String>().also {
                                        for (j in 0 until readInt()) {
                                            val k = readString()
                                            val v = readString()
                                            Pair(k, v).apply {
                                                it.put(first, second)
                                            }
                                        }
                                    }.run {
                                        add(this)
                                    }
                                }
                            }.also { it }
                        }
                    }
                    // Get nullable bookable
                    val localBookable = readInt().let {
                        if (it == 0) {
                            null
                        } else {
                            mutableMapOf<String, MutableMap<String, String>>().apply {
                                for (i in 0 until readInt()) {
                                    // Get map key
                                    val k = readString()
                                    // Get the value
                                    val v = mutableMapOf<String, String>().apply {
                                        for (p in 0 until readInt()) {
                                            val key = readString()
                                            val value = readString()
                                            Pair(key, value).apply {
                                                put(first, second)
                                            }
                                        }
                                    }.run {
                                        this
                                    }
                                    // Puts the outer key and its finished inner map into the outer
                                    // map, which is the apply receiver.
                                    Pair(k, v).apply {
                                        put(first, second)
                                    }
                                }
                            }.also {
                                it
                            }
                        }

                    }
                    // Get nullable media
                    val localMedia = readInt().let {
                        if (it == 0) {
                            null
                        } else {
                            mutableMapOf<String, MediaFB>().apply {
                                for (i in 0 until readInt()) {
                                    val key = readString()
                                    // this@run refers to the parcel, because inside apply this is
                                    // the map being filled. MediaFB.CREATOR then reads the media
                                    // fields from the current position.
                                    val value = MediaFB.CREATOR.createFromParcel(this@run)
                                    Pair(key, value).apply {
                                        put(first, second)
                                    }
                                }
                            }.also {
                                it
                            }
                        }

                    }
                    // Get nullable partySize
                    val localPartySizeLimits = readInt().let {
                        if (it == 0) {
                            null
                        } else {
                            mutableMapOf<String, Any?>().apply {
                                for (i in 0 until readInt()) {
                                    val key = readString()
                                    // The class loader of ActivityFB is passed so that readValue
                                    // can resolve the classes named by the type tags writeValue
                                    // stored.
                                    val value = readValue(ActivityFB::class.java.classLoader)
                                    Pair(key, value).apply {
                                        put(first, second)
                                    }
                                }
                            }.also {
                                it
                            }
                        }

                    }
                    // Get nullable subtypes
                    val localSubtypes = readInt().let {
                        if (it == 0) {
                            null
                        } else {
                            arrayListOf<SubtypeFB>().apply {
                                for (i in 0 until readInt()) {
                                    // this@run again passes the parcel rather than the list
                                    // receiver, and each SubtypeFB is read in the order it was
                                    // written.
                                    add(SubtypeFB.CREATOR.createFromParcel(this@run))
                                }
                            }.also { it }
                        }

                    }
                    val localPriority = readLong()
                    val localSku = readString()
                    // The cast to the non-null DateTime type throws if the serialized object is
                    // null or of another type.
                    val localTimestamp = readSerializable() as DateTime
                    // The arguments follow the constructor's parameter order, which is also the
                    // order the fields were read.
                    return ActivityFB(localCode,
                            localHighlightable,
                            localTitle,
                            localAbout,
                            localImages,
                            localTagline,
                            localTags,
                            localBookable,
                            localMedia,
                            localPartySizeLimits,
                            localSubtypes,
                            localPriority,
                            localSku,
                            localTimestamp)
                }
            }

            // Required by Parcelable.Creator for building arrays of this type. It returns an array
            // of the requested size with every slot null.
            override fun newArray(size: Int): Array<ActivityFB?> {
                val activities = arrayOfNulls<ActivityFB>(size)
                return activities
            }
        }

    }
}
