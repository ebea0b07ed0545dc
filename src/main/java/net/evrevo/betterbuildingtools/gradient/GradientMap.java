package net.evrevo.betterbuildingtools.gradient;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import net.minecraft.world.phys.Vec3;

/**
 * Rows of entries between two colours. The colour line from the start entry's colour to the end
 * entry's is sampled at COLUMNS evenly spaced points; row y takes, point by point, the (y + 1)-th
 * nearest entry to that point. An entry farther than MAX_DISTANCE from its point is left out, and
 * so is one that repeats the row's last cell, so cellX counts the cells kept in the row and every
 * row runs from 0 without gaps.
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
     * and end entries sit at distance 0 from the first and last points, so row 0 begins with
     * start and ends with end (unless another entry has the very same colour).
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
                // Sorted by distance, so every later entry is too far as well.
                if (colorOf(entry, dominant).distanceTo(target) > MAX_DISTANCE) break;
                List<Cell> row = map.rows.get(y);
                if (!row.isEmpty() && row.getLast().entry == entry) continue;
                row.add(new Cell(row.size(), entry));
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
         * The cell's place in its row, 0 first.
         */
        public final int cellX;
        public final BlockColorEntry entry;

        public Cell(int cellX, BlockColorEntry entry) {
            this.cellX = cellX;
            this.entry = entry;
        }
    }
}
