/*
 * Names the pricing bases: day, week, order period, meal, dish, or daily plus meal.
 */
package pl.garrofen.feature.choosecaloric.network.model

enum class PricingModel {
    DAILY_PRICE,
    WEEKLY_PRICE,
    ORDER_PERIOD_PRICE,
    MEAL_PRICE,
    DISH_PRICE,
    DAILY_PRICE_MEAL_PRICE
}
