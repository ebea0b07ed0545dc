/*
 * Builds a regular expression of block IDs to exclude from gradient suggestions, read once from a
 * text file in the config directory. loadConfig writes that file with commented defaults when it
 * is absent, then turns each non-comment line into an anchored alternative and stores the result
 * in BLACKLIST_PATTERN.
 */
package net.evrevo.betterbuildingtools.gradient;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.List;
import java.util.regex.Pattern;

import net.neoforged.fml.loading.FMLPaths;

public class GradientConfig {

    private static final String BLACKLIST_FNAME = "betterbuildingtools-gradient-blacklist.txt";
    /**
     * The empty negative lookahead always fails, so until a non-comment entry is loaded nothing is
     * blacklisted.
     */
    public static Pattern BLACKLIST_PATTERN = Pattern.compile("(?!)");
    private static boolean loaded = false;

    private static final List<String> DEFAULTS = List.of(
            "# Better Building Tools — gradient tool user blacklist",
            "# Add block IDs here to exclude them from gradient suggestions.",
            "# Lines starting with # are ignored. Use * as a wildcard.",
            "# Examples:",
            "#   somemod:*              — exclude every block from a mod",
            "#   minecraft:*_shulker_box — exclude all shulker box colours",
            "#   mymod:special_block    — exclude one specific block",
            "#",
            "# The built-in blacklist already covers: ores, furnaces, pistons, dispensers,",
            "# barrels, shulker boxes, bookshelves, glazed terracotta, lodestone, coral,",
            "# nyliums, jukebox, note block, crafting stations, hay, pumpkin, melon, and more.",
            "#",
            "# Add your own entries below:"
    );

    public static void loadConfig() {
        if (loaded) return;
        // Set before reading, so a failed read or write is not retried on later calls.
        loaded = true;

        // The defaults are all comments, so a fresh or unwritable file leaves the pattern
        // unchanged.
        List<String> lines = DEFAULTS;
        try {
            File f = new File(FMLPaths.CONFIGDIR.get().toFile(), BLACKLIST_FNAME);
            if (f.isFile() && f.canRead()) {
                lines = Files.readAllLines(f.toPath(), Charset.defaultCharset());
            } else {
                Files.write(f.toPath(), DEFAULTS);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        StringBuilder blacklistRegex = new StringBuilder();
        for (String line : lines) {
            String trimmed = line.trim();
            if (trimmed.isEmpty() || trimmed.startsWith("#")) continue;
            // Quotes the entry literally and reopens the quote around each wildcard, e.g.
            // "minecraft:*_box" becomes ^\Qminecraft:\E.*\Q_box\E$.
            blacklistRegex.append("|").append(("^\\Q" + trimmed + "\\E$").replace("*", "\\E.*\\Q"));
        }

        if (blacklistRegex.length() > 0) {
            // Drops the leading "|" added before the first alternative.
            BLACKLIST_PATTERN = Pattern.compile(blacklistRegex.substring(1));
        }
    }
}
