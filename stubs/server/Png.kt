// A stand-in for the app's server, for local runs and tests: draws the placeholder pictures it
// links (sleep images, quote backgrounds, news art) as small PNGs written by code.
package server

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream

object Png {
    /** A vertical two-colour gradient with a round "moon"; colours and position follow [seed]'s hash. */
    fun picture(seed: String, width: Int = 360, height: Int = 480): ByteArray {
        val h = seed.hashCode()
        val top = intArrayOf(h and 0x3f, (h shr 6) and 0x3f, 0x40 + ((h shr 12) and 0x3f))
        val bottom = intArrayOf(0x60 + ((h shr 18) and 0x7f), 0x30 + ((h shr 25) and 0x3f), 0x80 + ((h shr 3) and 0x7f))
        val cx = width * (20 + (h ushr 8) % 60) / 100; val cy = height * (15 + (h ushr 16) % 30) / 100; val r = width / 8
        val raw = ByteArrayOutputStream()
        for (y in 0 until height) {
            raw.write(0) // filter: none
            for (x in 0 until width) {
                val inMoon = (x - cx) * (x - cx) + (y - cy) * (y - cy) <= r * r
                for (c in 0..2) raw.write(if (inMoon) 0xf0 else top[c] + (bottom[c] - top[c]) * y / height)
            }
        }
        val idat = ByteArrayOutputStream().also { DeflaterOutputStream(it).use { d -> raw.writeTo(d) } }.toByteArray()
        val ihdr = ByteArrayOutputStream().also { DataOutputStream(it).apply { writeInt(width); writeInt(height); write(byteArrayOf(8, 2, 0, 0, 0)) } }.toByteArray()
        val out = ByteArrayOutputStream()
        out.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
        chunk(out, "IHDR", ihdr); chunk(out, "IDAT", idat); chunk(out, "IEND", ByteArray(0))
        return out.toByteArray()
    }

    private fun chunk(out: ByteArrayOutputStream, type: String, data: ByteArray) {
        val d = DataOutputStream(out)
        val t = type.toByteArray(Charsets.US_ASCII)
        d.writeInt(data.size); d.write(t); d.write(data)
        d.writeInt(CRC32().apply { update(t); update(data) }.value.toInt())
    }
}
