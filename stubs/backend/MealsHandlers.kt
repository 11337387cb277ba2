/*
 * Backend stand-in (see Backend.kt), the meal-selection area: the menu preview before ordering, the menu a new order's
 * dishes are picked from, the additions offered by category, and à la carte (categories, days, dishes with portion sizes
 * and tag filters, additions, prices in a delivery area).
 *
 * Computed from the seed's "diets", "mealTypes", "dishes", "menus", "additionCategories", "additions" and "alaCarte":
 *  - A variant's menu of a date is its seed menu of that date; a date without one repeats the variant's seed menus in
 *    turn (index epochDay mod their number), so every day has a menu. A variant without seed menus has none.
 *  - A dish's nutrition values are the seed's for 2000 kcal, scaled to the calorie level asked for (rounded).
 *  - Dish schedule ids name a dish on a date: epochDay * 100000 + dishId * 10 + d, where d is the à la carte portion's
 *    index (0-8) or 9 for a diet menu's dish. The menu preview's menuScheduleId of a date is its epochDay.
 *  - À la carte is sold for the next "daysAhead" delivery days (Monday to Saturday, from the first day an order can
 *    start: two days ahead); a portion costs its seed price plus the area's surcharge, picked up "pickupDiscount" less.
 *  - The tag filters: glutenFree is a dish without the "gluten" allergen, dairyFree and lactoseFree one without "mleko",
 *    the other tags are the dish's "tags"; a filter asked as true keeps only dishes having it, false or absent keeps all.
 *  - Additions are offered on the weekdays their availableOnX flags name; an à la carte category's additions are those
 *    whose "alaCarteCategoryId" it is.
 * Unknown companies, diets, variants, calorie levels, categories, areas or dish schedules are 404s; a missing or malformed
 * parameter and a day without à la carte deliveries are 400s.
 */
package pl.garrofen.backendstub

import com.google.gson.JsonObject
import java.math.BigDecimal
import java.math.RoundingMode
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeParseException
import kotlin.math.roundToLong

class MealsHandlers : Area {
    override fun register(router: Router) = with(router) {
        // the menu preview (no session: the company is named by its code)
        get("companies/web/{code}/menu/diets", Access.PUBLIC) { previewDiets() }
        get("companies/web/{code}/menu/diets/{dietId}/meals", Access.PUBLIC) { previewMeals() }
        // the menu of a day that a new order's dishes are picked from
        get("diets/web/company/{companyId}/{dietId}/variant/{dietVariantId}/caloric-variant/{caloricId}/menu", Access.PUBLIC) {
            companyId(); orderMenu()
        }
        // additions: signed in, or a guest of the company
        get("additions/categories") { additionCategories() }
        get("additions/web/categories", Access.PUBLIC) { queryCompanyId(); additionCategories() }
        get("additions/categories/{categoryId}") { additionsOf(pathLong("categoryId")) }
        get("additions/web/categories/{categoryId}", Access.PUBLIC) { queryCompanyId(); additionsOf(pathLong("categoryId")) }
        // à la carte (no session: a guest's order tab offers it too)
        get("products/categories", Access.PUBLIC) { productCategories() }
        get("diets/ala-carte", Access.PUBLIC) { alaCarteDiet() }
        get("deliveries/{deliveryAreaId}/ala-carte-days", Access.PUBLIC) { area(pathLong("deliveryAreaId")); alaCarteDays() }
        get("products/ala-carte/dishes", Access.PUBLIC) { alaCarteDishes() }
        get("products/ala-carte/additions", Access.PUBLIC) { alaCarteAdditions() }
        get("products/ala-carte/prices", Access.PUBLIC) { alaCartePrices() }
    }

    // --- lookups ---

    private val Exchange.company: JsonObject get() = companyJson(store, tenant, null)

    private fun Exchange.notFound(english: String, polish: String): Nothing = fail(404, "NOT_FOUND", text(english, polish))

    private fun Exchange.companyId(): Long = pathLong("companyId").also {
        if (it != company.long("companyId")) notFound("No such company.", "Nie ma takiej firmy.")
    }

    private fun Exchange.queryCompanyId(): Long = queryLong("companyId").also {
        if (it != company.long("companyId")) notFound("No such company.", "Nie ma takiej firmy.")
    }

    private fun Exchange.queryLong(name: String): Long {
        val value = query(name) ?: fail(400, "FIELD_REQUIRED", "The parameter '$name' is required.")
        return value.toLongOrNull() ?: fail(400, "INVALID_PARAMETER", "'$name' must be a number.")
    }

    private fun Exchange.queryDate(name: String): LocalDate {
        val value = query(name) ?: fail(400, "FIELD_REQUIRED", "The parameter '$name' is required.")
        return try {
            LocalDate.parse(value.take(10))
        } catch (bad: DateTimeParseException) {
            fail(400, "INVALID_DATE", text("'$value' is not a date.", "'$value' nie jest datą."))
        }
    }

    private fun Exchange.diet(id: Long): JsonObject = store.find("diets", "dietId", id) ?: notFound("No such diet.", "Nie ma takiej diety.")

    private fun Exchange.variant(diet: JsonObject, id: Long): JsonObject =
        diet.objects("variants").firstOrNull { it.long("dietVariantId") == id } ?: notFound("No such diet variant.", "Nie ma takiego wariantu diety.")

    private fun Exchange.caloric(variant: JsonObject, id: Long): JsonObject =
        variant.objects("calories").firstOrNull { it.long("dietCaloricVariantId") == id }
            ?: notFound("No such calorie level.", "Nie ma takiej kaloryczności.")

    private fun Exchange.area(id: Long): JsonObject =
        store.find("deliveryAreas", "deliveryAreaId", id) ?: notFound("No such delivery area.", "Nie ma takiego obszaru dostaw.")

    private fun Exchange.dish(id: Long): JsonObject = store.get("dishes", "dishId", id)

    /** How the company shows ingredients and allergens, as the menus' enum names it. */
    private fun Exchange.ingredientsPolicy(): String =
        company.str("showIngredientsAndAllergensInMenu")?.takeIf { it in POLICIES } ?: "ALLERGENS_AND_INGREDIENTS"

    private fun Exchange.showPhotos(): Boolean = company.get("showDishPhotosInMenu")?.takeUnless { it.isJsonNull }?.asBoolean ?: true

    // --- menus ---

    /** The variant's seed menu of a date, or its seed menus in turn; null when the variant has none. */
    fun Exchange.menuOf(dietVariantId: Long, date: LocalDate): JsonObject? {
        val menus = store.all("menus").filter { it.long("dietVariantId") == dietVariantId }
        if (menus.isEmpty()) return null
        return menus.firstOrNull { it.str("date") == date.toString() }
            ?: menus.sortedBy { it.str("date") }[Math.floorMod(date.toEpochDay(), menus.size.toLong()).toInt()]
    }

    private fun Exchange.mealName(mealTypeId: Long): String =
        store.find("mealTypes", "mealTypeId", mealTypeId)?.str("name") ?: text("Meal $mealTypeId", "Posiłek $mealTypeId")

    /** A seed value for 2000 kcal scaled by [factor], as the string the app reads; null when the seed has none. */
    private fun JsonObject.scaled(name: String, factor: Double): String? =
        get(name)?.takeUnless { it.isJsonNull }?.asDouble?.let { (it * factor).roundToLong().toString() }

    private fun JsonObject.allergens(): List<String> = getAsJsonArray("allergens")?.map { it.asString }.orEmpty()

    /** The dish as the menus describe it, its nutrition scaled by [factor]; [ingredientsKey] is the ingredients' field. */
    fun Exchange.dishDescription(dishId: Long, factor: Double, nameKey: String, ingredientsKey: String): JsonObject {
        val dish = dish(dishId)
        val tags = alaCarteEntry(dishId)?.getAsJsonArray("tags")?.map { it.asString }.orEmpty().toSet()
        val allergens = dish.allergens()
        return jsonOf(
            nameKey to dish.str("name"),
            "calories_kcal" to dish.scaled("calories", factor),
            "protein" to dish.scaled("protein", factor),
            "fat" to dish.scaled("fat", factor),
            "carbohydrates" to dish.scaled("carbohydrates", factor),
            "fiber" to dish.scaled("fiber", factor),
            "weight" to dish.scaled("weight", factor),
            "weightOunces" to dish.get("weight")?.takeUnless { it.isJsonNull }?.asDouble?.let { BigDecimal(it * factor / 28.3495).setScale(1, RoundingMode.HALF_UP).toPlainString() },
            ingredientsKey to dish.str("ingredients"),
            "allergens" to allergens.joinToString(", "),
            "photo" to backend.baseUrl + "images/dish-$dishId.png",
            "description" to dish.str("description"),
        ).also { description -> flags(allergens, tags).forEach { (flag, value) -> description.addProperty(flag, value) } }
    }

    /** Every tag flag of a dish: gluten and dairy from its allergens, the rest from its à la carte tags. */
    private fun flags(allergens: List<String>, tags: Set<String>): Map<String, Boolean> = TAGS.associateWith { tag ->
        when (tag) {
            "glutenFree" -> "gluten" !in allergens
            "dairyFree", "lactoseFree" -> "mleko" !in allergens
            else -> tag in tags
        }
    }

    /** The companies/web/{code}/menu/diets answer: diets with a menu, their variants and calorie levels, the menu days. */
    private fun Exchange.previewDiets(): JsonObject {
        if (pathParams["code"] != company.str("code")) notFound("No such company.", "Nie ma takiej firmy.")
        val withMenus = store.all("menus").map { it.long("dietVariantId") }.toSet()
        val diets = store.all("diets").mapNotNull { diet ->
            val variants = diet.objects("variants").filter { it.long("dietVariantId") in withMenus }
            if (variants.isEmpty()) null else jsonOf(
                "dietId" to diet.long("dietId"),
                "name" to diet.str("name"),
                "dietVariants" to variants.map { variant ->
                    jsonOf(
                        "dietVariantId" to variant.long("dietVariantId"),
                        "name" to variant.str("name"),
                        "caloricVariants" to variant.objects("calories").map {
                            jsonOf("dietVariantCaloriesId" to it.long("dietCaloricVariantId"), "caloriesDisplayName" to it.str("name"))
                        },
                    )
                },
            )
        }
        // The published days: the next two weeks from today.
        val today = store.today()
        val schedules = (0L until PREVIEW_DAYS).map { today.plusDays(it) }.map {
            jsonOf("menuScheduleId" to it.toEpochDay(), "menuDate" to it.toString())
        }
        return jsonOf("diets" to diets, "menuSchedules" to schedules)
    }

    /** The meals of a previewed day: each meal type of the menu with the dishes it may be served as. */
    private fun Exchange.previewMeals(): JsonObject {
        if (pathParams["code"] != company.str("code")) notFound("No such company.", "Nie ma takiej firmy.")
        val diet = diet(pathLong("dietId"))
        val variant = variant(diet, queryLong("dietVariantId"))
        val caloric = caloric(variant, queryLong("dietVariantCaloriesId"))
        val date = queryDate("menuDateAsString")
        if (queryLong("menuScheduleId") != date.toEpochDay()) {
            fail(400, "INVALID_PARAMETER", text("The menu schedule is not that of $date.", "Harmonogram menu nie dotyczy dnia $date."))
        }
        val factor = caloric.long("calories") / 2000.0
        val meals = menuOf(variant.long("dietVariantId"), date)?.objects("meals").orEmpty().map { meal ->
            jsonOf(
                "mealId" to meal.long("mealTypeId"),
                "name" to mealName(meal.long("mealTypeId")),
                "dishes" to meal.getAsJsonArray("dishIds").map { it.asLong }.map { dishId ->
                    jsonOf("dishId" to dishId, "dish" to dishDescription(dishId, factor, "dishName", "ingredientsName"))
                },
            )
        }
        return jsonOf("meals" to meals, "showDishPhotosInMenu" to showPhotos(), "showIngredientsAndAllergensInMenu" to ingredientsPolicy())
    }

    /**
     * The menu of a day for a new order: every meal of the variant's menu with its dishes; the first is the default, one
     * dish is picked by default and up to as many as the meal offers may be.
     */
    private fun Exchange.orderMenu(): JsonObject {
        val diet = diet(pathLong("dietId"))
        val variant = variant(diet, pathLong("dietVariantId"))
        val caloric = caloric(variant, pathLong("caloricId"))
        val date = queryDate("menuDate")
        val factor = caloric.long("calories") / 2000.0
        val meals = menuOf(variant.long("dietVariantId"), date)?.objects("meals").orEmpty()
        val shares = mealShares(meals.size)
        return jsonOf(
            "meals" to meals.mapIndexed { index, meal ->
                val mealTypeId = meal.long("mealTypeId")
                val dishIds = meal.getAsJsonArray("dishIds").map { it.asLong }
                jsonOf(
                    "mealId" to mealTypeId,
                    "sortOrder" to index + 1,
                    "caloriesPercent" to shares[index],
                    "deleted" to false,
                    "dishSchedules" to dishIds.mapIndexed { dishIndex, dishId ->
                        jsonOf(
                            "dishScheduleId" to dishScheduleId(date, dishId, MENU_DISH),
                            "dish" to dishDescription(dishId, factor, "dishName", "ingredients"),
                            "defaultDish" to (dishIndex == 0),
                        )
                    },
                    "dietVariantMealId" to variant.long("dietVariantId") * 100 + mealTypeId,
                    "name" to mealName(mealTypeId),
                    "minDishesCount" to 1,
                    "maxDishesCount" to dishIds.size,
                    "mandatory" to true,
                    "selectedByDefault" to true,
                    "defaultNumberOfDishes" to 1,
                )
            },
            "showDishPhotosInMenu" to showPhotos(),
            "showIngredientsAndAllergensInMenu" to ingredientsPolicy(),
        )
    }

    /** A day's calories split over its meals in whole percents; the first meal takes the rest. */
    private fun mealShares(count: Int): List<Float> {
        if (count == 0) return emptyList()
        val share = 100 / count
        return List(count) { index -> (if (index == 0) 100 - share * (count - 1) else share).toFloat() }
    }

    // --- additions ---

    private fun Exchange.additionCategories(): JsonObject =
        jsonOf("content" to store.all("additionCategories").map { jsonOf("categoryId" to it.long("categoryId"), "name" to it.str("name")) })

    private fun Exchange.additionsOf(categoryId: Long): JsonObject {
        store.find("additionCategories", "categoryId", categoryId) ?: notFound("No such category.", "Nie ma takiej kategorii.")
        return jsonOf("content" to store.all("additions").filter { it.long("categoryId") == categoryId }.map { addition(it) })
    }

    /** An addition in the app's shape (the seed's bookkeeping fields left out). */
    private fun addition(seed: JsonObject): JsonObject = seed.deepCopy().apply {
        remove("categoryId")
        remove("alaCarteCategoryId")
        remove("dietIds")
    }

    private fun JsonObject.availableOn(day: DayOfWeek): Boolean =
        bool("availableOn" + day.name.lowercase().replaceFirstChar { it.uppercase() })

    // --- à la carte ---

    private val Exchange.alaCarte: JsonObject
        get() = store.data.obj("alaCarte") ?: notFound("À la carte is not offered.", "Firma nie oferuje dań à la carte.")

    private fun Exchange.alaCarteEntry(dishId: Long): JsonObject? =
        store.data.obj("alaCarte")?.objects("dishes")?.firstOrNull { it.long("dishId") == dishId }

    private fun Exchange.alaCarteCategory(id: Long): JsonObject =
        alaCarte.objects("categories").firstOrNull { it.long("categoryId") == id } ?: notFound("No such category.", "Nie ma takiej kategorii.")

    /** Product categories of a type as a page; only ALA_CARTE ones exist. */
    private fun Exchange.productCategories(): JsonObject {
        queryCompanyId()
        val type = query("categoryType") ?: "ALA_CARTE"
        val page = query("page")?.toIntOrNull() ?: 0
        val size = query("size")?.toIntOrNull()?.takeIf { it > 0 } ?: 20
        val all = if (type == "ALA_CARTE") alaCarte.objects("categories") else emptyList()
        val content = all.drop(page * size).take(size).map { jsonOf("categoryId" to it.long("categoryId"), "name" to it.str("name")) }
        return jsonOf("content" to content, "totalElements" to all.size, "number" to page, "size" to size)
    }

    private fun Exchange.alaCarteDiet(): JsonObject = jsonOf("content" to listOf(jsonOf(
        "dietId" to alaCarte.long("dietId"),
        "name" to alaCarte.str("name"),
        "image" to null,
        "description" to alaCarte.str("description"),
        "price" to null,
        "menuType" to "ALA_CARTE",
    )))

    /** The days à la carte is delivered: [daysAhead] days Monday to Saturday from the first day an order can start. */
    private fun Exchange.alaCarteDayList(): List<LocalDate> {
        val count = alaCarte.long("daysAhead").takeIf { it > 0 } ?: 10
        val excluded = store.data.getAsJsonArray("daysExcluded")?.map { it.asString }.orEmpty().toSet()
        return generateSequence(store.today().plusDays(LEAD_DAYS)) { it.plusDays(1) }
            .filter { it.dayOfWeek != DayOfWeek.SUNDAY && it.toString() !in excluded }
            .take(count.toInt()).toList()
    }

    /** The à la carte days in the delivery list's shape (new days: negative order day ids, rising with the date). */
    private fun Exchange.alaCarteDays(): JsonObject = jsonOf("deliveryList" to alaCarteDayList().let { days -> days.mapIndexed { index, date ->
        val orderDayId = index - days.size.toLong()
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
    } })

    private fun Exchange.alaCarteDay(name: String): LocalDate = queryDate(name).also { date ->
        if (date !in alaCarteDayList()) {
            fail(400, "DATE_NOT_AVAILABLE", text("There is no à la carte delivery on $date.", "W dniu $date nie ma dostaw à la carte."))
        }
    }

    private fun Exchange.portionPrice(portion: JsonObject, area: JsonObject, pickup: Boolean): BigDecimal =
        portionPrice(store, portion, area.long("deliveryAreaId"), pickup)

    /** The category's dishes of a day grouped by meal, each with its portion sizes priced for the area, filtered by tags. */
    private fun Exchange.alaCarteDishes(): JsonObject {
        queryCompanyId()
        val area = area(queryLong("deliveryAreaId"))
        val date = alaCarteDay("menuDate")
        val categoryId = alaCarteCategory(queryLong("categoryId")).long("categoryId")
        val wanted = TAGS.filter { tag -> query(tag)?.toBoolean() == true }
        val dishes = alaCarte.objects("dishes").filter { it.long("categoryId") == categoryId }.filter { entry ->
            val flags = flags(dish(entry.long("dishId")).allergens(), entry.getAsJsonArray("tags")?.map { it.asString }.orEmpty().toSet())
            wanted.all { flags[it] == true }
        }
        val meals = dishes.groupBy { it.long("mealTypeId") }.toSortedMap().map { (mealTypeId, entries) ->
            jsonOf("mealId" to mealTypeId, "name" to mealName(mealTypeId), "dishes" to entries.map { alaCarteDish(it, date, area) })
        }
        return jsonOf("meals" to meals, "showDishPhotosInMenu" to showPhotos(), "showIngredientsAndAllergensInMenu" to ingredientsPolicy())
    }

    private fun Exchange.alaCarteDish(entry: JsonObject, date: LocalDate, area: JsonObject): JsonObject {
        val dishId = entry.long("dishId")
        val description = dishDescription(dishId, 1.0, "name", "ingredients")
        return jsonOf(
            "dishId" to dishId,
            "name" to description.str("name"),
            "allergens" to description.str("allergens"),
            "ingredients" to description.str("ingredients"),
            "photo" to description.str("photo"),
            "description" to description.str("description"),
            "dishPortionSizes" to entry.objects("portions").mapIndexed { index, portion ->
                val share = portion.get("share")?.asDouble ?: 1.0
                val dish = dish(dishId)
                jsonOf(
                    "dishScheduleId" to dishScheduleId(date, dishId, index),
                    "portionSizeId" to portion.long("portionSizeId"),
                    "name" to portion.str("name"),
                    "code" to portion.str("code"),
                    "price" to portionPrice(portion, area, pickup = false),
                    "pickupPrice" to portionPrice(portion, area, pickup = true),
                    "calories_kcal" to dish.scaled("calories", share),
                    "protein" to dish.scaled("protein", share),
                    "fat" to dish.scaled("fat", share),
                    "carbohydrates" to dish.scaled("carbohydrates", share),
                    "fiber" to dish.scaled("fiber", share),
                    "weight" to dish.scaled("weight", share),
                    "weightOunces" to null,
                )
            },
        ).also { json -> TAGS.forEach { json.addProperty(it, description.bool(it)) } }
    }

    /** The à la carte category's additions offered on the day's weekday. */
    private fun Exchange.alaCarteAdditions(): JsonObject {
        queryCompanyId()
        val categoryId = alaCarteCategory(queryLong("categoryId")).long("categoryId")
        val day = alaCarteDay("orderDay")
        return jsonOf("content" to store.all("additions")
            .filter { it.long("alaCarteCategoryId") == categoryId && it.availableOn(day.dayOfWeek) }
            .map { addition(it) })
    }

    /** The prices of dish schedules in an area (dishScheduleIds repeated); an id that names no à la carte portion is a 404. */
    private fun Exchange.alaCartePrices(): JsonObject {
        val area = area(queryLong("deliveryAreaId"))
        val ids = request.requestUrl?.queryParameterValues("dishScheduleIds").orEmpty()
            .map { it?.toLongOrNull() ?: fail(400, "INVALID_PARAMETER", "'dishScheduleIds' must be numbers.") }
        return jsonOf("dishPrices" to ids.distinct().map { id ->
            val portion = alaCartePortion(store, id)
                ?: notFound("No such dish schedule: $id.", "Nie ma takiego dania w harmonogramie: $id.")
            jsonOf("dishScheduleId" to id, "price" to portionPrice(portion, area, false), "pickupPrice" to portionPrice(portion, area, true))
        })
    }

    companion object {
        /** The days the menu preview publishes, from today. */
        const val PREVIEW_DAYS = 14L

        /** Days of notice an order needs (as the ordering area's first available date). */
        const val LEAD_DAYS = 2L

        /** The last digit of a diet menu dish's schedule id. */
        const val MENU_DISH = 9

        /** The ingredient-and-allergen policies the menus' enum knows. */
        val POLICIES = setOf("ALLERGENS_AND_INGREDIENTS", "INGREDIENTS_ONLY", "ALLERGENS_ONLY", "NONE")

        /** The dish flags of the menus, also the à la carte filter parameters. */
        val TAGS = listOf(
            "glutenFree", "dairyFree", "vegetarian", "vegan", "fish", "meat", "sweet", "spicy", "chefsSpecial", "eatHot", "eatCold",
            "highProtein", "easilyDigestible", "forKids", "noSalt", "lowGi", "keto", "bestseller", "lactoseFree",
        )

        fun dishScheduleId(date: LocalDate, dishId: Long, index: Int): Long = date.toEpochDay() * 100_000 + dishId * 10 + index

        /** The à la carte portion a dish schedule id names, or null. */
        fun alaCartePortion(store: BackendStore, dishScheduleId: Long): JsonObject? =
            store.data.obj("alaCarte")?.objects("dishes")?.firstOrNull { it.long("dishId") == dishScheduleId % 100_000 / 10 }
                ?.objects("portions")?.getOrNull((dishScheduleId % 10).toInt())

        /** A portion's price in an area, delivered (pickup = false) or picked up. */
        fun portionPrice(store: BackendStore, portion: JsonObject, deliveryAreaId: Long, pickup: Boolean): BigDecimal {
            val alaCarte = store.data.obj("alaCarte")
            val surcharge = alaCarte?.obj("areaSurcharges")?.get(deliveryAreaId.toString())?.asBigDecimal ?: BigDecimal.ZERO
            val discount = if (pickup) alaCarte?.get("pickupDiscount")?.asBigDecimal ?: BigDecimal.ZERO else BigDecimal.ZERO
            return (portion.get("price").asBigDecimal + surcharge - discount).setScale(2, RoundingMode.HALF_UP)
        }
    }
}
