/*
 * Converts between JSON objects and UserRefundableDeposits for Moshi, handling thirteen named
 * properties. Reading matches each key against a fixed options table, hands the value to a
 * delegate adapter chosen by the key's index, and skips unknown keys. Writing emits the same keys
 * in the same order. Delegates are built once in the constructor and shared by all properties of
 * the same type, so nothing is kept between calls. Every property is optional: a key missing from
 * the input leaves that property null.
 */
package pl.garrofen.feature.common.userprofile.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.math.BigDecimal
import pl.garrofen.feature.ordersummary.network.model.DepositType
import pl.garrofen.feature.ordersummary.network.model.MandatoryDepositType

class UserRefundableDepositsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserRefundableDeposits>() {
  /**
   * The order of these names sets the indexes that selectName returns, and fromJson's branches 0
   * to 12 depend on them. Inserting or reordering a name without renumbering those branches would
   * put values into the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("userRefundableDepositId",
      "refundableDepositId", "orderId", "orderDietId", "price", "depositDate", "refundDate",
      "state", "name", "description", "depositType", "mandatoryForNewCustomers",
      "mandatoryForExistingCustomers")

  /**
   * One instance reads and writes all four id properties; the name passed in is only the label
   * Moshi uses when reporting errors.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "userRefundableDepositId")

  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "price")

  /**
   * Shared by depositDate, refundDate, name and description, so the dates stay raw strings and are
   * not parsed here.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "depositDate")

  private val nullableDepositPaymentStateAdapter: JsonAdapter<DepositPaymentState?> =
      moshi.adapter(DepositPaymentState::class.java, emptySet(), "state")

  private val nullableDepositTypeAdapter: JsonAdapter<DepositType?> =
      moshi.adapter(DepositType::class.java, emptySet(), "depositType")

  private val nullableMandatoryDepositTypeAdapter: JsonAdapter<MandatoryDepositType?> =
      moshi.adapter(MandatoryDepositType::class.java, emptySet(), "mandatoryForNewCustomers")

  /**
   * The capacity 44 equals the result length: 21 characters of prefix, 22 of type name and one
   * closing parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("UserRefundableDeposits").append(')') }

  /**
   * Each local starts null and is overwritten whenever its key appears, so a repeated key keeps
   * its last value. The object is built only after endObject succeeds.
   */
  override fun fromJson(reader: JsonReader): UserRefundableDeposits {
    var userRefundableDepositId: Long? = null
    var refundableDepositId: Long? = null
    var orderId: Long? = null
    var orderDietId: Long? = null
    var price: BigDecimal? = null
    var depositDate: String? = null
    var refundDate: String? = null
    var state: DepositPaymentState? = null
    var name: String? = null
    var description: String? = null
    var depositType: DepositType? = null
    var mandatoryForNewCustomers: MandatoryDepositType? = null
    var mandatoryForExistingCustomers: MandatoryDepositType? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> userRefundableDepositId = nullableLongAdapter.fromJson(reader)
        1 -> refundableDepositId = nullableLongAdapter.fromJson(reader)
        2 -> orderId = nullableLongAdapter.fromJson(reader)
        3 -> orderDietId = nullableLongAdapter.fromJson(reader)
        4 -> price = nullableBigDecimalAdapter.fromJson(reader)
        5 -> depositDate = nullableStringAdapter.fromJson(reader)
        6 -> refundDate = nullableStringAdapter.fromJson(reader)
        7 -> state = nullableDepositPaymentStateAdapter.fromJson(reader)
        8 -> name = nullableStringAdapter.fromJson(reader)
        9 -> description = nullableStringAdapter.fromJson(reader)
        10 -> depositType = nullableDepositTypeAdapter.fromJson(reader)
        11 -> mandatoryForNewCustomers = nullableMandatoryDepositTypeAdapter.fromJson(reader)
        12 -> mandatoryForExistingCustomers = nullableMandatoryDepositTypeAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be consumed, or the next selectName would land on the
          // leftover value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UserRefundableDeposits(
        userRefundableDepositId = userRefundableDepositId,
        refundableDepositId = refundableDepositId,
        orderId = orderId,
        orderDietId = orderDietId,
        price = price,
        depositDate = depositDate,
        refundDate = refundDate,
        state = state,
        name = name,
        description = description,
        depositType = depositType,
        mandatoryForNewCustomers = mandatoryForNewCustomers,
        mandatoryForExistingCustomers = mandatoryForExistingCustomers
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserRefundableDeposits?) {
    if (value_ == null) {
      // Moshi's nullSafe wrapper deals with null before it reaches this method; a direct call with
      // null fails before anything is written.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null properties are passed to their delegates like any other value, so whether they come out
    // as JSON null or are left out depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("userRefundableDepositId")
    nullableLongAdapter.toJson(writer, value_.userRefundableDepositId)
    writer.name("refundableDepositId")
    nullableLongAdapter.toJson(writer, value_.refundableDepositId)
    writer.name("orderId")
    nullableLongAdapter.toJson(writer, value_.orderId)
    writer.name("orderDietId")
    nullableLongAdapter.toJson(writer, value_.orderDietId)
    writer.name("price")
    nullableBigDecimalAdapter.toJson(writer, value_.price)
    writer.name("depositDate")
    nullableStringAdapter.toJson(writer, value_.depositDate)
    writer.name("refundDate")
    nullableStringAdapter.toJson(writer, value_.refundDate)
    writer.name("state")
    nullableDepositPaymentStateAdapter.toJson(writer, value_.state)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("depositType")
    nullableDepositTypeAdapter.toJson(writer, value_.depositType)
    writer.name("mandatoryForNewCustomers")
    nullableMandatoryDepositTypeAdapter.toJson(writer, value_.mandatoryForNewCustomers)
    writer.name("mandatoryForExistingCustomers")
    nullableMandatoryDepositTypeAdapter.toJson(writer, value_.mandatoryForExistingCustomers)
    writer.endObject()
  }
}
