/*
 * Backend stand-in (see Backend.kt), the my-diet area: a day's menu of an ordered diet, choosing a dish for a meal,
 * removing a meal for loyalty points and rating a delivered dish.
 *
 * A meal of an order day is addressed by orderDayMealId = orderDayId * 100 + mealTypeId, and a dish of the menu by its
 * dishId (the dish schedule id the app sends). A day's menu and dishes are the menu preview's for its variant, date and
 * calorie level (MealsHandlers); an à la carte day serves the dishes picked for it, each meal all of its own. The user's
 * choices live in the store: "mealSelections" (the dish chosen for a meal; without one the dish picked when ordering,
 * else the menu's first, is served), "removedMeals" and "mealRatings".
 */
package pl.garrofen.backendstub

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.math.BigDecimal
import java.math.RoundingMode
import java.time.LocalDate
import java.time.LocalTime

class MyDietHandlers : Area {
    /** The menu preview's menus and dishes, and the orders' à la carte prices, which My diet answers with too. */
    private val mealsHandlers = MealsHandlers()
    private val ordersHandlers = OrdersHandlers()

    override fun register(router: Router) = with(router) {
        get("diets/dietetic-menu/order-diet/{orderDietId}") { dayMenu() }
        put("diets/select-dish/{dishId}/order-day-meal/{orderDayMealId}") { selectDish() }
        get("diets/dietetic-menu/meal-removal-loyalty-points/{orderDayMealId}") { removalPoints() }
        delete("diets/dietetic-menu/delete-order-day-meal/{orderDayMealId}") { removeMeal() }
        post("diets/rate-dish/{dishId}/order-day-meal/{orderDayMealId}") { rateDish() }
    }

    /** One order day of the signed-in user with its order diet and the diet variant's menu of that date. */
    private class Day(val order: JsonObject, val orderDiet: JsonObject, val day: JsonObject, val date: LocalDate, val menu: JsonObject?) {
        val orderDayId get() = day.long("orderDayId")
        val meals: List<JsonObject> get() = menu?.objects("meals").orEmpty()
    }

    private fun Exchange.day(orderDayId: Long, orderDietId: Long? = null): Day {
        store.all("orders").filter { it.long("userId") == userId && it.long("tenantId") == tenantId }.forEach { order ->
            order.objects("orderDiets").filter { orderDietId == null || it.long("orderDietId") == orderDietId }.forEach { orderDiet ->
                orderDiet.objects("days").firstOrNull { it.long("orderDayId") == orderDayId }?.let { day ->
                    val date = LocalDate.parse(day.str("date"))
                    val menu = if (menuType(store, orderDiet.long("dietId")) == "ALA_CARTE") alaCarteMenu(orderDiet, date)
                    else with(mealsHandlers) { menuOf(orderDiet.long("dietVariantId"), date) }
                    return Day(order, orderDiet, day, date, menu)
                }
            }
        }
        fail(404, "NOT_FOUND", text("No such delivery day.", "Nie ma takiego dnia dostawy."))
    }

    /** An à la carte day's menu: each meal with the dishes picked for it, all served. */
    private fun alaCarteMenu(orderDiet: JsonObject, date: LocalDate): JsonObject? = orderDiet.objects("selectedMeals")
        .filter { it.str("date") == date.toString() }.groupBy { it.long("mealId") }.takeIf { it.isNotEmpty() }?.let { meals ->
            jsonOf("meals" to meals.map { (mealTypeId, picks) ->
                jsonOf("mealTypeId" to mealTypeId, "dishIds" to picks.map { it.long("dishScheduleId") % 100_000 / 10 }.distinct(), "picked" to true)
            })
        }

    /** The day and the meal an orderDayMealId addresses; a meal the menu doesn't serve that day is a 404. */
    private fun Exchange.meal(): Pair<Day, JsonObject> {
        val orderDayMealId = pathLong("orderDayMealId")
        val day = day(orderDayMealId / 100)
        val meal = day.meals.firstOrNull { it.long("mealTypeId") == orderDayMealId % 100 }
            ?: fail(404, "NOT_FOUND", text("No such meal.", "Nie ma takiego posiłku."))
        return day to meal
    }

    private fun orderDayMealId(day: Day, meal: JsonObject) = day.orderDayId * 100 + meal.long("mealTypeId")

    /** Dishes can be chosen, and meals removed, for an active day after today; a day up to today can be rated. */
    private fun Exchange.changeable(day: Day) = day.day.str("state") == "ACTIVE" && day.date.isAfter(store.today())

    private fun Exchange.isRemoved(orderDayMealId: Long) = store.all("removedMeals").any { it.long("orderDayMealId") == orderDayMealId }

    private fun Exchange.selectedDishId(day: Day, orderDayMealId: Long, meal: JsonObject): Long =
        store.all("mealSelections").lastOrNull { it.long("orderDayMealId") == orderDayMealId }?.long("dishId")
            ?: day.orderDiet.objects("selectedMeals").firstOrNull { it.str("date") == day.date.toString() && it.long("mealId") == meal.long("mealTypeId") }
                ?.let { it.long("dishScheduleId") % 100_000 / 10 }
            ?: meal.getAsJsonArray("dishIds").first().asLong

    private fun Exchange.dayMenu(): JsonObject {
        val orderDayId = query("orderDayId")?.toLongOrNull() ?: fail(400, "FIELD_REQUIRED", "The parameter 'orderDayId' is required.")
        val day = day(orderDayId, pathLong("orderDietId"))
        query("menuDateAsString")?.takeIf { it.isNotBlank() && it != day.date.toString() }?.let {
            fail(400, "INVALID_PARAMETER", "The order day $orderDayId is on ${day.date}, not $it.")
        }
        val company = companyJson(store, tenant, null)
        val changeable = changeable(day)
        val reviewable = day.day.str("state") == "ACTIVE" && !day.date.isAfter(store.today())
        val mealTypes = store.all("mealTypes")
        val meals = JsonArray()
        day.meals.forEachIndexed { index, meal ->
            val orderDayMealId = orderDayMealId(day, meal)
            if (isRemoved(orderDayMealId)) return@forEachIndexed
            val dishIds = meal.getAsJsonArray("dishIds").map { it.asLong }
            val selected = selectedDishId(day, orderDayMealId, meal)
            meals.add(jsonOf(
                "mealId" to meal.long("mealTypeId"),
                "dietVariantMealId" to day.orderDiet.long("dietVariantId") * 100 + meal.long("mealTypeId"),
                "orderDayMealId" to orderDayMealId,
                "name" to mealTypes.firstOrNull { it.long("mealTypeId") == meal.long("mealTypeId") }?.str("name"),
                "sortOrder" to index,
                "availableForDishChange" to (changeable && dishIds.size > 1 && !meal.bool("picked")),
                "hasSelectedDish" to true,
                "showNutrients" to true,
                "dishes" to dishIds.mapIndexed { dishIndex, dishId -> mealDish(day, orderDayMealId, dishId, dishIndex == 0, dishId == selected || meal.bool("picked")) },
            ))
        }
        return jsonOf(
            "availableForDishChange" to changeable,
            "dietVariantMeals" to meals,
            "reviewable" to reviewable,
            "showIngredientsAndAllergensInMenu" to ingredientsPolicy(company.str("showIngredientsAndAllergensInMenu")),
            "showDishPhotosInMenu" to (company.get("showDishPhotosInMenu")?.takeUnless { it.isJsonNull }?.asBoolean ?: true),
            // Choices close at the end of the day before the delivery.
            "mealSelectionCutoff" to if (changeable) "${day.date.minusDays(1)} 23:59:59" else null,
            "availableForMealRemoval" to (changeable && loyaltyProgramEnabled()),
        )
    }

    /** The menu's ingredients-and-allergens policy for the company setting: ALWAYS shows both, NEVER neither. */
    private fun ingredientsPolicy(setting: String?) = when (setting) {
        "ALLERGENS_AND_INGREDIENTS", "INGREDIENTS_ONLY", "ALLERGENS_ONLY", "NONE" -> setting
        "NEVER" -> "NONE"
        else -> "ALLERGENS_AND_INGREDIENTS"
    }

    /**
     * A dish of a meal in the menu's shape, described as the menu preview describes it at the diet's calorie level (an à
     * la carte dish as the seed's), with the user's choice and review of it.
     */
    private fun Exchange.mealDish(day: Day, orderDayMealId: Long, dishId: Long, defaultDish: Boolean, selected: Boolean): JsonObject {
        val rating = store.all("mealRatings").lastOrNull { it.long("orderDayMealId") == orderDayMealId && it.long("dishId") == dishId }
        val factor = (orderedDiet(store, day.orderDiet).third.get("calories")?.asDouble ?: 2000.0) / 2000
        val description = with(mealsHandlers) { dishDescription(dishId, factor, "dishName", "ingredientsName") }
        return jsonOf(
            "dishScheduleId" to dishId,
            "dish" to description,
            "defaultDish" to defaultDish,
            "selected" to selected,
            "reviewed" to (rating != null),
            "rating" to rating?.get("rating"),
            "comment" to rating?.str("comment"),
            "reply" to rating?.str("reply"),
        )
    }

    private fun Exchange.selectDish(): JsonObject {
        val (day, meal) = meal()
        val orderDayMealId = orderDayMealId(day, meal)
        val dishId = pathLong("dishId")
        val dishIds = meal.getAsJsonArray("dishIds").map { it.asLong }
        if (dishId !in dishIds) fail(404, "NOT_FOUND", text("This dish is not served for this meal.", "To danie nie jest serwowane w tym posiłku."))
        if (!changeable(day) || isRemoved(orderDayMealId)) {
            fail(400, "DISH_CHANGE_NOT_AVAILABLE", text("The dish of this meal can no longer be changed.", "Nie można już zmienić dania w tym posiłku."))
        }
        store.list("mealSelections").add(jsonOf("orderDayMealId" to orderDayMealId, "dishId" to dishId, "userId" to userId))
        return mealDish(day, orderDayMealId, dishId, dishIds.first() == dishId, true)
    }

    private fun Exchange.loyaltyProgramEnabled() = store.data.obj("loyaltyProgram")?.bool("loyaltyProgramEnabled") == true

    /**
     * A removed meal is worth its share of the day's price, in points at the program's order exchange rate; an à la carte
     * day's price is what its dishes cost as ordered (the diet priced with that day alone).
     */
    private fun Exchange.pointsFor(day: Day): Long {
        if (!loyaltyProgramEnabled()) return 0
        val pricePerDay = orderedDiet(store, day.orderDiet).third.get("pricePerDay")?.asBigDecimal
            ?: with(ordersHandlers) { alaCartePrice(jsonOf("days" to listOf(day.day), "selectedMeals" to day.orderDiet.get("selectedMeals"))) }
        val exchangeRate = store.data.obj("loyaltyProgram")?.get("orderPointsExchangeRate")?.asBigDecimal ?: BigDecimal.ZERO
        return pricePerDay.multiply(exchangeRate).divide(day.meals.size.coerceAtLeast(1).toBigDecimal(), 0, RoundingMode.DOWN).toLong()
    }

    private fun Exchange.removalPoints(): JsonObject {
        val (day, meal) = meal()
        return jsonOf("orderDayMealId" to orderDayMealId(day, meal), "loyaltyPoints" to pointsFor(day))
    }

    private fun Exchange.removeMeal(): JsonObject {
        val (day, meal) = meal()
        val orderDayMealId = orderDayMealId(day, meal)
        if (!changeable(day) || !loyaltyProgramEnabled() || isRemoved(orderDayMealId)) {
            fail(400, "MEAL_REMOVAL_NOT_AVAILABLE", text("This meal can't be removed.", "Nie można usunąć tego posiłku."))
        }
        val points = pointsFor(day)
        store.list("removedMeals").add(jsonOf("orderDayMealId" to orderDayMealId, "userId" to userId))
        addPoints(points, "REMOVAL_OF_MEAL", "Rezygnacja z posiłku ${day.date}")
        return jsonOf("orderDayMealId" to orderDayMealId, "loyaltyPoints" to points)
    }

    /**
     * Rates the dish served as the meal. Only a delivered meal's served dish can be rated, once; the first rating
     * earns the program's rating points, and a comment its comment points.
     */
    private fun Exchange.rateDish(): JsonObject {
        val (day, meal) = meal()
        val orderDayMealId = orderDayMealId(day, meal)
        val dishId = pathLong("dishId")
        if (day.day.str("state") != "ACTIVE" || day.date.isAfter(store.today()) || isRemoved(orderDayMealId) ||
            selectedDishId(day, orderDayMealId, meal) != dishId
        ) {
            fail(400, "RATING_NOT_AVAILABLE", text("Only a delivered dish can be rated.", "Można ocenić tylko dostarczone danie."))
        }
        if (store.all("mealRatings").any { it.long("orderDayMealId") == orderDayMealId && it.long("dishId") == dishId }) {
            fail(400, "ALREADY_RATED", text("This dish is already rated.", "To danie zostało już ocenione."))
        }
        val body = json
        val rating = body.required("rating").asDouble
        if (rating < 1 || rating > 5) fail(400, "INVALID_RATING", text("Give one to five stars.", "Wybierz od jednej do pięciu gwiazdek."))
        val comment = body.str("comment")?.takeIf { it.isNotBlank() }

        val program = store.data.obj("loyaltyProgram")
        var points = 0L
        if (loyaltyProgramEnabled()) {
            points += program?.get("rateMealPoints")?.asLong ?: 0
            addPoints(program?.get("rateMealPoints")?.asLong ?: 0, "RATE_MEAL", "Ocena posiłku ${day.date}")
            if (comment != null) {
                points += program?.get("commentMealPoints")?.asLong ?: 0
                addPoints(program?.get("commentMealPoints")?.asLong ?: 0, "COMMENT_MEAL", "Komentarz do posiłku ${day.date}")
            }
        }
        store.list("mealRatings").add(jsonOf(
            "orderDayMealId" to orderDayMealId, "dishId" to dishId, "userId" to userId, "rating" to rating, "comment" to comment,
        ))
        return jsonOf(
            "orderDayMealId" to orderDayMealId,
            "comment" to comment,
            "name" to store.all("mealTypes").firstOrNull { it.long("mealTypeId") == meal.long("mealTypeId") }?.str("name"),
            "rated" to true,
            "rating" to rating,
            "recipeName" to store.get("dishes", "dishId", dishId).str("name"),
            "reply" to null,
            "sortOrder" to day.meals.indexOf(meal),
            "addedLoyaltyPoints" to points,
            "loyaltyPoints" to user.long("loyaltyPoints"),
        )
    }

    private fun Exchange.addPoints(points: Long, type: String, description: String) {
        if (points <= 0) return
        val user = user
        user.addProperty("loyaltyPoints", user.long("loyaltyPoints") + points)
        store.insert("loyaltyActivities", "activityId", jsonOf(
            "userId" to userId, "points" to points, "type" to type, "description" to description,
            "dateAsString" to store.today().toString() + " " + LocalTime.now(store.zone).withNano(0),
        ))
    }
}
