package net.evrevo.betterbuildingtools.menu;

/**
 * The shared grid geometry for the plant bag's GUI, so slot placement in {@link PlantBagMenu} and
 * the screen's drawing use the same coordinates.
 *
 * <p>The column count grows with the number of entries, clamped to [{@link #MIN_COLS},
 * {@link #MAX_COLS}]; at most {@link #MAX_ROWS} rows are visible and the grid scrolls past that.
 *
 * @param cols      columns of the grid
 * @param rows      visible rows
 * @param totalRows rows needed to show every entry at {@code cols} columns
 */
public record PlantBagLayout(int cols, int rows, int totalRows) {
    /** Side of one grid tile and of one inventory slot. */
    public static final int CELL = 18;
    public static final int MIN_COLS = 9;
    public static final int MAX_COLS = 12;
    /** Rows shown before the grid scrolls. */
    public static final int MAX_ROWS = 7;

    private static final int GRID_Y = 22;
    private static final int SIDE_PAD = 8;
    /**
     * 9 vanilla slots x 18px.
     */
    private static final int INVENTORY_W = 162;

    /**
     * Columns are the count divided by {@link #MAX_ROWS}, rounded up and clamped to
     * [{@link #MIN_COLS}, {@link #MAX_COLS}]; rows are the count divided by the columns, rounded
     * up, with at least one row.
     */
    public static PlantBagLayout forCount(int count) {
        int cols = Math.max(MIN_COLS, Math.min(MAX_COLS, ceilDiv(count, MAX_ROWS)));
        int totalRows = Math.max(1, ceilDiv(count, cols));

        return new PlantBagLayout(cols, Math.min(MAX_ROWS, totalRows), totalRows);
    }

    private static int ceilDiv(int a, int b) {
        return (a + b - 1) / b;
    }

    /**
     * Whether the grid holds more rows than the view shows.
     */
    public boolean scrolls() {
        return totalRows > rows;
    }

    public int width() {
        return Math.max(INVENTORY_W, cols * CELL) + SIDE_PAD * 2;
    }

    public int gridX() {
        return (width() - cols * CELL) / 2;
    }

    public int gridY() {
        return GRID_Y;
    }

    public int sectionBottom() {
        return GRID_Y + rows * CELL + 6;
    }

    /**
     * The inventory block's left edge, centered horizontally in the panel.
     */
    public int inventoryX() {
        return (width() - INVENTORY_W) / 2;
    }

    public int inventoryY() {
        return sectionBottom() + 4;
    }

    public int hotbarY() {
        return inventoryY() + CELL * 3 + 4;
    }

    public int height() {
        return hotbarY() + 16 + SIDE_PAD;
    }
}
