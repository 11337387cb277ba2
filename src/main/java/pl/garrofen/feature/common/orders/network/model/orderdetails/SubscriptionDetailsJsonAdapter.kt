/*
 * Converts SubscriptionDetails to and from a JSON object with Moshi, matching fourteen keys to
 * properties and constructor parameters of the same names. Reading walks the object's keys in any
 * order, looks each one up by position in a fixed name table, and hands its value to a delegate
 * adapter for that type. The delegates are fetched from the Moshi instance once, at construction.
 * Writing emits all fourteen keys in table order, so its output reads back through the same path.
 */
package pl.garrofen.feature.common.orders.network.model.orderdetails

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SubscriptionDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<SubscriptionDetails>() {

  /**
   * A name's position here is the index that selectName returns, and fromJson's branches depend on
   * it: "renewDate" sits at 4, so branch 4 fills renewDate. Inserting a name shifts every later
   * branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "subscriptionId",
    "displayName",
    "subscriptionStatus",
    "paymentStatus",
    "renewDate",
    "beginDate",
    "endDate",
    "paymentCutOffTime",
    "newSubscription",
    "subscriptionPeriod",
    "subscriptionBillingPeriod",
    "pastCutOffTime",
    "paymentMethodId",
    "nextPaymentDate",
  )

  /**
   * Delegates are keyed by type, not by field, so one instance serves every field of that type:
   * the string delegate serves eight fields and the boolean one serves two. The third argument
   * only names a field for lookup errors.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> =
    moshi.adapter(Long::class.javaObjectType, emptySet(), "subscriptionId")
  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "displayName")
  private val nullableSubscriptionStatusAdapter: JsonAdapter<SubscriptionStatus?> =
    moshi.adapter(SubscriptionStatus::class.java, emptySet(), "subscriptionStatus")
  private val nullableSubscriptionPaymentStatusAdapter: JsonAdapter<SubscriptionPaymentStatus?> =
    moshi.adapter(SubscriptionPaymentStatus::class.java, emptySet(), "paymentStatus")
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
    moshi.adapter(Boolean::class.javaObjectType, emptySet(), "newSubscription")
  private val nullableIntAdapter: JsonAdapter<Int?> =
    moshi.adapter(Int::class.javaObjectType, emptySet(), "subscriptionBillingPeriod")

  /**
   * Returns a fixed label, and the builder capacity of 41 equals that label's length.
   */
  override fun toString(): String {
    return buildString(41) {
      append("GeneratedJsonAdapter(SubscriptionDetails)")
    }
  }

  /**
   * Requires the reader to be at an object start, since beginObject throws otherwise. Each local
   * stays null until its key appears, so absent keys give null properties. A repeated key is
   * assigned again, and its last value wins.
   */
  override fun fromJson(reader: JsonReader): SubscriptionDetails {
    reader.beginObject()
    var subscriptionId: Long? = null
    var displayName: String? = null
    var subscriptionStatus: SubscriptionStatus? = null
    var paymentStatus: SubscriptionPaymentStatus? = null
    var renewDate: String? = null
    var beginDate: String? = null
    var endDate: String? = null
    var paymentCutOffTime: String? = null
    var newSubscription: Boolean? = null
    var subscriptionPeriod: String? = null
    var subscriptionBillingPeriod: Int? = null
    var pastCutOffTime: Boolean? = null
    var paymentMethodId: String? = null
    var nextPaymentDate: String? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // For a key outside the table, both the name and its value must be consumed; skipping
          // only the name would leave the value as the next token that hasNext and selectName see.
          reader.skipName()
          reader.skipValue()
        }
        0 -> subscriptionId = nullableLongAdapter.fromJson(reader)
        1 -> displayName = nullableStringAdapter.fromJson(reader)
        2 -> subscriptionStatus = nullableSubscriptionStatusAdapter.fromJson(reader)
        3 -> paymentStatus = nullableSubscriptionPaymentStatusAdapter.fromJson(reader)
        4 -> renewDate = nullableStringAdapter.fromJson(reader)
        5 -> beginDate = nullableStringAdapter.fromJson(reader)
        6 -> endDate = nullableStringAdapter.fromJson(reader)
        7 -> paymentCutOffTime = nullableStringAdapter.fromJson(reader)
        8 -> newSubscription = nullableBooleanAdapter.fromJson(reader)
        9 -> subscriptionPeriod = nullableStringAdapter.fromJson(reader)
        10 -> subscriptionBillingPeriod = nullableIntAdapter.fromJson(reader)
        11 -> pastCutOffTime = nullableBooleanAdapter.fromJson(reader)
        12 -> paymentMethodId = nullableStringAdapter.fromJson(reader)
        13 -> nextPaymentDate = nullableStringAdapter.fromJson(reader)
      }
    }
    // Consumes the closing brace so that the caller's reader continues after this object, for
    // example at the next element of an array.
    reader.endObject()

    // No field is required here, so even an empty object {} yields a SubscriptionDetails with all
    // fourteen properties null.
    return SubscriptionDetails(
      subscriptionId = subscriptionId,
      displayName = displayName,
      subscriptionStatus = subscriptionStatus,
      paymentStatus = paymentStatus,
      renewDate = renewDate,
      beginDate = beginDate,
      endDate = endDate,
      paymentCutOffTime = paymentCutOffTime,
      newSubscription = newSubscription,
      subscriptionPeriod = subscriptionPeriod,
      subscriptionBillingPeriod = subscriptionBillingPeriod,
      pastCutOffTime = pastCutOffTime,
      paymentMethodId = paymentMethodId,
      nextPaymentDate = nextPaymentDate,
    )
  }

  /**
   * A null object is rejected at once rather than written as JSON null. A null property, by
   * contrast, is passed to its delegate unchanged.
   */
  override fun toJson(writer: JsonWriter, value_: SubscriptionDetails?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The key strings repeat the option table in the same order, so a name changed in only one
    // place breaks the round trip for that field.
    writer.name("subscriptionId")
    nullableLongAdapter.toJson(writer, value_.subscriptionId)
    writer.name("displayName")
    nullableStringAdapter.toJson(writer, value_.displayName)
    writer.name("subscriptionStatus")
    nullableSubscriptionStatusAdapter.toJson(writer, value_.subscriptionStatus)
    writer.name("paymentStatus")
    nullableSubscriptionPaymentStatusAdapter.toJson(writer, value_.paymentStatus)
    writer.name("renewDate")
    nullableStringAdapter.toJson(writer, value_.renewDate)
    writer.name("beginDate")
    nullableStringAdapter.toJson(writer, value_.beginDate)
    writer.name("endDate")
    nullableStringAdapter.toJson(writer, value_.endDate)
    writer.name("paymentCutOffTime")
    nullableStringAdapter.toJson(writer, value_.paymentCutOffTime)
    writer.name("newSubscription")
    nullableBooleanAdapter.toJson(writer, value_.newSubscription)
    writer.name("subscriptionPeriod")
    nullableStringAdapter.toJson(writer, value_.subscriptionPeriod)
    writer.name("subscriptionBillingPeriod")
    nullableIntAdapter.toJson(writer, value_.subscriptionBillingPeriod)
    writer.name("pastCutOffTime")
    nullableBooleanAdapter.toJson(writer, value_.pastCutOffTime)
    writer.name("paymentMethodId")
    nullableStringAdapter.toJson(writer, value_.paymentMethodId)
    writer.name("nextPaymentDate")
    nullableStringAdapter.toJson(writer, value_.nextPaymentDate)
    writer.endObject()
  }

}
