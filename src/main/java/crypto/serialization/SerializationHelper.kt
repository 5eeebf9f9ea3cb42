/*
 * Gathers unrelated single-method implementations on one stateless class: loading a MIDI extractor
 * class by reflection, wrapping a JSONObject, parsing HMAC parameters from a serialized key proto,
 * releasing a holder at most once, building an e82 from a key's parts, and creating a concurrent
 * sorted map. The companion keeps one instance per role, two parallel lists of parameter names,
 * and static helpers for copy-length arithmetic, copy-bound checks, resuming a continuation and
 * null-or-empty string tests. None of the methods shares state with another, so they can be called
 * in any order.
 */
package crypto.serialization

import eg.k0_2
import eg.v_2
import i7.c0_2
import java.lang.reflect.Constructor
import java.security.GeneralSecurityException
import java.util.concurrent.ConcurrentSkipListMap
import jg.w_2
import ke.m_2
import org.json.JSONObject
import app.render.c32
import app.render.cw
import app.render.e82
import app.render.i32
import app.render.j02
import app.render.ko0
import app.render.l42
import app.render.ln
import app.render.m42
import app.render.my1
import app.render.n42
import app.render.p62
import app.render.q82
import app.render.ra2
import app.render.s0_2
import app.render.s72
import app.render.s92
import app.render.t62
import app.render.w22
import app.render.x0_2
import app.render.y10
import app.render.y42
import app.render.zm0
import w9.n6_2

class SerializationHelper : b_2,
    m_2,
    s0_2,
    zm0,
    cw,
    c32,
    w22 {

    @Throws(ClassNotFoundException::class, NoSuchMethodException::class)
    override fun a(): Constructor<out x0_2> {
        // Class.forName throws ClassNotFoundException when the extractor is not on the classpath,
        // asSubclass throws ClassCastException if it is not an x0_2, and getConstructor needs a
        // public no-argument constructor or throws NoSuchMethodException.
        return Class
            .forName("androidx.media3.decoder.midi.MidiExtractor")
            .asSubclass(x0_2::class.java)
            .getConstructor()
    }


    override fun c(jsonObject: JSONObject): Any {
        return y10(jsonObject)
    }

    @Throws(GeneralSecurityException::class)
    override fun d(outputPrefixTypeEnum: i32): my1 {
        val format = y42.a
        // Any other type URL raises IllegalArgumentException rather than the declared
        // GeneralSecurityException.
        if (outputPrefixTypeEnum.b.D() != "type.googleapis.com/google.crypto.tink.HmacKey") {
            throw java.lang.IllegalArgumentException(
                "Wrong type URL in call to HmacProtoSerialization.parseParameters: "
                        + outputPrefixTypeEnum.b.D()
            )
        }
        val hmacKeyProto: t62
        try {
            // A parse failure (ra2) is rethrown as GeneralSecurityException with the original kept
            // as its cause.
            hmacKeyProto = t62.C(outputPrefixTypeEnum.b.C(), s92.c)
        } catch (e: ra2) {
            throw java.security.GeneralSecurityException("Parsing HmacParameters failed: ", e)
        }
        // Only version 0 is accepted; a proto carrying version 1 fails here before any builder
        // field is set.
        if (hmacKeyProto.y() != 0) {
            throw java.security.GeneralSecurityException(
                "Parsing HmacParameters failed: unknown Version " + hmacKeyProto.y()
            )
        }
        val parametersBuilder = l42()

        parametersBuilder.a(hmacKeyProto.v())

        // The second builder value comes from the proto's nested D() message, not from the
        // top-level proto.
        parametersBuilder.b(hmacKeyProto.D().v())

        val hmacProtoHashType: p62 = hmacKeyProto.D().y()
        // The proto hash type and output prefix variant are each mapped through a y42 table; a
        // mapping result of another type fails the cast with ClassCastException.
        parametersBuilder.c = y42.b.b(hmacProtoHashType) as m42

        val variantEnum: s72 = outputPrefixTypeEnum.b.B()
        parametersBuilder.d = y42.a.b(variantEnum) as n42

        return parametersBuilder.c()
    }


    override fun e(obj: Any?) {
        val ksd = obj as ko0
        // The c flag makes release idempotent: b.b(a) runs at most once per ko0, and the flag is
        // set only after that call returns, so a throwing call leaves it false.
        if (ksd.c) return
        ksd.b.b(ksd.a)
        ksd.c = true
    }


    @Throws(GeneralSecurityException::class)
    override fun f_4(ac: ln): Any {
        // Both casts throw ClassCastException when the key is not a j02 or its D.t is not a q82.
        val ac1 = ac as j02
        val l1 = ac1.D.t as q82
        return e82(l1.b(), ac1.E.b())
    }


    override fun g(): Any {
        // Each call returns a new map ordered by natural key order, so keys put into it must be
        // mutually Comparable.
        return ConcurrentSkipListMap<Any, Any>()
    }

    companion object {
        @JvmField
        val reservedParamNames = arrayOf(
            "firebase_last_notification",
            "first_open_time",
            "first_visit_time",
            "last_deep_link_referrer",
            "user_id",
            "last_advertising_id_reset",
            "first_open_after_install",
            "lifetime_user_engagement",
            "session_user_engagement",
            "non_personalized_ads",
            "ga_session_number",
            "ga_session_id",
            "last_gclid",
            "deep_link_gclid",
            "market_referrer_gclid",
            "gbraid",
            "deep_link_gbraid",
            "market_referrer_gbraid",
            "session_number",
            "session_id"
        )

        /**
         * Holds 20 entries, like reservedParamNames, with a short name at each index beside the
         * long name at the same index, e.g. "first_open_time" at index 1 and "_fot" at index 1.
         */
        @JvmField
        val internalParamNames = arrayOf(
            "_ln",
            "_fot",
            "_fvt",
            "_ldl",
            "_id",
            "_lair",
            "_fi",
            "_lte",
            "_se",
            "_npa",
            "_sno",
            "_sid",
            "_lgclid",
            "_dl_gclid",
            "_mr_gclid",
            "_gbraid",
            "_dl_gbraid",
            "_mr_gbraid",
            "_sno",
            "_sid"
        )

        @JvmField
        var instance: SerializationHelper? = null

        /**
         * The class has no fields, so these separate instances differ only in the role their name
         * gives them.
         */
        @JvmField
        val jsonObjectFactory = SerializationHelper()

        @JvmField
        val hmacParametersParser = SerializationHelper()

        @JvmField
        val releaseCallback = SerializationHelper()

        @JvmField
        val primitiveFactory = SerializationHelper()

        @JvmField
        val mapFactory = SerializationHelper()

        @JvmField
        val sharedHolder = n6_2()

        /**
         * Calculates how much should be copied from a buffer, before an offset is reached.
         *
         * @param offset The offset with which bytes will be copied.
         * @param numBytesToCopy The number of bytes to copy.
         * @param positionLimit The position limit.
         * @return How much to copy.
         */
        @JvmStatic
        fun remainingCount(offset: Int, numBytesToCopy: Int, positionLimit: Int): Int {
            // A start past the limit clamps to 0 available. Example: offset 10, limit 16, request
            // 8 gives 6; offset 20, limit 16 gives 0.
            val numBytesAvailableToCopy = Math.max(0, positionLimit - offset)
            return Math.min(numBytesAvailableToCopy, numBytesToCopy)
        }

        /**
         * Verifies that the count and both offsets are non-negative and that each copied range
         * stays within its buffer size.
         */
        @JvmStatic
        fun checkCopyBounds(offset: Int,
                            bytesSize: Int,
                            otherOffset: Int,
                            numBytesToCopy: Int,
                            otherBytesSize: Int)
        {
            // Each check passes a condition plus a template whose %d slots take the following
            // values in order, e.g. offset 4, count 10, otherBytesSize 12 yields "offset (4) +
            // count (10) ! <= 12".
            cc.b_2.f(
                numBytesToCopy >= 0, "count (%d) ! >= 0",
                numBytesToCopy
            )
            cc.b_2.f(offset >= 0, "offset (%d) ! >= 0", offset)
            cc.b_2.f(otherOffset >= 0, "otherOffset (%d) ! >= 0", otherOffset)
            cc.b_2.f(
                offset + numBytesToCopy <= otherBytesSize, "offset (%d) + count (%d) ! <= %d",
                offset, numBytesToCopy, otherBytesSize
            )
            cc.b_2.f(
                otherOffset + numBytesToCopy <= bytesSize,
                "otherOffset (%d) + count (%d) ! <= %d",
                otherOffset,
                numBytesToCopy,
                bytesSize
            )
        }

        /**
         * Resumes [continuation] with the outcome held by [result]. When [useDispatch] is set, the
         * continuation's delegate is resumed directly inside its updated thread context.
         */
        @JvmStatic
        fun resumeContinuation(
            result: k0_2<*>,
            continuation: mf.d_2<Any?>,
            useDispatch: Boolean
        ) {
            // The state is read once so the error test and the value extraction both see the same
            // snapshot.
            val state = result.k()
            val errorCause = result.g(state)
            val outcome: Any? = if (errorCause != null) {
                c0_2.k(errorCause)
            } else {
                result.h(state)
            }
            if (useDispatch) {
                // Requires the continuation to be a jg.g_2; any other type fails with
                // ClassCastException.
                val dispatched = continuation as jg.g_2<Any?>
                val delegate = dispatched.w
                val context = delegate.context
                // The previous context value is kept so it can be put back after the delegate
                // resumes.
                val oldValue = w_2.b(context, dispatched.y)
                val completion = if (oldValue !== w_2.a_5) {
                    v_2.b(delegate, context, oldValue)
                } else {
                    null
                }
                try {
                    dispatched.w.f(outcome)
                } finally {
                    // The finally block restores the context even if resuming throws, but only
                    // when no completion was created or its X() returns true.
                    if (completion == null || completion.X()) {
                        w_2.a(context, oldValue)
                    }
                }
            } else {
                continuation.f(outcome)
            }
        }

        @JvmStatic
        fun isEmptyString(text: String?): Boolean {
            // Returns true for both null and "".
            return text.isNullOrEmpty()
        }
    }
}
