package net.evrevo.betterbuildingtools.gradient;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import net.minecraft.world.phys.Vec3;

/**
 * A grid of entries between two colours. Column x holds the colour a fraction x / (COLUMNS - 1)
 * of the way from the start entry's colour to the end entry's; row y holds the (y + 1)-th nearest
 * entry to that colour. Cells whose entry is farther than MAX_DISTANCE from it are left out, so a
 * row can have gaps and later rows are often short or empty.
 */
public class GradientMap {
    private static final int COLUMNS = 12;
    private static final int ROWS = 5;
    /**
     * Largest distance, in 0..1 RGB space, between a column's colour and an entry shown for it.
     */
    private static final double MAX_DISTANCE = 0.15;

    /**
     * rows[y] holds that row's cells in column order.
     */
    private final List<List<Cell>> rows = new ArrayList<>();

    private GradientMap() {
        for (int y = 0; y < ROWS; y++) rows.add(new ArrayList<>());
    }

    /**
     * Compares by dominant colour when dominant is true, otherwise by average colour. The start
     * and end entries sit at distance 0 from the first and last columns, so row 0 begins with
     * start and ends with end.
     */
    public static GradientMap build(List<BlockColorEntry> entries, BlockColorEntry start, BlockColorEntry end, boolean dominant) {
        GradientMap map = new GradientMap();
        Vec3 from = colorOf(start, dominant);
        Vec3 to = colorOf(end, dominant);

        for (int x = 0; x < COLUMNS; x++) {
            Vec3 target = from.lerp(to, x / (double) (COLUMNS - 1));
            // Stable sort, so entries at equal distance keep their index order.
            List<BlockColorEntry> nearest = entries.stream()
                    .sorted(Comparator.comparingDouble(e -> colorOf(e, dominant).distanceTo(target)))
                    .limit(ROWS)
                    .toList();
            for (int y = 0; y < nearest.size(); y++) {
                BlockColorEntry entry = nearest.get(y);
                if (colorOf(entry, dominant).distanceTo(target) > MAX_DISTANCE) break;
                map.rows.get(y).add(new Cell(x, entry));
            }
        }
        return map;
    }

    private static Vec3 colorOf(BlockColorEntry entry, boolean dominant) {
        return dominant ? entry.dominantColor() : entry.averageColor();
    }

    /**
     * The cells of row y in column order; empty for a row with no cells or outside 0..4.
     */
    public Collection<Cell> getRow(int y) {
        if (y < 0 || y >= ROWS) return List.of();
        return rows.get(y);
    }

    public static class Cell {
        /**
         * The column, 0 at the start colour.
         */
        public final int cellX;
        public final BlockColorEntry entry;

        public Cell(int cellX, BlockColorEntry entry) {
            this.cellX = cellX;
            this.entry = entry;
        }
    }
}
