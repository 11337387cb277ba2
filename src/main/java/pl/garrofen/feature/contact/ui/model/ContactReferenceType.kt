/*
 * Lists the kinds of contact entry, each with the drawable for its row icon. ContactAdapter styles
 * that icon, and AdapterIntentManager maps each kind to an event and an intent.
 */
package pl.garrofen.feature.contact.ui.model

import pl.garrofen.R

enum class ContactReferenceType(val iconRes: Int) {
    PHONE(R.drawable.ic_phone),
    EMAIL(R.drawable.ic_mail),
    WEBPAGE(R.drawable.ic_web),
    FACEBOOK(R.drawable.ic_facebook),
    INSTAGRAM(R.drawable.ic_instagram),
    WHATSAPP(R.drawable.ic_whatsapp),
    MESSENGER(R.drawable.ic_messenger),
    YOUTUBE(R.drawable.ic_youtube),
    TIKTOK(R.drawable.ic_tiktok),
    DIETICIAN(R.drawable.ic_dietician)
}
