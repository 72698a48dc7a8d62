// Shared by the SDK stand-ins: reads their tab-separated data files, which sit beside the class
// that owns them.
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class DataFiles {

    private DataFiles() {
    }

    /** Tab-separated rows of the owner's file with at least the given number of columns; '#' lines are comments. */
    public static List<String[]> rows(Class<?> owner, String file, int columns) {
        List<String[]> rows = new ArrayList<>();
        try (InputStream in = owner.getResourceAsStream(file)) {
            if (in == null) {
                return rows;
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] cols = line.split("\t");
                if (cols.length >= columns) {
                    rows.add(cols);
                }
            }
        } catch (IOException e) {
            return rows;
        }
        return rows;
    }
}
