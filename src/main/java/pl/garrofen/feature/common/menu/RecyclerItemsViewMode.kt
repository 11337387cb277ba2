package pl.garrofen.feature.common.menu

/**
 * How a list of meals or diets is laid out. The company's default layout is matched by these names.
 * EMPTY means no layout is chosen yet.
 */
enum class RecyclerItemsViewMode {
    LIST,
    GRID,
    EMPTY
}
