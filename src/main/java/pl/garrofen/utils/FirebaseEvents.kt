/*
 * Lists the named events the app can log. Each constant carries its event string in value, which
 * is the constant's name in lower case. The events cover session and profile changes, taps on each
 * contact channel, notification switches, delivery changes and the steps of placing and paying for
 * an order.
 */
package pl.garrofen.utils

/**
 * value is the string to use for the event, e.g. ORDER_PAYMENT carries "order_payment".
 */
enum class FirebaseEvents(val value: String) {
    LOGIN("login"),
    LOGOUT("logout"),
    AGREEMENTS("agreements"),
    USER_DATA_UPDATE("user_data_update"),
    EXCLUSIONS_UPDATE("exclusions_update"),
    ADDRESS_ADD("address_add"),
    ADDRESS_UPDATE("address_update"),
    ADDRESS_REMOVE("address_remove"),
    REVIEW("review"),
    CONTACT_PHONE("contact_phone"),
    CONTACT_WWW("contact_www"),
    CONTACT_EMAIL("contact_email"),
    CONTACT_FACEBOOK("contact_facebook"),
    CONTACT_INSTAGRAM("contact_instagram"),
    CONTACT_YOUTUBE("contact_youtube"),
    CONTACT_WHATSAPP("contact_whatsapp"),
    CONTACT_TIKTOK("contact_tiktok"),
    CONTACT_MESSENGER("contact_messenger"),
    CONTACT_DIETICIAN("contact_dietician"),
    /**
     * Each notification kind has a pair of events, one for turning it on and one for turning it
     * off.
     */
    MEAL_NOTIFICATION_ON("meal_notification_on"),
    MEAL_NOTIFICATION_OFF("meal_notification_off"),
    REVIEW_NOTIFICATION_ON("review_notification_on"),
    REVIEW_NOTIFICATION_OFF("review_notification_off"),
    ENDING_ORDER_NOTIFICATION_ON("ending_order_notification_on"),
    ENDING_ORDER_NOTIFICATION_OFF("ending_order_notification_off"),
    DELIVERY_NOTIFICATION_ON("delivery_notification_on"),
    DELIVERY_NOTIFICATION_OFF("delivery_notification_off"),
    SELECT_MEAL_NOTIFICATION_ON("select_meal_notification_on"),
    SELECT_MEAL_NOTIFICATION_OFF("select_meal_notification_off"),
    POLL_SEND("poll_send"),
    CALORIES_CALCULATOR("calories_calculator"),
    DELIVERY_MOVE("delivery_move"),
    DELIVERY_ADDRESS_CHANGE("delivery_address_change"),
    /**
     * The entries from here on cover placing an order: new or repeated order, address, diet,
     * variant and calories, days, additions, purchase, promo code and payment.
     */
    NEW_ORDER_SELECTED("new_order_selected"),
    REPEAT_ORDER_SELECTED("repeat_order_selected"),
    ORDER_ADDRESS_SELECTED("order_address_selected"),
    ORDER_DIET_SELECTED("order_diet_selected"),
    ORDER_VARIANT_AND_CALORIES_SELECTED("order_variant_and_calories_selected"),
    ORDER_DELIVERY_DAYS_SELECTED("order_delivery_days_selected"),
    ORDER_ADDITIONS_SELECTED("order_additions_selected"),
    ORDER_PURCHASE("order_purchase"),
    PROMO_CODE_REDEEM("promo_code_redeem"),
    ORDER_PAYMENT("order_payment")
}
