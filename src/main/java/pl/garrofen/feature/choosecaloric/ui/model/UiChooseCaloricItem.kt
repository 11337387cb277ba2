package pl.garrofen.feature.choosecaloric.ui.model

/**
 * A row of the choose-caloric list. generateId tells rows apart across list updates: by type and
 * itemId, so rows of different types never collide.
 */
interface UiChooseCaloricItem {
    val itemId: Long

    fun generateId(): String = "${this::class.java.simpleName}_$itemId"
}
