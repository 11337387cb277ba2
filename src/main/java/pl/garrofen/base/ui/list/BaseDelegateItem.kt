package pl.garrofen.base.ui.list

/**
 * An item of a delegate-driven list. generateId identifies the row across list updates: by
 * default the item's type and id, so items of different types never collide.
 */
interface BaseDelegateItem {
    val id: Any

    fun generateId(): String = "${this::class.java.simpleName}_$id"
}
