/*
 * kotlinx.serialization serializer that writes an HDateTime as text formatted with DateFormat_YMD
 * and reads it back through HDateTime.valueOf on a string.
 */
package com.zenlano.interfaces

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object HDateTimeAsStringSerializer : KSerializer<HDateTime> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(HDateTime::class.simpleName!!, PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: HDateTime) {
        encoder.encodeString(HDateTime.DateFormat_YMD.format(value))
    }

    override fun deserialize(decoder: Decoder): HDateTime {
        // A round trip keeps only what DateFormat_YMD writes, and decoding relies on valueOf
        // accepting that text.
        return HDateTime.valueOf(decoder.decodeString())
    }

}
