/*
 * Carries one deal or perk entry across a Parcel. writeToParcel and CREATOR.createFromParcel walk
 * the fields in the same fixed order. A nullable long, map or nested ActionFB is preceded by a 0/1
 * presence flag.
 */
package com.quavorix.app.db.models

import android.os.Parcel
import android.os.Parcelable

data class DealsPerksFB(
        val id: String,
        val priority: Long?,
        val body: String?,
        val title: String?,
        val subtitle: String?,
        val disclaimer: String?,
        val images: Map<String, String>?,

        val titleHighlights: ArrayList<String>?,
        val deepLink: String?,
        val action: ActionFB?
): Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(id)
            // A 1 flag precedes the long, and a lone 0 marks null; the reader checks the flag
            // first, so priority 5 is written as 1, 5.
            priority.nullSafeRun { writeInt(1); writeLong(it) } ?: writeInt(0)
            writeString(body)
            writeString(title)
            writeString(subtitle)
            writeString(disclaimer)
            // Written as flag 1, then the entry count, then key and value for each entry; the
            // reader refills a LinkedHashMap, so entries come back in write order.
            images.nullSafeRun {
                writeInt(1)
                writeInt(it.size)
                it.forEach { writeString(it.key); writeString(it.value) }
            } ?: writeInt(0)
            writeStringList(titleHighlights)
            writeString(deepLink)
            action.nullSafeRun {
                writeInt(1)
                // ActionFB appends its own fields here, and ActionFB.CREATOR reads them back from
                // the same point in the stream.
                action.nullSafeRun { it.writeToParcel(dest, flags) }
            } ?: writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DealsPerksFB> = object : Parcelable.Creator<DealsPerksFB> {
            override fun createFromParcel(source: Parcel): DealsPerksFB {
                return with(source) {
                    // Arguments are read in exactly the order writeToParcel wrote them; reordering
                    // either side misaligns every later field.
                    DealsPerksFB(
                            id = readString(),
                            priority = if (readInt() == 0) null else readLong(),
                            body = readString(),
                            title = readString(),
                            subtitle = readString(),
                            disclaimer = readString(),
                            images = if (readInt() == 0) null else readInt().let { count -> LinkedHashMap<String, String>(count).apply { repeat(count) { put(readString(), readString()) } } },
                            titleHighlights = createStringArrayList(),
                            deepLink = readString(),
                            action = if (readInt() == 0) null else ActionFB.CREATOR.createFromParcel(source)
                    )
                }
            }

            override fun newArray(size: Int): Array<DealsPerksFB?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/**
 * Runs block on a non-null receiver and yields null otherwise, so the elvis branches above write
 * the 0 flag.
 */
private inline fun <T, R> T?.nullSafeRun(block: (T) -> R): R? = this?.let(block)
