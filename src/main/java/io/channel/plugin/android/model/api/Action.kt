/*
 * Models three kinds of action (command, wam, web) as a sealed Parcelable hierarchy so they can
 * cross Android Parcel boundaries. Each Action wrapper writes only its attributes into the parcel,
 * and its Creator rebuilds the attribute through that attribute's own CREATOR, so wrapper and
 * attribute layouts are one and the same. No type tag is written, so a reader must already know
 * which subclass it expects. Every Creator must read fields in exactly the order writeToParcel
 * wrote them.
 */
package io.channel.plugin.android.model.api

import android.os.Parcel
import android.os.Parcelable
import java.util.LinkedHashMap

/**
 * Sealed, so the three nested data classes are the only implementations and a when over Action can
 * be exhaustive.
 */
sealed interface Action : Parcelable {

    data class Command(override val attributes: Attribute.Command) : Action {
        /**
         * Fixed tag per subclass; it is computed on demand and never written to the parcel.
         */
        override val type: String
            get() = "command"

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Delegates the whole layout to the attribute, so a Command parcel is byte-for-byte an
            // Attribute.Command parcel.
            attributes.writeToParcel(parcel, flags)
        }

        class Creator : Parcelable.Creator<Command> {
            override fun createFromParcel(parcel: Parcel): Command {
                // Reads straight through the attribute's Creator because the wrapper adds no
                // header of its own.
                return Command(Attribute.Command.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<Command?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Command> = Creator()
        }
    }

    data class Wam(override val attributes: Attribute.Wam) : Action {
        override val type: String
            get() = "wam"

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            attributes.writeToParcel(parcel, flags)
        }

        class Creator : Parcelable.Creator<Wam> {
            override fun createFromParcel(parcel: Parcel): Wam {
                return Wam(Attribute.Wam.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<Wam?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Wam> = Creator()
        }
    }

    data class Web(override val attributes: Attribute.Web) : Action {
        override val type: String
            get() = "web"

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            attributes.writeToParcel(parcel, flags)
        }

        class Creator : Parcelable.Creator<Web> {
            override fun createFromParcel(parcel: Parcel): Web {
                return Web(Attribute.Web.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<Web?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Web> = Creator()
        }
    }

    val type: String

    /**
     * Declared as the base Attribute type; each subclass overrides it with its own narrower
     * attribute type.
     */
    val attributes: Attribute

    sealed interface Attribute : Parcelable {

        /**
         * Parcel layout: appId, name, then a presence flag, and if present a count followed by
         * key/value string pairs.
         */
        data class Command(
            val appId: String,
            val name: String,
            val params: Map<String, String>?
        ) : Attribute {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(appId)
                parcel.writeString(name)
                // The flag keeps null apart from empty: null writes only 0, an empty map writes 1
                // then size 0, and {"a":"b"} writes 1, 1, "a", "b".
                if (params == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(params.size)
                    params.forEach {
                        parcel.writeString(it.key)
                        parcel.writeString(it.value)
                    }
                }
            }

            class Creator : Parcelable.Creator<Command> {
                override fun createFromParcel(parcel: Parcel): Command {
                    // appId and name are read with !!, so a parcel holding null in either slot
                    // throws NullPointerException here.
                    return Command(
                        appId = parcel.readString()!!,
                        name = parcel.readString()!!,
                        params = if (parcel.readInt() == 0) {
                            null
                        } else {
                            val size = parcel.readInt()
                            // readString returns nullable strings, so the map is built with
                            // nullable types and then cast to Map<String, String>. LinkedHashMap
                            // keeps entries in parcel order, which is the iteration order of the
                            // map that was written.
                            val map = LinkedHashMap<String?, String?>(size)
                            repeat(size) {
                                map[parcel.readString()] = parcel.readString()
                            }
                            @Suppress("UNCHECKED_CAST")
                            map as Map<String, String>
                        }
                    )
                }

                override fun newArray(size: Int): Array<Command?> = arrayOfNulls(size)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Command> = Creator()
            }
        }

        data class Web(
            val url: String
        ) : Attribute {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // The layout is just the url string.
                parcel.writeString(url)
            }

            class Creator : Parcelable.Creator<Web> {
                override fun createFromParcel(parcel: Parcel): Web {
                    return Web(
                        url = parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<Web?> = arrayOfNulls(size)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Web> = Creator()
            }
        }

        data class Wam(
            val appId: String,
            val name: String,
            val wamArgs: Map<String, Any>
        ) : Attribute {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(appId)
                parcel.writeString(name)
                // wamArgs is non-null, so no presence flag is written and a size of 0 simply means
                // empty.
                parcel.writeInt(wamArgs.size)
                wamArgs.forEach {
                    parcel.writeString(it.key)
                    // writeValue prefixes each value with a type tag so readValue can restore its
                    // type; a value whose type Parcel cannot write makes this call throw.
                    parcel.writeValue(it.value)
                }
            }

            class Creator : Parcelable.Creator<Wam> {
                override fun createFromParcel(parcel: Parcel): Wam {
                    return Wam(
                        appId = parcel.readString()!!,
                        name = parcel.readString()!!,
                        wamArgs = let {
                            // let only scopes the local map; the size read here must match the
                            // count written by writeToParcel.
                            val size = parcel.readInt()
                            val map = LinkedHashMap<String?, Any?>(size)
                            repeat(size) {
                                // Passing Wam's class loader lets readValue resolve Parcelable or
                                // Serializable values that need it.
                                map[parcel.readString()] = parcel.readValue(Wam::class.java.classLoader)
                            }
                            @Suppress("UNCHECKED_CAST")
                            map as Map<String, Any>
                        }
                    )
                }

                override fun newArray(size: Int): Array<Wam?> = arrayOfNulls(size)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Wam> = Creator()
            }
        }
    }
}
