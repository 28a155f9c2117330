/*
 * kotlinx.serialization serializer that stores an HDateTime as a single long, its time value, and
 * rebuilds it through HDateTime.valueOf.
 */
package com.zenlano.interfaces

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object HDateTimeAsLongSerializer : KSerializer<HDateTime> {

    /**
     * The serial name is HDateTime's simple name, the same name the string serializer uses, but
     * with the LONG kind.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(HDateTime::class.simpleName!!, PrimitiveKind.LONG)

    override fun serialize(encoder: Encoder, value: HDateTime) {
        encoder.encodeLong(value.time)
    }

    override fun deserialize(decoder: Decoder): HDateTime {
        return HDateTime.valueOf(decoder.decodeLong())
    }
}
