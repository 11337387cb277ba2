/*
 * Backend stand-in (see Backend.kt), the ordering area: the diet catalogue a new order starts from (categories, diets,
 * a diet's variants and calorie levels, the meal-plan groups the variants are shown in), what the diet configuration
 * reads (discounts and additions of a calorie level, the calorie levels' prices, order periods, exclusion groups) and
 * the delivery days of the dates a customer picked.
 *
 * Everything is computed from the seed's "diets" (variants with "mealsCount" and, where on, "mealsSelectionEnabled" and
 * "menuSelectionEnabled"; calorie levels with "pricePerDay"),
 * "mealTypes", "dishes" (their allergens are the exclusion groups), "deliveryAreas", the company settings
 * (testOrderConfiguration, defaultOrderDaysCount, currency) and, where the seed holds them, "dietCategories",
 * "additions" and "alaCarte" (its diet is listed with the diets). The company's pricing rules are [DISCOUNT_TIERS]
 * and the order periods [orderPeriods].
 *
 * Signed-in calls use the plain paths; a guest's use ".../web/company/{companyId}/..." (or "diets/web/{dietId}/...").
 */
package pl.garrofen.backendstub

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.math.BigDecimal
import java.math.RoundingMode
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeParseException

class OrderHandlers : Area {
    override fun register(router: Router) = with(router) {
        get("categories", Access.PUBLIC) { categories() }
        get("diets") { diets(null) }
        get("diets/web/company/{companyId}", Access.PUBLIC) { diets(companyId()) }
        get("diets/{dietId}/caloric-variants") { caloricVariants() }
        get("diets/web/{dietId}/caloric-variants", Access.PUBLIC) { caloricVariants() }
        get("dictionaries/MEAL_PLAN_VARIANT_GROUPS/fields-and-items", Access.PUBLIC) { mealPlanVariantGroups() }
        get("diets/{dietId}/variant/{dietVariantId}/caloric-variant/{caloricId}/discounts-and-additions") { discountsAndAdditions() }
        get(
            "diets/web/company/{companyId}/{dietId}/variant/{dietVariantId}/caloric-variant/{caloricId}/discounts-and-additions",
            Access.PUBLIC,
        ) { companyId(); discountsAndAdditions() }
        get("companies/web/{code}/diets/{dietId}/variants/{dietVariantId}/calories", Access.PUBLIC) { variantCalories() }
        get("order-periods/web/company/{companyId}/diet-variant/{dietVariantId}", Access.PUBLIC) { companyId(); orderPeriodCategories() }
        get("exclusions/web/company/{companyId}", Access.PUBLIC) { companyId(); exclusionGroups() }
        post("deliveries/{deliveryAreaId}/delivery-order-days", Access.PUBLIC) { deliveryOrderDays() }
    }

    // --- the catalogue ---

    private val Exchange.company: JsonObject get() = companyJson(store, tenant, null)

    /** The {companyId} of a guest's path; another catering's id is a 404. */
    private fun Exchange.companyId(): Long {
        val companyId = pathLong("companyId")
        if (companyId != company.long("companyId")) fail(404, "NOT_FOUND", text("No such company.", "Nie ma takiej firmy."))
        return companyId
    }

    private fun Exchange.diet(): JsonObject = dietList().firstOrNull { it.long("dietId") == pathLong("dietId") }
        ?: fail(404, "NOT_FOUND", text("No such diet.", "Nie ma takiej diety."))

    private fun Exchange.variant(diet: JsonObject = diet()): JsonObject =
        diet.objects("variants").firstOrNull { it.long("dietVariantId") == pathLong("dietVariantId") }
            ?: fail(404, "NOT_FOUND", text("No such diet variant.", "Nie ma takiego wariantu diety."))

    /** The variant, found over all diets (the paths that name no diet). */
    private fun Exchange.anyVariant(): Pair<JsonObject, JsonObject> {
        val id = pathLong("dietVariantId")
        store.all("diets").forEach { diet -> diet.objects("variants").firstOrNull { it.long("dietVariantId") == id }?.let { return diet to it } }
        fail(404, "NOT_FOUND", text("No such diet variant.", "Nie ma takiego wariantu diety."))
    }

    /** The seed's diets, and its à la carte diet ("alaCarte": no variants, ordered dish by dish) when it has one. */
    private fun Exchange.dietList(): List<JsonObject> = store.all("diets") + listOfNotNull(store.data.obj("alaCarte")?.let {
        jsonOf("dietId" to it.long("dietId"), "name" to it.str("name"), "description" to it.str("description"), "menuType" to "ALA_CARTE")
    })

    /** The seed's categories, or one category holding every diet when it has none. */
    private fun Exchange.categoryList(): List<JsonObject> = store.all("dietCategories").ifEmpty {
        listOf(jsonOf("categoryId" to 1L, "name" to text("All diets", "Wszystkie diety"),
            "dietIds" to dietList().map { it.long("dietId") }))
    }

    private fun Exchange.categories(): JsonObject {
        val companyId = query("companyId")?.toLongOrNull() ?: fail(400, "FIELD_REQUIRED", "The parameter 'companyId' is required.")
        if (companyId != company.long("companyId")) fail(404, "NOT_FOUND", text("No such company.", "Nie ma takiej firmy."))
        return jsonOf("content" to categoryList().map { jsonOf("categoryId" to it.long("categoryId"), "name" to it.str("name")) })
    }

    /** Diets as a page ({"content": [...]}); with ?categoryId only that category's, an unknown category has none. */
    private fun Exchange.diets(@Suppress("UNUSED_PARAMETER") companyId: Long?): JsonObject {
        val categoryId = query("categoryId")?.let { it.toLongOrNull() ?: fail(400, "INVALID_PARAMETER", "'categoryId' must be a number.") }
        val dietIds = categoryId?.let { id -> categoryList().firstOrNull { it.long("categoryId") == id }?.getAsJsonArray("dietIds")?.map { it.asLong }.orEmpty() }
        val symbol = company.str("currencySymbol") ?: "zł"
        return jsonOf("content" to dietList().filter { dietIds == null || it.long("dietId") in dietIds }.map { diet ->
            val lowest = diet.objects("variants").flatMap { it.objects("calories") }.minOfOrNull { it.price("pricePerDay") }
            jsonOf(
                "dietId" to diet.long("dietId"),
                "name" to diet.str("name"),
                "image" to diet.get("image"),
                "description" to diet.str("description"),
                "price" to lowest?.let { text("from ${money(it)} $symbol/day", "od ${money(it).replace('.', ',')} $symbol/dzień") },
                "menuType" to (diet.str("menuType") ?: "DIET"),
            )
        })
    }

    /** A variant's code: the meal-plan group it is shown in (one group a number of meals). */
    private fun variantCode(variant: JsonObject) = "MEALS_" + variant.long("mealsCount")

    /** The meal types a variant serves: as many of the seed's meal types as it has meals. */
    private fun Exchange.variantMeals(variant: JsonObject): List<JsonObject> =
        store.all("mealTypes").take(variant.long("mealsCount").toInt().coerceAtLeast(1))

    private fun Exchange.caloricVariants(): JsonObject {
        val diet = diet()
        val areaId = query("deliveryAreaId")?.toLongOrNull()
        areaId?.let { store.get("deliveryAreas", "deliveryAreaId", it) }
        query("userAddressId")?.toLongOrNull()?.let { addressId ->
            // A signed-in user's address must be theirs.
            val address = store.get("addresses", "userAddressId", addressId)
            if (address.long("userId") != userIdOrNull()) fail(404, "NOT_FOUND", text("No such address.", "Nie ma takiego adresu."))
        }
        return jsonOf("content" to diet.objects("variants").mapIndexed { index, variant ->
            val meals = variantMeals(variant)
            jsonOf(
                "dietVariantId" to variant.long("dietVariantId"),
                "name" to variant.str("name"),
                "description" to text("${meals.size} meals a day", "${meals.size} posiłki dziennie"),
                "caloricVariants" to variant.objects("calories").map { caloric ->
                    jsonOf(
                        "dietCaloricVariantId" to caloric.long("dietCaloricVariantId"),
                        "calories" to caloric.long("calories"),
                        "displayName" to caloric.str("name"),
                        "price" to caloric.price("pricePerDay"),
                        "testPrice" to testPrice(caloric),
                        "pickupPrice" to caloric.price("pricePerDay"),
                    )
                },
                "sortOrder" to index + 1,
                "mealsSelectionEnabled" to variant.bool("mealsSelectionEnabled"),
                "menuSelectionEnabled" to variant.bool("menuSelectionEnabled"),
                "minMealsCount" to meals.size,
                "maxMealsCount" to meals.size,
                "dietVariantMeals" to meals.mapIndexed { mealIndex, mealType ->
                    jsonOf(
                        "dietVariantMealId" to variant.long("dietVariantId") * 100 + mealType.long("mealTypeId"),
                        "mealId" to mealType.long("mealTypeId"),
                        "name" to mealType.str("name"),
                        "sortOrder" to mealIndex + 1,
                        "mandatory" to true,
                        "selectedByDefault" to true,
                        "minDishesCount" to 1,
                        "maxDishesCount" to 1,
                        "defaultNumberOfDishes" to 1,
                        "dailyCaloriesPercent" to BigDecimal(100).divide(BigDecimal(meals.size), 1, RoundingMode.HALF_UP),
                    )
                },
                "pricingModel" to "DAILY_PRICE",
                "code" to variantCode(variant),
                "showDietVariantSelection" to true,
                "showMealTypeSelection" to true,
                "showPortionSizeSelection" to true,
                "mealCaloriesDisplayType" to "DAILY_CALORIC_LEVEL",
                "minDishesCount" to meals.size,
                "maxDishesCount" to meals.size,
                "showMealPrice" to false,
            )
        })
    }

    private fun Exchange.userIdOrNull(): Long? = runCatching { userId }.getOrNull()

    /** One group a number of meals the seed's variants have; the commonest is "most popular". */
    private fun Exchange.mealPlanVariantGroups(): JsonObject {
        val counts = store.all("diets").flatMap { it.objects("variants") }.groupingBy { it.long("mealsCount") }.eachCount()
        val commonest = counts.maxByOrNull { it.value }?.key
        return jsonOf("items" to counts.keys.sortedDescending().mapIndexed { index, mealsCount ->
            jsonOf(
                "dictionaryItemId" to mealsCount,
                "dictionaryItemCode" to "MEALS_$mealsCount",
                "value1" to text("$mealsCount meals a day", "$mealsCount posiłków dziennie"),
                "value2" to if (mealsCount == commonest) text("Most popular", "Najczęściej wybierane") else "",
                "sortOrder" to index + 1,
                "published" to true,
                "valid" to true,
            )
        })
    }

    // --- the diet configuration ---

    private fun Exchange.caloric(variant: JsonObject): JsonObject =
        variant.objects("calories").firstOrNull { it.long("dietCaloricVariantId") == pathLong("caloricId") }
            ?: fail(404, "NOT_FOUND", text("No such calorie level.", "Nie ma takiej kaloryczności."))

    /** A test order costs [TEST_PRICE_PERCENT] of the day price. */
    private fun testPrice(caloric: JsonObject): BigDecimal =
        caloric.price("pricePerDay").multiply(BigDecimal(TEST_PRICE_PERCENT)).divide(BigDecimal(100), 2, RoundingMode.HALF_UP)

    /** The first day an order can start: deliveries need [ORDER_LEAD_DAYS] days' notice and never fall on Sunday. */
    private fun Exchange.firstAvailableOrderDate(): LocalDate {
        var date = store.today().plusDays(ORDER_LEAD_DAYS)
        while (date.dayOfWeek == DayOfWeek.SUNDAY) date = date.plusDays(1)
        return date
    }

    /** The discount tiers of a day price, each with the day price it gives. */
    private fun discounts(dayPrice: BigDecimal): List<JsonObject> = DISCOUNT_TIERS.map { (daysMin, daysMax, percent) ->
        val discounted = dayPrice.multiply(BigDecimal(100 - percent)).divide(BigDecimal(100), 2, RoundingMode.HALF_UP)
        jsonOf(
            "daysMin" to daysMin, "daysMax" to daysMax, "price" to discounted, "pickupPrice" to discounted,
            // The app takes "percent" as a fraction of the day price (0.05 for 5 %).
            "discountType" to "PERCENT", "percent" to BigDecimal(percent).movePointLeft(2), "discountAmount" to dayPrice.subtract(discounted),
        )
    }

    private fun Exchange.discountsAndAdditions(): JsonObject {
        val diet = diet()
        val variant = variant(diet)
        val caloric = caloric(variant)
        query("deliveryAreaId")?.toLongOrNull()?.let { store.get("deliveryAreas", "deliveryAreaId", it) }
        val dayPrice = caloric.price("pricePerDay")
        val company = company
        return jsonOf(
            "additions" to store.all("additions").filter { addition ->
                addition.getAsJsonArray("dietIds")?.map { it.asLong }?.contains(diet.long("dietId")) ?: true
            },
            "discounts" to discounts(dayPrice),
            "price" to dayPrice,
            "testPrice" to testPrice(caloric),
            "pickupPrice" to dayPrice,
            // A signed-in user who already ordered in this catering has used the test order.
            "testUsed" to (userIdOrNull()?.let { id -> store.all("orders").any { it.long("userId") == id && it.long("tenantId") == tenantId } } ?: false),
            "dietName" to diet.str("name"),
            "dietVariantName" to variant.str("name"),
            "calories" to caloric.long("calories"),
            "caloriesDisplayName" to caloric.str("name"),
            "daysExcludedAsStrings" to excludedDays(),
            "orderPeriods" to orderPeriods(company).flatMap { it.objects("orderPeriods") },
            "firstAvailableOrderDate" to firstAvailableOrderDate().toString(),
            "fridayOrdersAvailable" to true,
            "saturdayOrdersAvailable" to true,
            "sundayOrdersAvailable" to false,
            "companyConfiguration" to jsonOf(
                "testOrderConfiguration" to company.get("testOrderConfiguration"),
                "companyInfo" to company.get("companyInfo"),
            ),
        )
    }

    /** Days without deliveries: the seed's "daysExcluded" when it has them. */
    private fun Exchange.excludedDays(): List<String> =
        store.data.getAsJsonArray("daysExcluded")?.map { it.asString }.orEmpty()

    /** The calorie levels of a variant with their prices for the delivery area, per order period and per meal. */
    private fun Exchange.variantCalories(): JsonArray {
        val code = pathParams["code"]
        if (code != company.str("code")) fail(404, "NOT_FOUND", text("No such company.", "Nie ma takiej firmy."))
        val diet = diet()
        val variant = variant(diet)
        query("deliveryAreaId")?.let { it.toLongOrNull() ?: fail(400, "INVALID_PARAMETER", "'deliveryAreaId' must be a number.") }
            ?.let { store.get("deliveryAreas", "deliveryAreaId", it) }
            ?: fail(400, "FIELD_REQUIRED", "The parameter 'deliveryAreaId' is required.")
        val meals = variantMeals(variant)
        val periods = orderPeriods(company).flatMap { it.objects("orderPeriods") }
        return JsonArray().apply {
            variant.objects("calories").forEach { caloric ->
                val dayPrice = caloric.price("pricePerDay")
                add(jsonOf(
                    "dietVariantCaloriesId" to caloric.long("dietCaloricVariantId"),
                    "displayName" to caloric.str("name"),
                    "price" to dayPrice,
                    "pickupPrice" to dayPrice,
                    "testPrice" to testPrice(caloric),
                    "discounts" to discounts(dayPrice),
                    // A period costs its number of days at the day price of its discount tier.
                    "orderPeriodsPrices" to periods.map { period ->
                        val days = period.long("numberOfDays").toInt()
                        val tierPrice = discounts(dayPrice).lastOrNull { days >= it.long("daysMin") }?.get("price")?.asBigDecimal ?: dayPrice
                        val price = if (period.bool("testOrder")) testPrice(caloric) else tierPrice
                        jsonOf("orderPeriodId" to period.long("orderPeriodId"), "orderPeriodName" to period.str("name"),
                            "price" to price, "pickupPrice" to price, "testPrice" to testPrice(caloric))
                    },
                    // Meals split the day price evenly; the last takes the rounding rest.
                    "mealsPrices" to meals.mapIndexed { index, mealType ->
                        val share = dayPrice.divide(BigDecimal(meals.size), 2, RoundingMode.DOWN)
                        val price = if (index == meals.lastIndex) dayPrice.subtract(share.multiply(BigDecimal(meals.size - 1))) else share
                        jsonOf("mealId" to mealType.long("mealTypeId"), "mealName" to mealType.str("name"), "price" to price,
                            "pickupPrice" to price, "subtractionPrice" to price, "subtractionPickupPrice" to price)
                    },
                ))
            }
        }
    }

    /**
     * The order period categories: fixed blocks of delivery days picked from a start date (Monday to Saturday), days
     * picked one by one, and the test order the company's test-order settings allow.
     */
    private fun Exchange.orderPeriods(company: JsonObject): List<JsonObject> {
        val defaultDays = company.long("defaultOrderDaysCount").takeIf { it > 0 } ?: 20L
        val test = company.obj("testOrderConfiguration")
        val maxDays = 60
        fun period(id: Long, name: String, selectionType: String, days: Long, default: Boolean, testOrder: Boolean = false,
                   minDays: Int = 1, maxOrderDays: Int = maxDays) = jsonOf(
            "orderPeriodId" to id, "name" to name, "selectionType" to selectionType, "numberOfDays" to days,
            "selectMonday" to true, "selectTuesday" to true, "selectWednesday" to true, "selectThursday" to true,
            "selectFriday" to true, "selectSaturday" to true, "selectSunday" to false,
            "startOnMonday" to true, "startOnTuesday" to true, "startOnWednesday" to true, "startOnThursday" to true,
            "startOnFriday" to true, "startOnSaturday" to true, "startOnSunday" to false,
            "editable" to true, "lockUncheckedDays" to false, "testOrder" to testOrder, "orderGapsAllowed" to true,
            "minOrderDays" to minDays, "maxOrderDays" to maxOrderDays, "defaultPeriod" to default, "showCarIcon" to true,
            "deliveryOnMonday" to true, "deliveryOnTuesday" to true, "deliveryOnWednesday" to true, "deliveryOnThursday" to true,
            "deliveryOnFriday" to true, "deliveryOnSaturday" to true, "deliveryOnSunday" to false,
            "numberOfStartDates" to 1, "automaticallySelectFirstStartDate" to false, "periodicity" to "ONE_TIME",
            "hideCalendar" to false, "hideCalendarAfterStartDateSelection" to false,
            "numberOfWeeks" to (days + 5) / 6, "numberOfDaysPerWeek" to 6,
        )
        val blocks = listOf(5L, 10L, defaultDays).distinct().sorted().mapIndexed { index, days ->
            period(index + 1L, text("$days days", "$days dni"), "AUTO_SELECT", days, days == defaultDays, minDays = days.toInt(), maxOrderDays = days.toInt())
        }
        val categories = mutableListOf(
            jsonOf("orderPeriodCategoryId" to 1L, "name" to text("Fixed period", "Stały okres"), "defaultCategory" to true, "orderPeriods" to blocks),
            jsonOf("orderPeriodCategoryId" to 2L, "name" to text("Any days", "Dowolne dni"), "defaultCategory" to false,
                "orderPeriods" to listOf(period(10L, text("Pick the days", "Wybierz dni"), "MANUAL_SELECTION", defaultDays, false))),
        )
        if (test != null && test.bool("testOrdersAvailableForNewUsers")) {
            val testDays = test.long("maxTestOrderDays").coerceAtLeast(1)
            categories += jsonOf("orderPeriodCategoryId" to 3L, "name" to text("Test order", "Zamówienie testowe"), "defaultCategory" to false,
                "orderPeriods" to listOf(period(20L, text("$testDays test days", "$testDays dni testowe"), "AUTO_SELECT", testDays, false,
                    testOrder = true, minDays = test.long("minTestOrderDays").toInt().coerceAtLeast(1), maxOrderDays = testDays.toInt())))
        }
        return categories
    }

    private fun Exchange.orderPeriodCategories(): List<JsonObject> {
        // Variant 0 is the à la carte diet's order diets' (it has no variants): no order periods.
        if (pathLong("dietVariantId") == 0L && store.data.obj("alaCarte") != null) return emptyList()
        anyVariant()
        return orderPeriods(company)
    }

    /** One exclusion group an allergen of the seed's dishes, priced as the company info says (5 a day). */
    private fun Exchange.exclusionGroups(): List<JsonObject> {
        val price = exclusionPrice(company)
        return store.all("dishes").flatMap { dish -> dish.getAsJsonArray("allergens")?.map { it.asString }.orEmpty() }
            .distinct().sorted().mapIndexed { index, allergen ->
                jsonOf("exclusionGroupId" to index + 1L, "name" to allergen, "pricePerDay" to price.setScale(2))
            }
    }

    /**
     * The deliveries of the picked dates ({"orderDates": ["yyyy-MM-dd", ...]}): one delivery a date, in date order. A
     * date before the first available order date, on Sunday or on an excluded day is a 400.
     */
    private fun Exchange.deliveryOrderDays(): JsonObject {
        store.get("deliveryAreas", "deliveryAreaId", pathLong("deliveryAreaId"))
        val dates = json.getAsJsonArray("orderDates")?.map {
            try {
                LocalDate.parse(it.asString)
            } catch (bad: DateTimeParseException) {
                fail(400, "INVALID_DATE", text("'${it.asString}' is not a date.", "'${it.asString}' nie jest datą."))
            }
        } ?: fail(400, "FIELD_REQUIRED", "The field 'orderDates' is required.")
        if (dates.isEmpty()) fail(400, "FIELD_REQUIRED", text("Pick at least one day.", "Wybierz co najmniej jeden dzień."))
        val first = firstAvailableOrderDate()
        val excluded = excludedDays().toSet()
        dates.firstOrNull { it.isBefore(first) || it.dayOfWeek == DayOfWeek.SUNDAY || it.toString() in excluded }?.let {
            fail(400, "DATE_NOT_AVAILABLE", text("There is no delivery on $it.", "W dniu $it nie ma dostawy."))
        }
        return jsonOf("deliveryList" to dates.distinct().sorted().mapIndexed { index, date ->
            // New days have no order day yet: they get negative ids, one a date.
            val orderDayId = -(index + 1L)
            jsonOf(
                "deliveryNumber" to (index + 1).toString(),
                "deliveryDate" to date.toString(),
                "deliveryDatesCount" to 1,
                "menuDate" to date.toString(),
                "orderDayId" to orderDayId,
                "deliveryOrderDays" to listOf(jsonOf(
                    "orderDayNumber" to index + 1, "orderDayDate" to date.toString(), "dayOfWeek" to date.dayOfWeek.value,
                    "menuDate" to date.toString(), "orderDayId" to orderDayId,
                )),
            )
        })
    }

    private fun JsonObject.price(name: String): BigDecimal = (get(name)?.takeUnless { it.isJsonNull }?.asBigDecimal ?: BigDecimal.ZERO).setScale(2, RoundingMode.HALF_UP)

    private fun money(value: BigDecimal) = value.setScale(2, RoundingMode.HALF_UP).toPlainString()

    companion object {
        /** Days of notice an order needs before its first delivery. */
        const val ORDER_LEAD_DAYS = 2L

        /** A test day costs this share of the day price, in percent. */
        const val TEST_PRICE_PERCENT = 80

        /** Day-price discounts by number of ordered days: (from, to, percent). */
        val DISCOUNT_TIERS = listOf(Triple(1, 9, 0), Triple(10, 19, 5), Triple(20, 365, 10))

        /** The catering's exclusion price a day, as its company info says it ("Wykluczenia kosztują 5 zł dziennie."). */
        fun exclusionPrice(company: JsonObject): BigDecimal =
            Regex("""(\d+(?:[.,]\d+)?)""").find(company.obj("companyInfo")?.str("infoExclusions").orEmpty())
                ?.groupValues?.get(1)?.replace(',', '.')?.let { BigDecimal(it) } ?: BigDecimal.ZERO
    }
}
