/*
 * Converts ConsentItem.UiAgreement to and from a JSON object through Moshi. Each incoming key is
 * matched against a fixed option table by position, and its value is handed to an adapter for its
 * type, obtained from the Moshi instance when this class is constructed. Reading fills nullable
 * locals one key at a time, then builds the object, failing when name, agreement, required or
 * sortOrder has no value. Writing emits all twelve fields in the same order as the table.
 */
package pl.garrofen.feature.consents.ui.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import pl.garrofen.base.ui.string.RString

class ConsentItem_UiAgreementJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ConsentItem.UiAgreement>() {
    /**
     * Order matters: selectName returns the index of the matched entry, so positions 0 to 11 must
     * stay aligned with the when branches in fromJson. For example, "sortOrder" is index 4 and
     * lands in the intAdapter branch.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "name",
            "agreement",
            "required",
            "sortOrder",
            "agreementType",
            "isSelected",
            "error",
            "isVisible",
            "generatedItemId",
            "code",
            "masterAgreementCode",
        )

    /**
     * Shared by id and generatedItemId.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(
            Long::class.javaObjectType,
            emptySet(),
            "id",
        )

    /**
     * Used for both name and agreement. A JSON null can still come back as null here, and fromJson
     * turns that into an unexpectedNull error.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "name",
        )

    /**
     * The Kotlin type is non-null, but reading a JSON null can still yield null, which is why
     * fromJson checks the result with an elvis and throws.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType!!,
            emptySet(),
            "required",
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType!!,
            emptySet(),
            "sortOrder",
        )

    private val nullableConsentTypeAdapter: JsonAdapter<ConsentType?> =
        moshi.adapter(
            ConsentType::class.java,
            emptySet(),
            "agreementType",
        )

    /**
     * Shared by isSelected and isVisible.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "isSelected",
        )

    private val nullableRStringAdapter: JsonAdapter<RString?> =
        moshi.adapter(
            RString::class.java,
            emptySet(),
            "error",
        )

    /**
     * Shared by code and masterAgreementCode; unlike stringAdapter, a null result is kept as is.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "code",
        )

    override fun toString(): String = "GeneratedJsonAdapter(ConsentItem.UiAgreement)"

    /**
     * Required fields treat an absent key and an explicit null differently. A null value throws
     * unexpectedNull while the reader is still on it. An absent key leaves the local null, and
     * missingProperty is thrown after the loop. Optional fields stay null in both cases.
     */
    override fun fromJson(reader: JsonReader): ConsentItem.UiAgreement {
        var localId: Long? = null
        var name: String? = null
        var agreement: String? = null
        var required: Boolean? = null
        var sortOrder: Int? = null
        var agreementType: ConsentType? = null
        var isSelected: Boolean? = null
        var error: RString? = null
        var isVisible: Boolean? = null
        var generatedItemId: Long? = null
        var code: String? = null
        var masterAgreementCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for names outside options, so a key such as "foo" goes to the
            // skip branch and is ignored rather than rejected. A repeated key overwrites the value
            // read earlier.
            when (reader.selectName(options)) {
                0 -> localId = nullableLongAdapter.fromJson(reader)
                1 ->
                    name =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "name",
                                "name",
                                reader,
                            )
                2 ->
                    agreement =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "agreement",
                                "agreement",
                                reader,
                            )
                3 ->
                    required =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "required",
                                "required",
                                reader,
                            )
                4 ->
                    sortOrder =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "sortOrder",
                                "sortOrder",
                                reader,
                            )
                5 -> agreementType = nullableConsentTypeAdapter.fromJson(reader)
                6 -> isSelected = nullableBooleanAdapter.fromJson(reader)
                7 -> error = nullableRStringAdapter.fromJson(reader)
                8 -> isVisible = nullableBooleanAdapter.fromJson(reader)
                9 -> generatedItemId = nullableLongAdapter.fromJson(reader)
                10 -> code = nullableStringAdapter.fromJson(reader)
                11 -> masterAgreementCode = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, so the reader sits after this object before the result is
        // built.
        reader.endObject()
        return ConsentItem.UiAgreement(
            id = localId,
            name = name ?: throw Util.missingProperty("name", "name", reader),
            agreement = agreement ?: throw Util.missingProperty("agreement", "agreement", reader),
            required = required ?: throw Util.missingProperty("required", "required", reader),
            sortOrder = sortOrder ?: throw Util.missingProperty("sortOrder", "sortOrder", reader),
            agreementType = agreementType,
            isSelected = isSelected,
            error = error,
            isVisible = isVisible,
            generatedItemId = generatedItemId,
            code = code,
            masterAgreementCode = masterAgreementCode,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ConsentItem.UiAgreement?,
    ) {
        // Null input fails here with a NullPointerException instead of being written as a JSON
        // null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        // Optional fields are written even when null, so every field name is always passed to the
        // writer. Whether a null entry actually appears in the output depends on the writer's
        // serializeNulls setting.
        nullableLongAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("agreement")
        stringAdapter.toJson(writer, value_.agreement)
        writer.name("required")
        booleanAdapter.toJson(writer, value_.required)
        writer.name("sortOrder")
        intAdapter.toJson(writer, value_.sortOrder)
        writer.name("agreementType")
        nullableConsentTypeAdapter.toJson(writer, value_.agreementType)
        writer.name("isSelected")
        nullableBooleanAdapter.toJson(writer, value_.isSelected)
        writer.name("error")
        nullableRStringAdapter.toJson(writer, value_.error)
        writer.name("isVisible")
        nullableBooleanAdapter.toJson(writer, value_.isVisible)
        writer.name("generatedItemId")
        nullableLongAdapter.toJson(writer, value_.generatedItemId)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value_.code)
        writer.name("masterAgreementCode")
        nullableStringAdapter.toJson(writer, value_.masterAgreementCode)
        writer.endObject()
    }
}
