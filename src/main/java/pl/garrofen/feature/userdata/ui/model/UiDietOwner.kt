/*
 * Holds a diet owner's identity, exclusion text and per-day prices, and can be passed as an
 * Android Parcelable or turned into JSON through the generated Moshi adapter.
 */
package pl.garrofen.feature.userdata.ui.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import java.math.BigDecimal
import java.math.BigDecimal.ZERO
import kotlinx.parcelize.Parcelize
import pl.garrofen.feature.dietconfiguration.network.model.NetworkCompanyExclusion

@Parcelize
@JsonClass(generateAdapter = true)
data class UiDietOwner(
  val id: Long,
  val name: String,
  val exclusion: String?,
  val exclusionPricePerDay: BigDecimal,
  val exclusionGroups: List<NetworkCompanyExclusion>?
) : Parcelable {

  /**
   * Adds every group's price to the base price, counting a null list or null group price as zero;
   * base 10 with groups 2 and null gives 12.
   */
  val pricePerDay: BigDecimal
    get() = exclusionPricePerDay + (exclusionGroups ?: emptyList()).fold(BigDecimal.valueOf(0)) { prev, excl ->
      prev + (excl.pricePerDay ?: ZERO)
    }

  companion object {
    /**
     * The placeholder uses id -1 and zero prices, so its pricePerDay is zero.
     */
    fun empty(): UiDietOwner = UiDietOwner(
      id = -1L,
      name = "",
      exclusion = "",
      exclusionPricePerDay = ZERO,
      exclusionGroups = emptyList()
    )
  }
}
